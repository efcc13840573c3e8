/*
 * List-mode variant of the teaser decorator: after the base constructor it asks the app's Dagger
 * component to fill its injected fields, and it gives the base class the list cell layout.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator.teaser;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.QuantityDecorator;

/**
 * Decorator responsible for product cell display in list mode.
 *
 */

public class ListTeaserDecorator extends AbsTeaserDecorator {

    public ListTeaserDecorator(FragmentManager fragmentManager,@Nullable Object productList, QuantityDecorator quantityDecorator) {
        // The arguments reach super in a different order than this constructor takes them:
        // quantityDecorator first, then productList, which may be null.
        super(fragmentManager,quantityDecorator, productList);
        DIManagerChronoDrive.getComponent().inject(this);

    }

    @Override
    protected int getTeaserLayoutId() {
        return R.layout.decorator_cell_product_list_teaser;
    }
}
