/*
 * Shows one third-level category as a clickable cell with a name, an image and an optional logo.
 * setCategory binds the data and posts the image load to the main thread. The requests carry the
 * tag passed in, which Level2CategoryView supplies as itself, and they stay paused until that tag
 * is resumed. setCallback must run before the first tap, because the click listener forwards the
 * bound category to it.
 */
package com.lanlevio.chronodrive.main.shelve.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.main.shelve.callback.CategoryClickedCallBackLevel3;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.shelves.Category;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import fr.lanlevio.datamanager.manager.image.ImageUrlManager;
import fr.lanlevio.datamanager.manager.shelves.model.ChronoCategory;

import javax.inject.Inject;

public class Level3CategoryView extends FrameLayout {
    private Category category;

    private TextView nameTextView;
    private ImageView categoryImageView;
    private CategoryClickedCallBackLevel3 callback;
    private ImageView toutChronoLogo;

    @Inject
    Picasso picasso;
    @Inject
    ImageUrlManager imageUrlManager;
    @Inject
    LvdManager mLvdManager;

    /**
     * Every constructor ends in initAndFindViews, so injection and view lookup always happen.
     */
    public Level3CategoryView(Context context) {
        super(context);
        initAndFindViews();
    }

    public Level3CategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAndFindViews();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Level3CategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAndFindViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Level3CategoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAndFindViews();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initAndFindViews() {
        // Injection comes first so picasso, imageUrlManager and mLvdManager exist before
        // setCategory uses them.
        DIManagerChronoDrive.getComponent().inject(this);

        setBackgroundColor(getContext().getResources().getColor(R.color.gray));

        LayoutInflater.from(getContext()).inflate(R.layout.cell_category, this, true);
        // Field initializers run after super() and before this method, so the listener is already
        // set.
        setOnClickListener(categoryLevel3ClickListener);
        nameTextView = findViewById(R.id.cell_category_tv_name);
        categoryImageView = findViewById(R.id.cell_category_iv_img);
        // May be null if the layout lacks this id, hence the checks in setCategory.
        toutChronoLogo = findViewById(R.id.cell_sub_category4_tout_chrono);
    }

    public Category getCategory() {
        return category;
    }

    public void setCallback(CategoryClickedCallBackLevel3 callback) {
        this.callback = callback;
    }

    private OnClickListener categoryLevel3ClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            callback.onCategoryClicked(category);
        }
    };

    /**
     * The category must be a ChronoCategory, because it is cast without a check.
     */
    public void setCategory(final Category level3category, final Object picassoTag) {
        this.category = level3category;

        ChronoCategory chronoCategory = (ChronoCategory)level3category;
        // A null or 0 value hides the logo; a value such as 2 shows it.
        if (toutChronoLogo != null && chronoCategory.getProductOnCommand() != null && chronoCategory.getProductOnCommand() > 0) {
            toutChronoLogo.setVisibility(VISIBLE);
        } else if (toutChronoLogo != null && toutChronoLogo.getVisibility() != GONE) {
            toutChronoLogo.setVisibility(GONE);
        }

        nameTextView.setText(level3category.getName());
        // Any LVD mapping for the identifier turns the name red. Unlike Level2CategoryView, the
        // promotion type is not checked.
        if (mLvdManager.getShelveIdLvd(level3category.getIdentifier()) != null) {
            nameTextView.setTextColor(getResources().getColor(R.color.red));
        } else {
            nameTextView.setTextColor(getResources().getColor(R.color.gray_dark));
        }

        // Posting runs the load on a later main-loop pass, after this call returns, so the layout
        // params width is read at that point.
        new Handler(Looper.getMainLooper())
            .post(new Runnable() {
                @Override
                public void run() {
                    if (categoryImageView != null) {
                        // Pausing before and after queuing keeps the request held until the owner
                        // calls resumeTag with the same tag, as Level2CategoryView.expand does.
                        picasso.pauseTag(picassoTag);

                        RequestCreator requestCreator = null;
                        // An identifier containing "_F" loads the local favourite image. Other
                        // identifiers ask imageUrlManager for a URL sized by the layout width and
                        // fall back to the no-photo image on error.
                        if (level3category.getIdentifier().contains("_F")) {
                            requestCreator = picasso.load(R.drawable.img_favoris);
                        } else {
                            requestCreator = picasso.load(
                                    imageUrlManager.getImageForCategory(level3category, categoryImageView.getLayoutParams().width))
                                    .error(R.drawable.img_no_photo);
                        }

                        requestCreator
                                .tag(picassoTag)
                                .into(categoryImageView);

                        picasso.pauseTag(picassoTag);
                    }
                }
            });
    }

    /**
     * Selection is shown through selected-state drawables; Level2CategoryView.setState calls this
     * for each child.
     */
    public void setState(boolean isSelected) {
        setSelected(isSelected);
    }
}
