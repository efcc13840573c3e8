/*
 * Renders one shelf recipe cell: create inflates the layout and caches the title and image views,
 * then bind sets the upper-cased name and either posts an image load to the main thread or clears
 * the image. The Picasso instance and image URL manager are injected in the constructor, and
 * create must run before bind since bind uses the cached views.
 */
package com.lanlevio.chronodrive.main.recipes.shelve.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.edrive.manager.recipes.model.ShelveRecipe;
import com.lanlevio.viewholder.holder.Holder;
import com.squareup.picasso.Picasso;

import fr.lanlevio.datamanager.manager.image.ImageUrlManager;

import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class ShelveRecipeGridHolder extends Holder<ShelveRecipe> {

    private final Context mContext;

    @Inject
    ImageUrlManager mImageUrlManager;

    @Inject
    Picasso mPicasso;

    private TextView mTitleTextView;
    private ImageView mImageView;


    public ShelveRecipeGridHolder(Context context) {
        DIManagerChronoDrive.getComponent().inject(this);
        mContext = context;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void bind(final ShelveRecipe recipe, int position, ViewGroup parent) {
        mTitleTextView.setText(recipe.getName().toUpperCase(Locale.getDefault()));

        // A null or empty id means no image: any pending Picasso request for this reused view is
        // cancelled and the drawable is cleared, so a recycled cell does not keep the previous
        // recipe's picture.
        if(recipe.getId() != null && !recipe.getId().isEmpty()) {
            // Posted so the image view has been laid out and its width is known
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Timber.d("width2 %d", mImageView.getWidth());
                    // The image URL is asked for at the view's width as read inside the posted
                    // task, not at bind time.
                    mPicasso.load(mImageUrlManager.getImageForShelveRecipe(recipe, mImageView.getWidth())).into(mImageView);

                }
            });
        } else {
            mPicasso.cancelRequest(mImageView);
            mImageView.setImageDrawable(null);
        }
    }

    @Override
    public View create(int position, ViewGroup parent) {
        FrameLayout view = (FrameLayout)LayoutInflater.from(mContext).inflate(R.layout.cell_shelve_recipe_grid, parent, false);
        mTitleTextView = view.findViewById(R.id.cell_shelve_recipe_tv);
        mImageView = view.findViewById(R.id.cell_shelve_recipe_iv);
        return view;
    }

}
