/*
 * A titled, imaged child entry for a shelf: every constructor injects Picasso and the image URL
 * manager, inflates the cell layout into this LinearLayout and caches its title and image views.
 * setShelve stores the recipe and shows its upper-cased name; loadShelvePicture then requests the
 * picture for that stored recipe, so it must be called after setShelve.
 */
package com.lanlevio.chronodrive.main.recipes.shelve.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.edrive.manager.recipes.model.ShelveRecipe;
import com.squareup.picasso.Picasso;

import fr.lanlevio.datamanager.manager.image.ImageUrlManager;

import java.util.Locale;

import javax.inject.Inject;

public class ChildShelveRecipeView extends LinearLayout {

    @Inject
    ImageUrlManager mImageUrlManager;

    @Inject
    Picasso picasso;

    private TextView mTitleTextView;
    private ImageView mImageView;
    private ShelveRecipe mShelveRecipe;

    public ChildShelveRecipeView(Context context) {
        super(context);
        initAndFindViews();
    }

    public ChildShelveRecipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAndFindViews();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ChildShelveRecipeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAndFindViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChildShelveRecipeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAndFindViews();
    }

    private void initAndFindViews() {
        DIManagerChronoDrive.getComponent().inject(this);
        LinearLayout.inflate(getContext(), R.layout.cell_imaged_shelve_recipe, this);
        mTitleTextView = findViewById(R.id.cell_shelve_recipe_tv);
        mImageView = findViewById(R.id.cell_shelve_recipe_iv);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void loadShelvePicture() {
        // When the id is null or empty nothing is loaded and the image view keeps whatever it
        // already shows.
        if(mShelveRecipe.getId() != null && !mShelveRecipe.getId().isEmpty()) {

            // The width passed is the image view's at call time, which is 0 until the view has
            // been laid out; a failed load shows img_no_photo instead.
            picasso.load(mImageUrlManager.getImageForShelveRecipe(mShelveRecipe, mImageView.getWidth()))
                    .error(R.drawable.img_no_photo)
                    .into(mImageView);

        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setShelve(ShelveRecipe shelveRecipe) {
        mShelveRecipe = shelveRecipe;
        // Upper-casing uses the device's default locale, so the result can differ between
        // languages.
        mTitleTextView.setText(shelveRecipe.getName().toUpperCase(Locale.getDefault()));
    }

}
