/*
 * Connects a FavoritesShoppingListFragment's view fields to the views under a root view, and later
 * releases them. The constructor looks up six views by resource id with Butter Knife's
 * Utils.findRequiredViewAsType, which throws if a view is absent or of another type, so the layout
 * must contain every one of these ids. unbind nulls the same six fields so the fragment no longer
 * holds the views. A binding can be unbound only once.
 */
package com.lanlevio.chronodrive.main.favorites.shoppingList;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class FavoritesShoppingListFragment_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; null afterwards marks this binding as cleared.
   */
  private FavoritesShoppingListFragment target;

  @UiThread
  public FavoritesShoppingListFragment_ViewBinding(FavoritesShoppingListFragment target,
      View source) {
    this.target = target;

    target.noListTitleTv = Utils.findRequiredViewAsType(source, R.id.no_list_title_tv, "field 'noListTitleTv'", TextView.class);
    target.noListDescriptionTv = Utils.findRequiredViewAsType(source, R.id.no_list_description_tv, "field 'noListDescriptionTv'", TextView.class);
    target.noListCreateBt = Utils.findRequiredViewAsType(source, R.id.no_favorites_list_b_create, "field 'noListCreateBt'", Button.class);
    target.absListViewShoppingList = Utils.findRequiredViewAsType(source, R.id.alv_shopping_list, "field 'absListViewShoppingList'", AbsListView.class);
    target.ibAddList = Utils.findRequiredViewAsType(source, R.id.ib_add, "field 'ibAddList'", ImageButton.class);
    target.etListName = Utils.findRequiredViewAsType(source, R.id.et_list_name, "field 'etListName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesShoppingListFragment target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noListTitleTv = null;
    target.noListDescriptionTv = null;
    target.noListCreateBt = null;
    target.absListViewShoppingList = null;
    target.ibAddList = null;
    target.etListName = null;
  }
}
