/*
 * Feeds a ListView with level-3 categories, one cell_category row each, showing a name, a picture
 * and a logo for categories with products on order. The constructor injects Picasso, the image URL
 * manager and LvdManager through the app component, then copies the given collection into its own
 * list, so later changes to that collection don't reach the adapter. getView reuses the ViewHolder
 * tagged on a recycled row when there is one. setCategory then fills the row: logo visibility, a
 * text color chosen from LvdManager promotions, and a Picasso image load into the row's ImageView.
 */
package com.lanlevio.chronodrive.main.shelve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.shelves.Category;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import fr.lanlevio.datamanager.manager.image.ImageUrlManager;
import fr.lanlevio.datamanager.manager.shelves.model.ChronoCategory;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;

public class Level3CategoryAdapter extends BaseAdapter {
    private ArrayList<Category> mCategoryLevel3;
    private Context mContext;
    /**
     * Holds the category bound by the most recent setCategory call; each row overwrites it, so it
     * never describes more than the last row filled.
     */
    private Category mCategory;
    private Object mPicassoTag;
    @Inject
    Picasso picasso;
    @Inject
    ImageUrlManager imageUrlManager;

    @Inject
    LvdManager mLvdManager;

    public Level3CategoryAdapter(Context pContext, Collection<Category> listCategories, Object picassoTag) {
        DIManagerChronoDrive.getComponent().inject(this);
        mContext = pContext;
        mPicassoTag = picassoTag;
        mCategoryLevel3 = new ArrayList<>();
        mCategoryLevel3.addAll(listCategories);
    }

    @Override
    public int getCount() {
        return mCategoryLevel3.size();
    }

    @Override
    public Object getItem(int position) {
        return mCategoryLevel3.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * A null view means no row to recycle, so one is inflated and given a new ViewHolder as its
     * tag. Otherwise the existing tag is cast back, which assumes every recycled view was built by
     * this method.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            view = layoutInflater.inflate(R.layout.cell_category, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        setCategory(holder, i);
        return view;
    }

    /**
     * Every listed category must be a ChronoCategory or the cast throws ClassCastException. The
     * logo shows only for a product count above zero: 3 shows it, while null or 0 hides it. The
     * explicit hide matters because a recycled row may still show the logo from an earlier
     * category.
     */
    public void setCategory(ViewHolder holder, int i) {
        mCategory = mCategoryLevel3.get(i);
        if (((ChronoCategory)mCategory).getProductOnCommand()!=null && ((ChronoCategory)mCategory).getProductOnCommand()>0) {
            holder.mToutChronoLogo.setVisibility(View.VISIBLE);
        }else if (holder.mToutChronoLogo.getVisibility() != View.GONE) {
            holder.mToutChronoLogo.setVisibility(View.GONE);
        }
        holder.nameTextView.setText(mCategory.getName());
        // A category with an LVD entry gets orange text when that entry's promo type is 2 and red
        // for any other type. Otherwise the text is black, which also resets a recycled row's
        // color.
        if (mLvdManager.getShelveIdLvd(mCategory.getIdentifier()) != null) {
            Integer idLvd = mLvdManager.getShelveIdLvd(mCategory.getIdentifier());
            int typePromo = mLvdManager.getLVDList(idLvd).getTypePromo();
            holder.nameTextView.setTextColor(mContext.getResources().getColor(typePromo == 2 ? R.color.orange : R.color.red));
        } else {
            holder.nameTextView.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        RequestCreator creator;
        // Identifiers containing "_F" load a local drawable. Others request a URL sized to the
        // image view's layout width and fall back to img_no_photo if loading fails.
        if (mCategory.getIdentifier().contains("_F")) {
            creator = picasso.load(R.drawable.img_favoris);
        } else {
            String url = imageUrlManager.getImageForCategory(mCategory, holder.categoryImageView.getLayoutParams().width);
            creator = picasso
                    .load(url)
                    .error(R.drawable.img_no_photo);
        }
        creator.into(holder.categoryImageView);
    }

    /**
     * Caches the three child views of a cell_category row so recycled rows skip findViewById.
     */
    private class ViewHolder {
        private TextView nameTextView;
        private ImageView categoryImageView;
        private ImageView mToutChronoLogo;

        public ViewHolder(View v) {
            nameTextView = v.findViewById(R.id.cell_category_tv_name);
            categoryImageView = v.findViewById(R.id.cell_category_iv_img);
            mToutChronoLogo = v.findViewById(R.id.cell_sub_category4_tout_chrono);
        }
    }
}
