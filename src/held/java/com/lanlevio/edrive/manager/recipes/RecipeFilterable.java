/*
 * Holds a deduplicated set of recipes together with an ordered set of filters, and carries both
 * through an Android Parcel. Callers fill it with the add methods, read it through unmodifiable
 * views, and pass it between components with writeToParcel and CREATOR. The Parcel is read back in
 * the order it was written: the recipe count and array first, then the filter count and array.
 */
package com.lanlevio.edrive.manager.recipes;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlevio.edrive.manager.recipes.model.Recipe;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class RecipeFilterable implements Parcelable {

    private final Set<Recipe> recipes;
    /**
     * Kept in a TreeSet, so filters are ordered and deduplicated by their natural ordering
     * (compareTo) rather than by equals.
     */
    private final Set<Filter> filters;

    public RecipeFilterable() {
        recipes = new HashSet<>();
        filters = new TreeSet<>();
    }

    /**
     * Each count is read first so that the array given to readTypedArray has exactly the length
     * that writeToParcel wrote.
     */
    private RecipeFilterable(Parcel input) {
        recipes = new HashSet<>();
        final int recipesCount = input.readInt();
        final Recipe[] recipesArr = new Recipe[recipesCount];
        input.readTypedArray(recipesArr, Recipe.CREATOR);
        for (int index = 0; index < recipesCount; index++) {
            recipes.add(recipesArr[index]);
        }

        filters = new TreeSet<>();
        final int filtersCount = input.readInt();
        final Filter[] filtersArr = new Filter[filtersCount];
        input.readTypedArray(filtersArr, Filter.CREATOR);
        for (int index = 0; index < filtersCount; index++) {
            filters.add(filtersArr[index]);
        }
    }

    /**
     * Returns false for null or empty input; otherwise returns true only if at least one filter
     * was not already present.
     */
    public boolean addAllFilters(final Collection<Filter> filters) {
        if (filters == null || filters.isEmpty()) return false;
        return this.filters.addAll(filters);
    }

    public boolean addAllRecipes(final Collection<Recipe> recipes) {
        if (recipes == null || recipes.isEmpty()) return false;
        return this.recipes.addAll(recipes);
    }

    public boolean addFilter(final Filter filter) {
        if (filter == null) return false;
        return filters.add(filter);
    }

    public boolean addRecipe(final Recipe recipe) {
        if (recipe == null) return false;
        return recipes.add(recipe);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Read-only live view: later adds show through it, but callers cannot change the set through
     * it.
     */
    public Set<Filter> getFilters() {
        return Collections.unmodifiableSet(filters);
    }

    public Set<Recipe> getRecipes() {
        return Collections.unmodifiableSet(recipes);
    }

    @Override
    public void writeToParcel(Parcel destination, int flags) {
        destination.writeInt(recipes.size());
        destination.writeTypedArray(recipes.toArray(new Recipe[0]), flags);

        destination.writeInt(filters.size());
        destination.writeTypedArray(filters.toArray(new Filter[0]), flags);
    }

    public static final Creator<RecipeFilterable> CREATOR = new Creator<RecipeFilterable>() {
        @Override
        public RecipeFilterable createFromParcel(Parcel source) {
            return new RecipeFilterable(source);
        }

        @Override
        public RecipeFilterable[] newArray(int size) {
            return new RecipeFilterable[size];
        }
    };
}
