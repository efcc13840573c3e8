/*
 * List cell variant. It inflates cell_product_listview and injects the base class's managers in
 * its constructor.
 */
package com.lanlevio.chronodrive.main.product.holder.concrete;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;

public class OLD_ListProductHolder extends OLD_AbsProductHolder {
    public OLD_ListProductHolder(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
        // Runs after super, so the managers are set before any bind but are still null while the
        // base constructor runs.
        DIManagerChronoDrive.getComponent().inject(this);
    }

    @Override
    protected int getCellLayoutId() {
        return R.layout.cell_product_listview;
    }
}
