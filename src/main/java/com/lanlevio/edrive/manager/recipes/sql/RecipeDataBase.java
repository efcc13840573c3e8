package com.lanlevio.edrive.manager.recipes.sql;

import com.lanlevio.sql.Base;
import com.lanlevio.sql.Column;
import com.lanlevio.sql.Table;

import static com.lanlevio.sql.Column.Type.INTEGER;
import static com.lanlevio.sql.Column.Type.TEXT;

/**
 * Table and column constants for the recipe data. As interface fields, they are implicitly public
 * static final.
 */
public interface RecipeDataBase {

	/**
	 * Every table below belongs to this base.
	 */
	Base NAT = new Base("nat");

	//region Tags
	Table TAGS_TABLE = new Table(NAT, "recipes_tag");
	/**
	 * Recipe ids are INTEGER in this table and in the other id_recipe columns, but TEXT in
	 * baserecette.
	 */
	Column TAGS_RECIPE_ID = new Column(TAGS_TABLE, "id_recipe", INTEGER);
	Column TAGS_ID = new Column(TAGS_TABLE, "id_tag", TEXT);

	//endregion

	//region Tags Description
	Table TAGS_DESCRIPTION = new Table(NAT, "tag_description");
	Column TAGS_DESC_ID = new Column(TAGS_DESCRIPTION, "id_tag", TEXT);
	Column TAGS_DESC_NAME = new Column(TAGS_DESCRIPTION, "tag_description", TEXT);
	//endregion

	//region CUG Family
	Table CUG_FAMILY_TABLE = new Table(NAT, "cug_ingredient_family");
	Column CUG_FAMILY_ID = new Column(CUG_FAMILY_TABLE, "id_ingredient_family", INTEGER);
	Column CUG_FAMILY_CUG = new Column(CUG_FAMILY_TABLE, "cug", TEXT);
	//endregion

	//region Ingredient Family
	Table INGREDIENT_FAMILY_TABLE = new Table(NAT, "ingredient_ingredient_family");
	Column FAMILY_INGREDIENT_ID = new Column(INGREDIENT_FAMILY_TABLE, "id_ingredient", INTEGER);
	Column FAMILY_FAMILY_ID = new Column(INGREDIENT_FAMILY_TABLE, "id_ingredient_family", INTEGER);
	//endregion

	//region Table Ingredients
	Table INGREDIENT_TABLE = new Table(NAT, "recipes_ingredients");
	/**
	 * getIngredients filters on this column, using the recipe's id as the only bound argument.
	 */
	Column INGREDIENT_RECIPE_ID = new Column(INGREDIENT_TABLE, "id_recipe", INTEGER);
	Column INGREDIENT_NUM = new Column(INGREDIENT_TABLE, "ingredient_num", INTEGER);
	Column INGREDIENT_VAR_NUM = new Column(INGREDIENT_TABLE, "ingredient_variation_num", INTEGER);
	Column INGREDIENT_ID = new Column(INGREDIENT_TABLE, "id_ingredient", INTEGER);
	/**
	 * Declared TEXT, but IngredientDaoImpl reads it with Integer.parseInt, so stored values must
	 * be decimal integers.
	 */
	Column INGREDIENT_VAR_VALUE = new Column(INGREDIENT_TABLE, "ingredient_variation_value", TEXT);
	Column INGREDIENT_TEXT = new Column(INGREDIENT_TABLE, "ingredient_variation_text", TEXT);
	//endregion

	//region Recipes Group
	/**
	 * Définit la table des informations de groupe de section
	 */
	Table SHELVE_TABLE = new Table(NAT, "structrecette");

	/**
	 * Définit le champ de l'identifiant du groupe
	 */
	Column SHELVE_ID = new Column(SHELVE_TABLE, "idcategorie_courant", TEXT);

	/**
	 * Définit le champ de l'identifiant du groupe parent
	 */
	Column SHELVE_PARENT_ID = new Column(SHELVE_TABLE, "idcategorie_parent", TEXT);

	/**
	 * Définit le champ du nom du groupe
	 */
	Column SHELVE_NOM = new Column(SHELVE_TABLE, "nom", TEXT);

	/**
	 * Définit le champ du nom de l'image du groupe
	 */
	Column SHELVE_IMAGE = new Column(SHELVE_TABLE, "image", TEXT);

	/**
	 * Définit le champ de l'ordre d'affichage du groupe
	 */
	Column SHELVE_ORDRE = new Column(SHELVE_TABLE, "ordre", INTEGER);
	//endregion

	//region Recipes
	Table RECIPE_TABLE = new Table(NAT, "baserecette");

	/**
	 * Identifiant recette
	 */
	Column RECIPE_ID = new Column(RECIPE_TABLE, "idrecette", TEXT);
	/**
	 * These column names also appear as literals in RecipeDaoImpl's raw SQL, so renaming one here
	 * must be mirrored there.
	 */
	Column RECIPE_TITLE = new Column(RECIPE_TABLE, "titre", TEXT);

	Column RECIPE_TYPE = new Column(RECIPE_TABLE, "typerecette", TEXT);
	/**
	 * This is the only recipe column read with getInt. All the others are read as strings.
	 */
	Column RECIPE_NB_PERSONNE = new Column(RECIPE_TABLE, "nbpersonne", INTEGER);
	Column RECIPE_TEMPS_PREPARATION = new Column(RECIPE_TABLE, "tpsprep", TEXT);
	Column RECIPE_TEMPS_CUISSON = new Column(RECIPE_TABLE, "tpscuisson", TEXT);
	Column RECIPE_DIFFICULTE = new Column(RECIPE_TABLE, "difficulte", TEXT);
	Column RECIPE_VIDEO = new Column(RECIPE_TABLE, "video", TEXT);
	Column RECIPE_IMAGE = new Column(RECIPE_TABLE, "img", TEXT);
	Column RECIPE_INGREDIENTS = new Column(RECIPE_TABLE, "ingredients", TEXT);
	Column RECIPE_PREPARATION = new Column(RECIPE_TABLE, "preparation", TEXT);
	Column RECIPE_CUG_ATTACHES = new Column(RECIPE_TABLE, "cugattaches", TEXT);
	//endregion

	//region CUG/Recipe
	Table PRODUCTS_TABLE = new Table(NAT, "recipe_for_cug");
	Column PRODUCTS_RECIPE = new Column(PRODUCTS_TABLE, "id_recipe", INTEGER);
	Column PRODUCTS_CUG = new Column(PRODUCTS_TABLE, "cug", TEXT);

	//endregion

	//region Store CUG/Recipe
	Table STORE_TABLE = new Table(NAT, "available_recipes_by_store");
	Column STORE_ID = new Column(STORE_TABLE, "id_mag", TEXT);
	Column STORE_RECIPE_ID = new Column(STORE_TABLE, "id_recipe", INTEGER);
	//endregion
}
