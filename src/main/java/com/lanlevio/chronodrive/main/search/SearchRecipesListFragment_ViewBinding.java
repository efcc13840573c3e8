/*
 * Binds the fragment's list view field to the view found by id and clears it again on unbind.
 * findRequiredViewAsType throws if the id is missing or the view is not an AbsListView. unbind
 * nulls its target, so a second call throws IllegalStateException.
 */
package com.lanlevio.chronodrive.main.search;

import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class SearchRecipesListFragment_ViewBinding implements Unbinder {
  private SearchRecipesListFragment target;

  @UiThread
  public SearchRecipesListFragment_ViewBinding(SearchRecipesListFragment target, View source) {
    this.target = target;

    target.recipeAbsListView = Utils.findRequiredViewAsType(source, R.id.alv_search_recipes_list, "field 'recipeAbsListView'", AbsListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRecipesListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recipeAbsListView = null;
  }
}
