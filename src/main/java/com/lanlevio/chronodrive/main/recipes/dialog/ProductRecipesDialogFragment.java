/*
 * Shows a full-screen dialog without a title that hosts a recipe list. onCreate injects the
 * dependencies and reads the recipes from the shared ParcelableArrayListManager, not from the
 * arguments, which newInstance leaves empty. onViewCreated places a SearchRecipesListFragment
 * built from that list into the dialog's container. onActivityCreated sizes and styles the window.
 * The static newInstance(Recipe) returns a RecipeDetailFragment, not an instance of this class.
 */
package com.lanlevio.chronodrive.main.recipes.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.main.recipes.detail.RecipeDetailFragment;
import com.lanlevio.chronodrive.main.search.SearchRecipesListFragment;
import com.lanlevio.edrive.manager.recipes.model.Recipe;

import java.util.ArrayList;

import javax.inject.Inject;

public class ProductRecipesDialogFragment extends DialogFragment {

    //region Statics - private
    private static final String PARAMETER_RECIPES = "PARAMETER_RECIPES";
    //endregion

    //region Statics - public

    public static final String TAG = "ProductRecipesDialogFragment";
    //endregion

    //region Attributes
    private ArrayList<Recipe> recipes;

    /**
     * Null until the inject call in onCreate sets it.
     */
    @Inject
    ParcelableArrayListManager parcelableArrayListManager;
    //endregion

    //region Constructor
    public static DialogFragment newInstance() {
        ProductRecipesDialogFragment fragment = new ProductRecipesDialogFragment();

        // The bundle stays empty; the recipes reach the dialog only through
        // parcelableArrayListManager.
        Bundle arguments = new Bundle();

        fragment.setArguments(arguments);
        return fragment;
    }

    //endregion

    //region(Base)Fragment methods - overridden
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Width and height are both set to MATCH_PARENT and applied through setLayout, so the
        // dialog spans the space its window allows.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // A transparent background removes the default dialog backdrop, so only the inflated
        // layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
        window.setLayout(windowParams.width, windowParams.height);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before getDialogRecipeList below, since parcelableArrayListManager stays null
        // until injected.
        DIManagerChronoDrive.getComponent().inject(this);

        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        // The list is taken as the manager holds it at creation time; onViewCreated passes this
        // same reference to the list fragment.
        recipes = parcelableArrayListManager.getDialogRecipeList();

    }
    //endregion

    //region(Base)Fragment methods - facultative
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_product_recipes_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only on first creation; after a recreation the child FragmentManager restores the list
        // fragment itself, and replacing it again would discard that restored instance.
        if (savedInstanceState == null) {
            // The child manager ties the list fragment to this dialog, so its lifecycle follows
            // the dialog's.
            FragmentManager parentFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = parentFragmentManager.beginTransaction();
            transaction.replace(R.id.product_recipes_fl_recipes, SearchRecipesListFragment.newInstance(recipes, true,null), "SearchRecipesListFragment");
            transaction.commit();

        }
    }
    //endregion

    //region Static methods - public
    public static DialogFragment newInstance(Recipe recipe) {
        // The result is a RecipeDetailFragment for the given recipe, built with null and three
        // false flags whose meaning lies in that class.
        return RecipeDetailFragment.newInstance(recipe, null, false,false, false);
    }
    //endregion
}
