/*
 * Shows one second-level shelf category as a header row with an arrow, plus a collapsible area
 * that holds its third-level categories. The inflated layout decides the mode: if it has the
 * LinearLayout container, each child is a Level3CategoryView added by setCategory; otherwise a
 * GridView backed by a Level3CategoryAdapter is used. setCategory should run first, because the
 * grid path of expand and collapse reads mCategory and setCallback only reaches children that
 * already exist. The view passes itself to its children as the Picasso tag, so expand resumes
 * their image loads and collapse pauses them.
 */
package com.lanlevio.chronodrive.main.shelve.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ui.SimpleAnimationListener;
import com.lanlevio.chronodrive.globals.utils.AnimateVisibility;
import com.lanlevio.chronodrive.main.shelve.adapter.Level3CategoryAdapter;
import com.lanlevio.chronodrive.main.shelve.callback.CategoryClickedCallBackLevel3;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.shelves.Category;
import com.nineoldandroids.view.ViewHelper;
import com.squareup.picasso.Picasso;

import fr.lanlevio.datamanager.manager.shelves.model.ChronoCategory;

import java.util.Collection;
import java.util.Locale;

import javax.inject.Inject;

public class Level2CategoryView extends FrameLayout {
    public final static String TAG = "Level2CategoryView";

    /**
     * Null when the inflated layout has no linear container; every method uses this null check to
     * choose the grid path.
     */
    private LinearLayout mLevel3Container;
    private GridView mGridViewLevel3Container;
    /**
     * Created in setCategory, in grid mode only. The grid's item click listener looks up the
     * clicked Category through it.
     */
    private Level3CategoryAdapter mLevel3Adapter;
    private ViewGroup mLevel2HeaderViewGroup;
    private TextView mNameTextView;
    private ImageView mArrowImageView;

    private Category mCategory;
    private CategoryClickedCallback mCallback;

    private ImageView mToutChronoLogo;

    /**
     * Filled by injection in initAndFindViews. Pausing or resuming with this view as the tag
     * controls the children's image requests.
     */
    @Inject
    Picasso picasso;
    /**
     * Maps a category identifier to a promotion id; a non-null result changes the name colour in
     * setCategory.
     */
    @Inject
    LvdManager mLvdManager;

    /**
     * Every constructor ends in initAndFindViews, so injection and view lookup happen whichever
     * inflation path creates the view.
     */
    public Level2CategoryView(Context context) {
        super(context);
        initAndFindViews();
    }

    public Level2CategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAndFindViews();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Level2CategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAndFindViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Level2CategoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAndFindViews();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initAndFindViews() {
        // Injection comes first so picasso and mLvdManager are set before any other method uses
        // them.
        DIManagerChronoDrive.getComponent().inject(this);

        setBackgroundColor(getContext().getResources().getColor(R.color.gray));

        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.cell_sub_category, this, true);

        mLevel2HeaderViewGroup = findViewById(R.id.cell_sub_category_ll_cell);
        // headerClickListener is a field initializer, and Java runs those after super() returns
        // but before this method, so it is already non-null here.
        mLevel2HeaderViewGroup.setOnClickListener(headerClickListener);
        mNameTextView = findViewById(R.id.cell_sub_category_tv_name);
        // May be null if the layout lacks it; setCategory checks before using it.
        mToutChronoLogo = findViewById(R.id.cell_sub_category_tout_chrono);
        mGridViewLevel3Container = findViewById(R.id.cell_sub_category_gv_container);
        mLevel3Container = findViewById(R.id.cell_sub_category_ll_container);
        mArrowImageView = findViewById(R.id.cell_sub_category_arrow);
    }

    /**
     * Hides the level-3 area and turns the arrow back. With animate false the same steps run with
     * a 1 ms duration, so the end state and the arrow listener still apply.
     */
    public void collapse(boolean animate) {
        if (mLevel3Container != null) {
            // Skipped when the area is already GONE, so repeated collapse calls do not restart the
            // animation.
            if (mLevel3Container.getVisibility() != GONE) {
                // The normal duration is 300 ms. pauseTag(this) holds the children's pending image
                // loads while the area is hidden.
                int animationDuration = 300;
                picasso.pauseTag(this);
                if (!animate) {
                    animationDuration = 1;
                }
                AnimateVisibility.collapse(mLevel3Container, animationDuration);

                // The pivot is in absolute pixels at the arrow's centre; integer division means a
                // 25 px wide arrow pivots at 12.
                final RotateAnimation animation = new RotateAnimation(0, 180,
                        mArrowImageView.getWidth()/2,
                        mArrowImageView.getHeight()/2);
                animation.setDuration(animationDuration);
                mArrowImageView.startAnimation(animation);

                // A RotateAnimation leaves the view's own rotation property unchanged, so on end
                // this sets the arrow's resting rotation to 0.
                animation.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ViewHelper.setRotation(mArrowImageView, 0);
                    }
                });
            }
        } else {
            // Favourites are recognised by this string resource as an identifier suffix. In grid
            // mode they are always shown open, so collapse returns early; mCategory must already
            // be set here.
            String cacheFavorite = getContext().getString(R.string.shelves_in_your_shelves_suffix);
            if (mCategory.getIdentifier().endsWith(cacheFavorite))
                return;
            // Same steps as the linear branch, applied to the grid.
            if (mGridViewLevel3Container.getVisibility() != GONE) {
                int animationDuration = 300;
                picasso.pauseTag(this);
                if (!animate) {
                    animationDuration = 1;
                }
                AnimateVisibility.collapse(mGridViewLevel3Container, animationDuration);

                final RotateAnimation animation = new RotateAnimation(0, 180,
                        mArrowImageView.getWidth()/2,
                        mArrowImageView.getHeight()/2);
                animation.setDuration(animationDuration);
                mArrowImageView.startAnimation(animation);

                animation.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ViewHelper.setRotation(mArrowImageView, 0);
                    }
                });
            }
        }
    }

    /**
     * setCallback must have run before the first header tap. The callback receives this view and
     * its category.
     */
    private View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mCallback.onCategoryClicked(Level2CategoryView.this, mCategory);
        }
    };

    /**
     * Mirror of collapse: it shows the level-3 area, resumes this view's Picasso tag and leaves
     * the arrow at 180 degrees. It returns true when it started an expansion or when a grid-mode
     * favourite is already open, and false when the area was already VISIBLE.
     */
    public boolean expand(boolean animate) {
        if (mLevel3Container != null) {
            if (mLevel3Container.getVisibility() != VISIBLE) {
                int animationDuration = 300;
                // Resuming lets the children's paused image requests run now that they become
                // visible.
                picasso.resumeTag(this);
                if (!animate) {
                    animationDuration = 1;
                }

                AnimateVisibility.expand(mLevel3Container, animationDuration);

                // Animates from 0 to 180 like collapse, but the end listener fixes the rotation at
                // 180 instead of 0.
                final RotateAnimation animation = new RotateAnimation(0, 180,
                        mArrowImageView.getWidth()/2,
                        mArrowImageView.getHeight()/2);
                animation.setDuration(animationDuration);
                mArrowImageView.startAnimation(animation);

                animation.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ViewHelper.setRotation(mArrowImageView, 180);
                    }
                });

                return true;
            }
        } else {
            String cacheFavorite = getContext().getString(R.string.shelves_in_your_shelves_suffix);
            // Grid-mode favourites are opened by setCategory, so expand reports them as expanded
            // without animating.
            if (mCategory.getIdentifier().endsWith(cacheFavorite)) {
                return true;
            }
            if (mGridViewLevel3Container.getVisibility() != VISIBLE) {
                int animationDuration = 300;
                picasso.resumeTag(this);
                if (!animate) {
                    animationDuration = 1;
                }

                AnimateVisibility.expand(mGridViewLevel3Container, animationDuration);

                final RotateAnimation animation = new RotateAnimation(0, 180,
                        mArrowImageView.getWidth()/2,
                        mArrowImageView.getHeight()/2);
                animation.setDuration(animationDuration);
                mArrowImageView.startAnimation(animation);

                animation.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ViewHelper.setRotation(mArrowImageView, 180);
                    }
                });

                return true;
            }
        }
        return false;
    }

    public Category getCategory() {
        return mCategory;
    }

    /**
     * In linear mode the level-3 callback is copied into each existing child, so children added by
     * a later setCategory get none. In grid mode a single item listener forwards the adapter item
     * at the tapped position.
     */
    public void setCallback(CategoryClickedCallback callback, final CategoryClickedCallBackLevel3 level3Callback) {
        mCallback = callback;

        if (mLevel3Container != null) {
            for (int i = 0; i < mLevel3Container.getChildCount(); i++) {
                Level3CategoryView cellView = (Level3CategoryView)mLevel3Container.getChildAt(i);
                cellView.setCallback(level3Callback);
            }
        } else {
            mGridViewLevel3Container.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // mLevel3Adapter is read at tap time, so it only has to exist once the user
                    // taps.
                    level3Callback.onCategoryClicked((Category) mLevel3Adapter.getItem(position));
                }
            });

        }
    }

    /**
     * Binds the header and builds the level-3 area. The category must be a ChronoCategory, because
     * it is cast without a check.
     */
    public void setCategory(Category category, Collection<Category> level3categories) {
        mCategory = category;

        ChronoCategory chronoCategory = (ChronoCategory)category;
        // The logo shows when getProductOnCommand() is above 0, for example 3, and is hidden
        // otherwise.
        if (mToutChronoLogo != null && chronoCategory.getProductOnCommand() > 0) {
            mToutChronoLogo.setVisibility(VISIBLE);
        } else if (mToutChronoLogo != null && mToutChronoLogo.getVisibility() != GONE) {
            mToutChronoLogo.setVisibility(GONE);
        }
        mNameTextView.setText(category.getName().toUpperCase(Locale.getDefault()));

        // The name colour is chosen in this order: favourite suffix, then LVD mapping, then
        // gray_dark.
        boolean isFavorite = category.getIdentifier().endsWith(getContext().getString(R.string.shelves_in_your_shelves_suffix));
        if (isFavorite) {
            if (mLevel3Container != null) {
                mLevel2HeaderViewGroup.setBackgroundColor(getResources().getColor(R.color.red));
                mNameTextView.setTextColor(getResources().getColor(R.color.white));
                mArrowImageView.setImageDrawable(getResources().getDrawable(R.drawable.level_sub_category_dropdown_white));
            } else {
                // Grid-mode favourites drop the header and show a 3-column grid right away, which
                // is why expand and collapse skip them.
                mLevel2HeaderViewGroup.setVisibility(GONE);
                mGridViewLevel3Container.setVisibility(VISIBLE);
                mGridViewLevel3Container.setNumColumns(3);
            }
        } else if (mLvdManager.getShelveIdLvd(category.getIdentifier()) != null) {
            // A promotion type of 2 gives orange; any other type gives red.
            Integer lvdIdentifier = mLvdManager.getShelveIdLvd(category.getIdentifier());
            mNameTextView.setTextColor(getResources().getColor(
                    (mLvdManager.getLVDList(lvdIdentifier).getTypePromo() == 2 ? R.color.orange : R.color.red)));
        } else {
            mNameTextView.setTextColor(getResources().getColor(R.color.gray_dark));
        }

        if (mLevel3Container != null) {
            // Each child gets this view as its Picasso tag. Children are appended to whatever the
            // container already holds.
            for (Category cat : level3categories) {
                Level3CategoryView view = new Level3CategoryView(getContext());
                view.setCategory(cat, this);
                mLevel3Container.addView(view);
            }
        } else {
            mLevel3Adapter = new Level3CategoryAdapter(getContext(), level3categories, this);
            mGridViewLevel3Container.setAdapter(mLevel3Adapter);
        }
    }

    /**
     * Applies a selection without animation by calling expand or collapse with a 1 ms duration. In
     * linear mode it then marks as selected only the child whose category equals the given one; a
     * null or unmatched category leaves every child unselected, and the grid is left as it is.
     */
    public void setState(boolean isSelected, Category category) {
        if (isSelected) {
            expand(false);
        } else {
            collapse(false);
        }

        if (mLevel3Container != null) {
            for (int i = 0; i < mLevel3Container.getChildCount(); i++) {
                Level3CategoryView cellView = (Level3CategoryView) mLevel3Container.getChildAt(i);
                if (cellView.getCategory().equals(category)) {
                    cellView.setState(true);
                } else {
                    cellView.setState(false);
                }
            }
        }
    }

    /**
     * Implemented by the owner to learn which second-level header was tapped.
     */
    public interface CategoryClickedCallback {
        public void onCategoryClicked(Level2CategoryView view, Category category);
    }
}
