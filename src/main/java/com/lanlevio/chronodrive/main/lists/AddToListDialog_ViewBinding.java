/*
 * Binds AddToListDialog's @BindView fields from an inflated view and loads its @BindString fields
 * from that view's resources. The constructor does all the lookups; unbind clears the view fields
 * and the target so a second call fails.
 */
package com.lanlevio.chronodrive.main.lists;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class AddToListDialog_ViewBinding implements Unbinder {
    private AddToListDialog target;

    @UiThread
    public AddToListDialog_ViewBinding(AddToListDialog target, View source) {
        this.target = target;

        // Throws when the id is missing from the layout, using the quoted field description in the
        // message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.add_to_list_tv_title, "field 'mTvTitle'", TextView.class);
        target.mIbAdd = Utils.findRequiredViewAsType(source, R.id.add_to_list_ib_add, "field 'mIbAdd'", ImageButton.class);
        target.mEtListName = Utils.findRequiredViewAsType(source, R.id.add_to_list_et_list_name, "field 'mEtListName'", EditText.class);
        target.mLvLists = Utils.findRequiredViewAsType(source, R.id.add_to_list_lv_lists, "field 'mLvLists'", ListView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // Strings come from the source view's context, so they follow that context's
        // configuration.
        target.addProductTitle = res.getString(R.string.add_product_to_list_title);
        target.successAddProductString = res.getString(R.string.add_product_to_list_success);
        target.errorAddProductString = res.getString(R.string.add_product_to_list_error);
        target.addBasketTitle = res.getString(R.string.add_basket_to_list_title);
        target.successAddBasketString = res.getString(R.string.add_basket_to_list_success);
        target.errorAddBasketString = res.getString(R.string.add_basket_to_list_error);
    }

    @CallSuper
    @Override
    public void unbind() {
        AddToListDialog target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the views are cleared; the string fields keep their values.
        target.mTvTitle = null;
        target.mIbAdd = null;
        target.mEtListName = null;
        target.mLvLists = null;
    }
}
