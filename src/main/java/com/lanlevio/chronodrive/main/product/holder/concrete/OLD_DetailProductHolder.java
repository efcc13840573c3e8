/*
 * Detail-screen variant of the product holder. It inflates cell_product_detail and injects its
 * managers in the constructor, after the base constructor has run and before any bind.
 */
package com.lanlevio.chronodrive.main.product.holder.concrete;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.edrive.manager.shelves.Product;

public class OLD_DetailProductHolder extends OLD_AbsProductHolder {
    public OLD_DetailProductHolder(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
        DIManagerChronoDrive.getComponent().inject(this);
    }


    @Override
    public void bind(Product product, int position, ViewGroup listForNotify) {
        // Adds nothing to the base bind; this override only forwards the call.
        super.bind(product, position, listForNotify);
    }

    @Override
    protected int getCellLayoutId() {
        return R.layout.cell_product_detail;
    }
}
