/*
 * A shelf header with no child list: each constructor inflates its layout into this LinearLayout
 * and caches the title, which setShelve fills with the recipe's name unchanged.
 */
package com.lanlevio.chronodrive.main.recipes.shelve.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;
import com.lanlevio.edrive.manager.recipes.model.ShelveRecipe;

public class ParentWithoutChildShelveRecipeView extends LinearLayout {

    private TextView mTitle;

    public ParentWithoutChildShelveRecipeView(Context context) {
        super(context);
        initAndFindViews();
    }

    public ParentWithoutChildShelveRecipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAndFindViews();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ParentWithoutChildShelveRecipeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAndFindViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ParentWithoutChildShelveRecipeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAndFindViews();
    }

    private void initAndFindViews() {
        // attachToRoot true adds the inflated content as children of this view, matching what
        // LinearLayout.inflate with a root does in the sibling views.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_parent_without_child_shelve_recipe, this, true);
        // Same title id as ParentShelveRecipeView, but looked up only inside this view's own
        // inflated hierarchy.
        mTitle = findViewById(R.id.widget_shelve_recipe_level0_title);
    }

    public void setShelve(ShelveRecipe shelveRecipe) {
        mTitle.setText(shelveRecipe.getName());
    }

}
