/*
 * Shows a list of Category objects as cells, each with a name and an image. The constructor
 * injects Picasso and ImageUrlManager from the app component, and getView inflates or reuses a
 * cell_category view and hands it to setCategory to fill. Three fixed identifiers get a bundled
 * drawable, and a string resource name is written back onto the Category itself. Every other
 * category gets an image URL from ImageUrlManager, sized to the image view's width, which Picasso
 * loads into the view.
 */
package com.lanlevio.chronodrive.main.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.edrive.manager.shelves.Category;
import com.squareup.picasso.Picasso;

import fr.lanlevio.datamanager.manager.image.ImageUrlManager;

import java.util.ArrayList;

import javax.inject.Inject;

public class CategoryAdapter extends BaseAdapter {
    @Inject
    Picasso picasso;
    @Inject
    ImageUrlManager imageUrlManager;
    /**
     * Stored by reference, so the adapter reads whatever the caller's list holds at the time
     * getView runs.
     */
    private ArrayList<Category> mCategoryLevel;
    /**
     * Scratch slot for the item being bound; each setCategory call overwrites it, so it only means
     * something during that call.
     */
    private Category mCategory;
    private Context mContext;

    /**
     * Caches the two child views so that findViewById runs once per inflated cell, not on every
     * bind.
     */
    private class ViewHolder {
        private TextView nameTextView;
        private ImageView categoryImageView;

        public ViewHolder(View view) {
            nameTextView = view.findViewById(R.id.cell_category_tv_name);
            categoryImageView = view.findViewById(R.id.cell_category_iv_img);
        }
    }

    public CategoryAdapter(Context context, ArrayList<Category> mCategory) {
        // Must run before any getView call, because setCategory uses picasso and imageUrlManager,
        // which stay null until injection.
        DIManagerChronoDrive.getComponent().inject(this);
        this.mContext = context;
        this.mCategoryLevel = mCategory;

    }


    @Override
    public int getCount() {
        return mCategoryLevel.size();
    }

    @Override
    public Object getItem(int i) {
        return mCategoryLevel.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflating with a null parent means the layout_ attributes on the cell's root element
            // are not applied.
            convertView = inflater.inflate(R.layout.cell_category, null);
            viewHolder = new ViewHolder(convertView);
            // The holder rides on the view's tag, so the else branch can recover it from a
            // recycled view without searching again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        setCategory(viewHolder, i);
        return convertView;
    }

    public void setCategory(ViewHolder viewHolder, int i) {
        mCategory = mCategoryLevel.get(i);
        // Special categories (promo, favourites, new products) use local images and names
        if (mCategory.getIdentifier().equals("0P")) {
            picasso.load(R.drawable.img_promo).into(viewHolder.categoryImageView);
            mCategory.setName(mContext.getResources().getString(R.string.xmlcat_banniere_category_promo));
        } else if (mCategory.getIdentifier().equals("0F")) {
            picasso.load(R.drawable.img_favoris).into(viewHolder.categoryImageView);
            mCategory.setName(mContext.getResources().getString(R.string.xmlcat_banniere_category_favoris));
        } else if (mCategory.getIdentifier().equals("0N")) {
            picasso.load(R.drawable.img_nouveautes).into(viewHolder.categoryImageView);
            mCategory.setName(mContext.getResources().getString(R.string.xmlcat_banniere_category_new_product));
        } else {
            String imageUrl;
            // The width comes straight from the layout params, so a fixed width in cell_category
            // yields pixels, while match_parent or wrap_content would pass -1 or -2.
            imageUrl = imageUrlManager.getImageForCategory(mCategory, viewHolder.categoryImageView.getLayoutParams().width);
            picasso.load(imageUrl).into(viewHolder.categoryImageView);
        }

        // Runs after the branch so the three fixed identifiers show the resource name just set,
        // not the name they arrived with.
        viewHolder.nameTextView.setText(mCategory.getName());
    }
}
