/*
 * Looks up the recipe detail views inside a root view and stores them in fields of the fragment.
 * unbind later resets those fields to null. The constructor needs the layout already inflated,
 * since every lookup is required. unbind may run only once per binding and drops this binding's
 * reference to the fragment.
 */
package com.lanlevio.chronodrive.main.recipes.detail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class RecipeDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards is how a second unbind is detected.
   */
  private RecipeDetailFragment target;

  @UiThread
  public RecipeDetailFragment_ViewBinding(RecipeDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.mRecipeImageView = Utils.findRequiredViewAsType(source, R.id.iv_recipe_detail, "field 'mRecipeImageView'", ImageView.class);
    target.mRecipeImageButton = Utils.findRequiredViewAsType(source, R.id.ib_recipe_detail, "field 'mRecipeImageButton'", ImageButton.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_recipe_detail_title, "field 'mTitleTextView'", TextView.class);
    target.mNumberPeopleImageView = Utils.findRequiredViewAsType(source, R.id.iv_recipe_cell_number_people, "field 'mNumberPeopleImageView'", ImageView.class);
    target.mNumberPeopleTextView = Utils.findRequiredViewAsType(source, R.id.tv_recipe_cell_number_people, "field 'mNumberPeopleTextView'", TextView.class);
    target.mPreparationTimeImageView = Utils.findRequiredViewAsType(source, R.id.iv_recipe_cell_preparation_time, "field 'mPreparationTimeImageView'", ImageView.class);
    target.mPreparationTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_recipe_cell_preparation_time, "field 'mPreparationTimeTextView'", TextView.class);
    target.mCookingTimeImageView = Utils.findRequiredViewAsType(source, R.id.iv_recipe_cell_cooking_time, "field 'mCookingTimeImageView'", ImageView.class);
    target.mCookingTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_recipe_cell_cooking_time, "field 'mCookingTimeTextView'", TextView.class);
    target.mIngredientListTextView = Utils.findRequiredViewAsType(source, R.id.tv_recipe_detail_ingredients_list, "field 'mIngredientListTextView'", TextView.class);
    target.mPreparationLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_recipe_detail_preparation, "field 'mPreparationLinearLayout'", LinearLayout.class);
    // The view with this id must be a TableLayout, since the type check uses TableLayout.class.
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.gv_recipe_detail_products, "field 'mTableLayout'", TableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeDetailFragment target = this.target;
    // A second call throws instead of silently running again on an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are reset, working through the local copy, so this
    // binding no longer holds the fragment once unbind returns.
    this.target = null;

    // After this the fragment keeps no references to these views; code that reads them after
    // unbind sees null.
    target.mRecipeImageView = null;
    target.mRecipeImageButton = null;
    target.mTitleTextView = null;
    target.mNumberPeopleImageView = null;
    target.mNumberPeopleTextView = null;
    target.mPreparationTimeImageView = null;
    target.mPreparationTimeTextView = null;
    target.mCookingTimeImageView = null;
    target.mCookingTimeTextView = null;
    target.mIngredientListTextView = null;
    target.mPreparationLinearLayout = null;
    target.mTableLayout = null;
  }
}
