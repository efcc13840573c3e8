/*
 * Builds and fills a cell_top_category row for a Category, showing its name and a max-resolution
 * picture, with a red title when LvdManager maps the category to an entry. getView must run before
 * setContent, because setContent writes into the row and child views that getView stores in
 * fields; each holder therefore serves one row. Selection comes from mSelectedCategory, which only
 * the nested Provider sets, right after obtaining a holder. The row is marked selected when its
 * category equals that value.
 */
package com.lanlevio.chronodrive.main.shelve.holder;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.ui.TypedHolder;
import com.squareup.picasso.Picasso;

import fr.lanlevio.datamanager.manager.image.ImageUrlManager;

import javax.inject.Inject;

public class TopCategoryHolder implements TypedHolder<Category> {
    public static final String TAG = TopCategoryHolder.class.getSimpleName();
    @Inject
    Picasso mPicasso;
    @Inject
    ImageUrlManager mImageUrlManager;
    @Inject
    LvdManager mLvdManager;
    @Inject
    Context mContext;
    private Category mSelectedCategory;
    private View view;
    private TextView tvTitle;
    private ImageView ivPicto;

    @Inject
    public TopCategoryHolder() {
        DIManagerChronoDrive.getComponent().inject(this);
    }

    @Override
    public boolean canHandle(Object item) {
        return item instanceof Category;
    }

    /**
     * Marks the row selected up front; setContent later overrides this with the result of the
     * selected-category comparison.
     */
    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent, Category category) {
        view = inflater.inflate(R.layout.cell_top_category, parent, false);
        tvTitle = view.findViewById(R.id.cell_top_category_tv_name);
        ivPicto = view.findViewById(R.id.cell_top_category_iv);
        view.setBackgroundResource(R.drawable.selector_left_panel_background);
        view.setSelected(true);
        return view;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setContent(Category category) {
        tvTitle.setText(category.getName());
        tvTitle.setSelected(true);
        // equals is called on the row's category, so a null selection just leaves the row
        // unselected.
        view.setSelected(category.equals(mSelectedCategory));
        mPicasso.load(mImageUrlManager.getImageForCategoryWithMaxRes(category))
                .error(R.drawable.img_no_photo)
                .into(ivPicto);
        // Red for categories with an LVD entry and dark gray otherwise; both branches set a color,
        // so a rebound row never keeps an old one.
        if (mLvdManager.getShelveIdLvd(category.getIdentifier()) != null) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.gray_dark));
        }
    }

    /**
     * Provider stuff to handle mSelectedCategory easily
     */
    public static class Provider {
        @Inject
        javax.inject.Provider<TopCategoryHolder> mProvider;

        public Provider() {
            DIManagerChronoDrive.getComponent().inject(this);
        }

        /**
         * Takes a holder from the injected provider and sets the selection on it before returning
         * it, so the selection is in place by the time setContent runs. Null is allowed, and then
         * no row matches.
         */
        public TopCategoryHolder get(@Nullable Category pSelectedCategory) {
            TopCategoryHolder holder = mProvider.get();
            holder.mSelectedCategory = pSelectedCategory;
            return holder;
        }
    }
}
