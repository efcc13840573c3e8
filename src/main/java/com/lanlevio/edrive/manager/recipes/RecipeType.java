/*
 * Maps the recipe kinds to the integer keys stored in the database, and maps keys back to kinds.
 */
package com.lanlevio.edrive.manager.recipes;

public enum RecipeType {
    ENTREE(2), DISH(3), DESSERT(4);

    private final int keyInDatabase;

    RecipeType(final int keyInDatabase) {
        this.keyInDatabase = keyInDatabase;
    }

    /**
     * Any key other than 2 or 3 falls through to DESSERT, so 4 and an unknown 9 both give DESSERT.
     */
    public static RecipeType getRecipeType(final int keyInDatabase) {
        if (keyInDatabase == ENTREE.getKeyInDatabase())
            return ENTREE;
        else if (keyInDatabase == DISH.getKeyInDatabase())
            return DISH;
        else
            return DESSERT;
    }

    public int getKeyInDatabase() {
        return keyInDatabase;
    }
}
