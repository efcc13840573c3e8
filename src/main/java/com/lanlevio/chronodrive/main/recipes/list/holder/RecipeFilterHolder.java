/*
 * Binds one RecipeFilter to a toggle button in a filter cell. getView inflates the button and
 * attaches a change listener, and setContent pushes the filter's name and status into the button.
 * User toggles then write CHECKED or UNCHECKED back onto the bound filter. getView must run before
 * setContent, because setContent uses the button that getView stores.
 */
package com.lanlevio.chronodrive.main.recipes.list.holder;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.main.recipes.list.RecipeFilter;
import com.lanlevio.ui.Holder;

import java.util.Locale;

public class RecipeFilterHolder implements Holder<RecipeFilter> {

    /**
     * The filter currently shown. The listener reads it at toggle time, so rebinding the button
     * sends later toggles to the new filter.
     */
    private RecipeFilter recipeFilter;
    private ToggleButton button;

    @Override
    @SuppressLint("InflateParams")
    public View getView(LayoutInflater inflater, ViewGroup parent, RecipeFilter content) {
        button = (ToggleButton) inflater.inflate(R.layout.cell_recipe_filter, parent, false);
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Null until the first setContent, so toggles made before binding change nothing.
                if (recipeFilter != null) {
                    recipeFilter.setStatus(isChecked ? RecipeFilter.Status.CHECKED : RecipeFilter.Status.UNCHECKED);
                }
            }
        });
        return button;
    }

    @Override
    public void setContent(RecipeFilter content) {
        // Assigned before setChecked, so any listener call fired by setChecked writes to this
        // filter rather than the previous one.
        recipeFilter = content;
        button.setTextOn(recipeFilter.getShelveRecipe().getName().toUpperCase(Locale.getDefault()));
        button.setTextOff(recipeFilter.getShelveRecipe().getName().toUpperCase(Locale.getDefault()));
        // An INACTIVE filter is disabled, and only CHECKED shows as ticked.
        button.setEnabled(recipeFilter.getStatus() != RecipeFilter.Status.INACTIVE);
        button.setChecked(recipeFilter.getStatus() == RecipeFilter.Status.CHECKED);
    }
}
