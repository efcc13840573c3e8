/*
 * Renders a Recipe as a list or grid cell. The constructor injects Context and Picasso and fixes
 * the display mode and an optional Picasso tag. getView inflates cell_recipe and caches its child
 * views, and setContent fills them, loading the image through Picasso. The people and preparation
 * rows are hidden as a pair when their value is null. getView must run before setContent.
 */
package com.lanlevio.chronodrive.main.recipes.list.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ui.StateImageView;
import com.lanlevio.chronodrive.globals.ui.StateSquareImageView;
import com.lanlevio.chronodrive.main.recipes.utils.RoundedTransformation;
import com.lanlevio.edrive.manager.recipes.model.Recipe;
import com.lanlevio.ui.Holder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import javax.inject.Inject;

public class RecipeListHolder implements Holder<Recipe>{

    @Inject
    Context context;

    @Inject
    Picasso picasso;

    /**
     * Chooses the image treatment in setContent: true loads the image as is, false rounds it
     * first.
     */
    private final boolean mIsListView;
    /**
     * When non-null, every image request from this holder carries this tag, so Picasso can pause
     * or cancel those requests together.
     */
    private final Object mPicassoTag;

    /**
     * setContent loads into this view when the inflated layout has it, and otherwise into
     * ivRecipeTab.
     */
    private StateImageView ivRecipe;
    private StateSquareImageView ivRecipeTab;
    private TextView tvTitle;
    private ImageView ivNumberPeople;
    private TextView tvNumberPeople;
    private ImageView ivPreparationTime;
    private TextView tvPreparationTime;
    private ImageView ivCookingTime;
    private TextView tvCookingTime;

    public RecipeListHolder(boolean isListView, @Nullable Object tag) {
        // Injection runs first, so context and picasso are set before any setContent call.
        DIManagerChronoDrive.getComponent().inject(this);
        mIsListView = isListView;
        mPicassoTag = tag;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent, Recipe content) {
        View root = inflater.inflate(R.layout.cell_recipe, parent, false);

        // findViewById returns null when the id is absent from the layout, which is the case
        // setContent's image fallback relies on.
        ivRecipe = root.findViewById(R.id.iv_recipe_cell);
        ivRecipeTab = root.findViewById(R.id.iv_recipe_tab_cell);
        tvTitle = root.findViewById(R.id.tv_recipe_cell_title);

        ivNumberPeople = root.findViewById(R.id.iv_recipe_cell_number_people);
        tvNumberPeople = root.findViewById(R.id.tv_recipe_cell_number_people);

        ivPreparationTime = root.findViewById(R.id.iv_recipe_cell_preparation_time);
        tvPreparationTime = root.findViewById(R.id.tv_recipe_cell_preparation_time);

        ivCookingTime = root.findViewById(R.id.iv_recipe_cell_cooking_time);
        tvCookingTime = root.findViewById(R.id.tv_recipe_cell_cooking_time);

        return root;
    }

    @Override
    public void setContent(Recipe content) {
        RequestCreator requestCreator = picasso.load(content.getImage());
        if (mPicassoTag != null) {
            requestCreator.tag(mPicassoTag);
        }

        // In grid mode the image passes through RoundedTransformation with arguments 10 and 0
        // before display.
        if (mIsListView) {
            requestCreator.into(ivRecipe != null ? ivRecipe : ivRecipeTab);
        } else {
            requestCreator.transform(new RoundedTransformation(10, 0)).into(ivRecipe != null ? ivRecipe : ivRecipeTab);
        }

        tvTitle.setText(content.getTitre());

        // The count is passed to String.format with the recipes_cell_number_people string as the
        // format.
        if (content.getNbpersonne() != null) {
            ivNumberPeople.setVisibility(View.VISIBLE);
            tvNumberPeople.setVisibility(View.VISIBLE);
            tvNumberPeople.setText(String.format(context.getString(R.string.recipes_cell_number_people), content.getNbpersonne()));
        } else {
            ivNumberPeople.setVisibility(View.GONE);
            tvNumberPeople.setVisibility(View.GONE);
        }

        if (content.getTempsPreparation() != null) {
            ivPreparationTime.setVisibility(View.VISIBLE);
            tvPreparationTime.setVisibility(View.VISIBLE);
            // The preparation time is shown exactly as the recipe holds it.
            tvPreparationTime.setText(content.getTempsPreparation());
        } else {
            ivPreparationTime.setVisibility(View.GONE);
            tvPreparationTime.setVisibility(View.GONE);
        }

        // Only the icon's visibility depends on the cooking time. The text is set after either
        // branch, and a null value makes TextView show empty text.
        if (content.getTempsCuisson() != null) {
            ivCookingTime.setVisibility(View.VISIBLE);
        } else {
            ivCookingTime.setVisibility(View.GONE);
        }
        tvCookingTime.setText(content.getTempsCuisson());
    }
}
