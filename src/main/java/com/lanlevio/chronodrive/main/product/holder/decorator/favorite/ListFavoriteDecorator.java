/*
 * List variant of the favourite decorator that picks the list teaser layout and injects its fields
 * right after the base constructor, before any create or bind.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator.favorite;

import androidx.annotation.Nullable;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.main.product.holder.OLD_HolderForProduct;

public class ListFavoriteDecorator extends AbsFavoriteDecorator {
    /**
     * The arguments come in the reverse order of the super constructor, with picassoTag first;
     * injected fields are still null while the base constructor runs, which is harmless because
     * that constructor does not read them.
     */
    public ListFavoriteDecorator(@Nullable Object picassoTag, OLD_HolderForProduct concreteHolder) {
        super(concreteHolder, picassoTag);
        DIManagerChronoDrive.getComponent().inject(this);
    }

    @Override public int getTeaserLayoutId() {
        return R.layout.decorator_cell_product_favorite_teaser_list;
    }
}
