/*
 * Shows recipe filters through a holder-based adapter and reports which shelves are checked. Every
 * constructor runs init, so the adapter exists before any public method touches it. setFilters
 * replaces the content, selectAllFilters marks every entry CHECKED, and getSelectedShelvesRecipes
 * reads the checked ones back.
 */
package com.lanlevio.chronodrive.main.recipes.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.lanlevio.chronodrive.main.recipes.list.holder.RecipeFilterHolder;
import com.lanlevio.edrive.manager.recipes.model.ShelveRecipe;
import com.lanlevio.ui.Factory;
import com.lanlevio.ui.Holder;
import com.lanlevio.ui.HolderAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecipeFilterListView extends ListView {

    private HolderAdapter<RecipeFilter> adapter;

    public RecipeFilterListView(Context context) {
        super(context);
        init(context);
    }

    public RecipeFilterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecipeFilterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The factory builds a new RecipeFilterHolder each time the adapter asks for a holder.
        adapter = new HolderAdapter<>(LayoutInflater.from(context), new Factory<Holder<RecipeFilter>>() {
            @Override
            public Holder<RecipeFilter> create() {
                return new RecipeFilterHolder();
            }
        });
        setAdapter(adapter);
    }

    /**
     * Keeps adapter order and returns an empty list when nothing is checked. For example, statuses
     * CHECKED, UNCHECKED, CHECKED yield the first and third filters' recipes.
     */
    public List<ShelveRecipe> getSelectedShelvesRecipes() {
        List<ShelveRecipe> res = new ArrayList<>();
        for (RecipeFilter f : adapter.getContent()) {
            if (f.getStatus() == RecipeFilter.Status.CHECKED) {
                res.add(f.getShelveRecipe());
            }
        }
        return res;
    }

    public void selectAllFilters() {

        // The filters are copied into a separate list first, because the adapter is cleared before
        // they are added back.
        List<RecipeFilter> recipeFilters = new ArrayList<>();

        for (RecipeFilter recipeFilter : adapter.getContent()) {
            // The status is set on the filter objects returned by getContent itself, not on
            // copies.
            recipeFilter.setStatus(RecipeFilter.Status.CHECKED);
            recipeFilters.add(recipeFilter);
        }

        adapter.clear();
        adapter.addAll(recipeFilters);

    }

    /**
     * Replaces all current entries. An empty collection leaves the list empty.
     */
    public void setFilters(Collection<RecipeFilter> filters) {
        adapter.clear();
        adapter.addAll(filters);
    }
}
