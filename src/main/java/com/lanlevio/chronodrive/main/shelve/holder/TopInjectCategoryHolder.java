/*
 * Builds and fills a cell_inject_category row for an InjectCategory, showing its name, a local
 * picto resource and a background color taken from the item. As with TopCategoryHolder, getView
 * stores the row and its children in fields that setContent reuses, so getView must come first,
 * and the selection is set only through the nested Provider. When the wrapped category equals the
 * selection on a tablet, the background becomes a layer list whose background_color layer is
 * swapped for the item's color. Otherwise the row gets that color as a plain background.
 */
package com.lanlevio.chronodrive.main.shelve.holder;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.main.shelve.model.InjectCategory;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.ui.TypedHolder;

import javax.inject.Inject;

public class TopInjectCategoryHolder implements TypedHolder<InjectCategory> {
    @Inject
    Context mContext;
    private Category mSelectedCategory;
    private View view;
    private TextView tvTitle;
    private ImageView ivPicto;

    @Inject
    public TopInjectCategoryHolder() {
        DIManagerChronoDrive.getComponent().inject(this);
    }

    @Override
    public boolean canHandle(Object item) {
        return item instanceof InjectCategory;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent, InjectCategory category) {
        view = inflater.inflate(R.layout.cell_inject_category, parent, false);
        tvTitle = view.findViewById(R.id.cell_inject_category_tv_name);
        ivPicto = view.findViewById(R.id.cell_inject_category_iv);
        return view;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setContent(InjectCategory category) {
        tvTitle.setText(category.getName());
        tvTitle.setSelected(true);
        ivPicto.setImageResource(category.getPicto());
        // category.getCategory() must not be null or the equals call throws. On phones the tablet
        // check fails, so a selected row looks the same as the others.
        if (category.getCategory().equals(mSelectedCategory) && ScreenUtils.isTablet(mContext)) {
            LayerDrawable bgDrawable = (LayerDrawable) mContext.getResources().getDrawable(R.drawable.layer_list_top_inject_category);
            final Drawable shape = new ColorDrawable(mContext.getResources().getColor(category.getBgColor())).mutate();
            bgDrawable.setDrawableByLayerId(R.id.background_color, shape);
            // Uses setBackground from API 16 on and the older setBackgroundDrawable below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(bgDrawable);
            } else {
                view.setBackgroundDrawable(bgDrawable);
            }
        } else {
            // Unselected rows, and every row on a phone, get the item color with no layer on top.
            view.setBackgroundColor(mContext.getResources().getColor(category.getBgColor()));
        }
    }

    /**
     * Provider stuff to handle mSelectedCategory easily
     */
    public static class Provider {
        @Inject
        javax.inject.Provider<TopInjectCategoryHolder> mProvider;

        public Provider() {
            DIManagerChronoDrive.getComponent().inject(this);
        }

        /**
         * Sets the selection on each fresh holder before handing it out. Null means no row
         * matches, since equals against null returns false.
         */
        public TopInjectCategoryHolder get(@Nullable Category pSelectedCategory) {
            TopInjectCategoryHolder holder = mProvider.get();
            holder.mSelectedCategory = pSelectedCategory;
            return holder;
        }
    }
}
