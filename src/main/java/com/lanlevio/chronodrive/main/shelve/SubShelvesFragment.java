/*
 * Shows the level-2 subcategories of one root shelf category as expandable views, each listing its
 * level-3 children, and reports level-3 picks on a parent bus. onCreate reads the arguments,
 * restores any saved map, selection and scroll offset, and may pick one category for the message
 * banner. onViewCreated starts a loader. The loader builds the category map on a background thread
 * if it is empty, then builds one view per level-2 entry. onLoadFinished adds those views to the
 * container, applies the expanded and selected state, and restores the scroll offset. The static
 * mLv2Map and mSubN2Category are shared between the loader and the fragment through main-looper
 * posts, while tap handlers keep currentExpandedCat and currentSelectedCat in step with the views.
 */
package com.lanlevio.chronodrive.main.shelve;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.BaseActivity;
import com.lanlevio.chronodrive.BaseAsyncTaskLoader;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.main.WebViewActivity;
import com.lanlevio.chronodrive.main.shelve.callback.CategoryClickedCallBackLevel3;
import com.lanlevio.chronodrive.main.shelve.widget.Level2CategoryView;
import com.lanlevio.edrive.manager.lvd.LVDList;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Element;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.nineoldandroids.view.ViewHelper;
import com.squareup.picasso.Picasso;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.favorite.ChronoFavoriteManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.ShelfDeepLink;
import fr.lanlevio.datamanager.manager.monetisation.MonetisationManager;
import fr.lanlevio.datamanager.manager.monetisation.model.Monetisation;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements View.OnClickListener only for the message text view. Other taps go through the
 * level-2 and level-3 callbacks, the back listener and the banner listener.
 */
public class SubShelvesFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "SubShelvesFragment";
    /**
     * The same id is used by initLoader in onViewCreated and by destroyLoader in onLoadFinished.
     */
    private static final int LOADER_ID = 425634;

    private static final String PARAMETER_ROOT_CATEGORY = "PARAMETER_ROOT_CATEGORY";
    private static final String PARAMETER_SUB_N2_CATEGORY = "PARAMETER_SUB_N2_CATEGORY";
    private static final String PARAMETER_SUB_N3_CATEGORY = "PARAMETER_SUB_N3_CATEGORY";

    private static final String PARAMETER_PARENT_BUS = "PARAMETER_PARENT_BUS_ID";
    private static final String STATE_CATEGORIES_MAP = "STATE_CATEGORIES_MAP";
    private static final String STATE_CURRENT_CATEGORY = "STATE_CURRENT_CATEGORY";
    private static final String STATE_CURRENT_EXPANDED_CATEGORY = "STATE_CURRENT_EXPANDED_CATEGORY";
    private static final String STATE_SCROLL_Y = "STATE_SCROLL_Y";
    /**
     * Maps level-2 identifiers to their views. Filled on the main thread from the loader's results
     * and shared by every instance of this fragment; a later load replaces all entries.
     */
    private static LinkedHashMap<String, Level2CategoryView> mLv2Map = new LinkedHashMap<>();
    @BindView(R.id.shelve_ll_level2_container) LinearLayout level2Container;
    @BindView(R.id.shelve_sv_level2_container) ScrollView level2ScrollView;
    @BindView(R.id.shelve_pb_container) FrameLayout progressBarContainer;

    @Inject
    MonetisationManager monetisationManager;
    @Inject
    ProvenanceManager provenanceManager;
    @BindView(R.id.sub_shelves_ll_back)
    LinearLayout subShelvesLlBack;
    @Inject
    DeepLinkingManager deepLinkingManager;

    //lvd
    @Inject
    LvdManager mLvdManager;
    @BindView(R.id.lvd_msg_txtv) TextView mLvdMsgTxtv;
    /**
     * Static so that the static nested loader can read it. onCreate sets it from the arguments,
     * and the loader's delayed expand sets it back to null after use, so the preselection is
     * applied at most once per value.
     */
    static Category mSubN2Category;
    private Category mSubN3Category;
    private Category rootCategory;
    /**
     * Null when the lvd manager has no id for the root category. In that case the message text is
     * hidden and no banner category is chosen.
     */
    private Integer mLvdId;
    /**
     * Chosen in onCreate: the only level-3 category if there is exactly one, else the only level-2
     * one, else the only level-1 one, otherwise null. Example: ids that resolve to two level-3
     * categories and one level-2 category pick the level-2 one.
     */
    private Category mLvdClickableBannerCat;
    private LVDList mlvdList;
    /**
     * Last positive scroll offset seen by scrollChangedListener. It is saved in
     * onSaveInstanceState and re-applied after the views load.
     */
    private int yScrollPosition;
    @Inject
    ShelvesManager mShelvesManager;
    @BindView(R.id.sub_shelves_tv_cat_name)
    TextView subShelveCategoryName;
    @BindView(R.id.shelve_level2__banner_monetisation) ImageView ivBannerMonetisation;
    private IkoBus parentBus;

    private Unbinder mUnbinder;
    /**
     * Maps each level-2 category to its level-3 children in display order. The loader receives
     * this very map and fills it only when it is empty, so later loads and restored state reuse
     * it.
     */
    private LinkedHashMap<Category, Collection<Category>> categoriesMap = new LinkedHashMap<>();
    /**
     * The level-3 category shown as selected. It starts from the arguments and is overwritten by
     * saved state and by taps.
     */
    private Category currentSelectedCat;
    /**
     * The level-2 category whose view is expanded. Views whose category equals it get expanded
     * state in onLoadFinished.
     */
    private Category currentExpandedCat;
    /**
     * Last level-2 category tapped. The level-3 callback uses it to build the tag context.
     */
    private Category N2category;
    @Inject
    TagManager tagManager;

    /**
     * Arguments for a preselected view: subN2Category is expanded and subN3Category is selected. A
     * null value leaves that part unselected.
     */
    public static SubShelvesFragment newInstance(String parentBusId, Category rootCategory, Category subN2Category, Category subN3Category) {
        SubShelvesFragment fragment = new SubShelvesFragment();

        Bundle args = new Bundle();
        args.putParcelable(PARAMETER_ROOT_CATEGORY, rootCategory);
        args.putParcelable(PARAMETER_SUB_N2_CATEGORY, subN2Category);
        args.putParcelable(PARAMETER_SUB_N3_CATEGORY, subN3Category);
        args.putString(PARAMETER_PARENT_BUS, parentBusId);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without preselection the two sub-category keys are absent, so onCreate reads them back as
     * null.
     */
    public static SubShelvesFragment newInstance(String parentBusId, Category rootCategory) {
        SubShelvesFragment fragment = new SubShelvesFragment();

        Bundle args = new Bundle();
        args.putParcelable(PARAMETER_ROOT_CATEGORY, rootCategory);
        args.putString(PARAMETER_PARENT_BUS, parentBusId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_shelves, container, false);

        // Kept so that onDestroyView can unbind the views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On phones the root name goes in the action bar title. On tablets it is shown in the back
        // row header instead.
        if (!ScreenUtils.isTablet(getActivity())) {
            ((BaseActivity) getActivity()).getSupportActionBar().setTitle(rootCategory.getName());
        }

        // Removed again in onDestroyView, before the views are unbound.
        level2ScrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        progressBarContainer.setVisibility(View.VISIBLE);
        // onLoadFinished destroys this loader, so each call here after a view is recreated starts
        // a fresh load rather than reusing an old result.
        getLoaderManager().initLoader(LOADER_ID, null, level2AndLevel3loaderCallbacks);
        if (ScreenUtils.isTablet(getActivity())) {
            subShelvesLlBack.setVisibility(View.VISIBLE);
            subShelveCategoryName.setText(rootCategory.getName());
        } else {
            subShelvesLlBack.setVisibility(View.GONE);
        }
        subShelvesLlBack.setOnClickListener(backClickListener);
        if (mLvdId != null) {
            mlvdList = mLvdManager.getLVDList(mLvdId);
            // Only messages longer than one character are shown. A null message, or one of zero or
            // one character, hides the text view.
            if (mlvdList != null && mlvdList.getMessage() != null && mlvdList.getMessage().length() > 1) {
                mLvdMsgTxtv.setText(mlvdList.getMessage());
                mLvdMsgTxtv.setOnClickListener(this);

                if (mlvdList.getTypePromo() == 2) {
                    mLvdMsgTxtv.setBackgroundResource(R.color.orange);
                }
            } else {
                mLvdMsgTxtv.setVisibility(View.GONE);
            }
        } else {
            mLvdMsgTxtv.setVisibility(View.GONE);
        }
        // onClick has no case for level 1, so a level-1 banner category gets no compound
        // drawables.
        if (mLvdClickableBannerCat != null && mLvdClickableBannerCat.getLevel() == 1) {
            mLvdMsgTxtv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Phones only, matching the phone-only action bar title above.
        if (!ScreenUtils.isTablet(getContext())) {
            showBannerMonetisation();
        }
    }


    /**
     * Looks up a monetisation entry for the root identifier and hides the image when none exists.
     * On tap it sends a tag, then prefers the redirection id over the webview link. A redirection
     * id that resolves to no category only logs a warning, and with both values empty the tap does
     * nothing beyond the tag.
     */
    private void showBannerMonetisation() {
        Monetisation monetisation
                = monetisationManager.hasMonetisation(rootCategory.getIdentifier());
        if (monetisation != null) {
            Picasso.with(getContext()).load(monetisation.getImgMobile()).into(ivBannerMonetisation);
            ivBannerMonetisation.setVisibility(View.VISIBLE);
            ivBannerMonetisation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tagManager.sendTagEventClick("trade marketing", rootCategory.getName() + "|" + rootCategory.getIdentifier(), monetisation.getNomCampagne());
                    if (monetisation.getIdRedirection() != null && !monetisation.getIdRedirection().isEmpty()) {
                        Category category = mShelvesManager.getCategory(monetisation.getIdRedirection());
                        if (category != null) {
                            deepLinkingManager.getBus().post(new ShelfDeepLink(category, true));
                        } else {
                            Timber.w("Category %s not found !", monetisation.getIdRedirection());
                        }
                    } else if (monetisation.getWebviewLink() != null && !monetisation.getWebviewLink().isEmpty()) {
                        WebViewActivity.startWithUrl(getActivity(), monetisation.getWebviewLink());
                    }
                }

            });
        } else {
            ivBannerMonetisation.setVisibility(View.GONE);
        }
    }

    /**
     * Handles only taps on the message text view, and only when a banner category was chosen. Both
     * cases look up views in mLv2Map, so they depend on the loader having already published it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lvd_msg_txtv && mLvdClickableBannerCat != null) {
            switch (mLvdClickableBannerCat.getLevel()) {
                case 3:
                    currentSelectedCat = mLvdClickableBannerCat;
                    // Identifiers are compared ignoring case. The open level-2 view is collapsed
                    // only when it is not the parent of the banner category.
                    if (currentExpandedCat != null && !currentExpandedCat.getIdentifier()
                            .equalsIgnoreCase(mShelvesManager.getParent(mLvdClickableBannerCat).getIdentifier())) {
                        mLv2Map.get(currentExpandedCat.getIdentifier()).collapse(false);
                    }
                    currentExpandedCat = mShelvesManager.getParent(mLvdClickableBannerCat);
                    mLv2Map.get(currentExpandedCat.getIdentifier()).expand(true);
                    // Runs the same path as a user tap on a level-3 entry: it refreshes the view
                    // states and posts OnCategoryClickedEvent on the parent bus.
                    level3Callback.onCategoryClicked(mLvdClickableBannerCat);
                    provenanceManager.setProvenance(new ProvenanceManager.Provenance("ARBO", mLvdClickableBannerCat.getIdentifier()));
                    break;
                // A level-2 banner clears the selection and only expands its view, without posting
                // an event.
                case 2:
                    currentSelectedCat = null;
                    currentExpandedCat = mLvdClickableBannerCat;
                    mLv2Map.get(currentExpandedCat.getIdentifier()).expand(true);
                    break;
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because mLvdManager and mShelvesManager are used below.
        DIManagerChronoDrive.getComponent().inject(this);
        rootCategory = getArguments().getParcelable(PARAMETER_ROOT_CATEGORY);
        mSubN2Category = getArguments().getParcelable(PARAMETER_SUB_N2_CATEGORY);
        mSubN3Category = getArguments().getParcelable(PARAMETER_SUB_N3_CATEGORY);
        // The defaults come from the arguments. Saved state, when present, replaces them a few
        // lines below.
        currentSelectedCat = mSubN3Category;
        currentExpandedCat = mSubN2Category;

        mLvdId = mLvdManager.getShelveIdLvd(rootCategory.getIdentifier());
        parentBus = IkoBus.getById(getArguments().getString(PARAMETER_PARENT_BUS));

        // try save restore
        if (savedInstanceState != null) {
            Map<Category, List<Category>> localCategoriesMap =
                    (Map<Category, List<Category>>) savedInstanceState.getSerializable(STATE_CATEGORIES_MAP);
            // The restored map is copied into a LinkedHashMap so the loader sees a non-empty map
            // and skips rebuilding it.
            categoriesMap = new LinkedHashMap<Category, Collection<Category>>(localCategoriesMap);
            currentSelectedCat = savedInstanceState.getParcelable(STATE_CURRENT_CATEGORY);
            currentExpandedCat = savedInstanceState.getParcelable(STATE_CURRENT_EXPANDED_CATEGORY);
            yScrollPosition = savedInstanceState.getInt(STATE_SCROLL_Y);
        }
        // Sorts the lvd shelf ids by category level. Each int id is turned into a string for
        // lookup, and ids with no category, or with a level outside 1–3, are skipped.
        if (mLvdId != null) {
            List<Integer> allLvd = mLvdManager.getAllShelvesIdByIdLvd(mLvdId);
            List<Category> n1Cat = new ArrayList<>();
            List<Category> n2Cat = new ArrayList<>();
            List<Category> n3Cat = new ArrayList<>();
            Category category;
            for (int id : allLvd) {
                category = mShelvesManager.getCategory(id + "");
                if (category != null) {
                    switch (category.getLevel()) {
                        case 1:
                            n1Cat.add(category);
                            break;
                        case 2:
                            n2Cat.add(category);
                            break;
                        case 3:
                            n3Cat.add(category);
                            break;
                    }
                }
            }
            // A level wins only when it holds exactly one category, and deeper levels are tried
            // first.
            if (n3Cat.size() == 1) {
                mLvdClickableBannerCat = n3Cat.get(0);
            } else if (n2Cat.size() == 1) {
                mLvdClickableBannerCat = n2Cat.get(0);
            } else if (n1Cat.size() == 1) {
                mLvdClickableBannerCat = n1Cat.get(0);
            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run before unbind, since unbinding clears the bound level2ScrollView field.
        level2ScrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        mUnbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These four values are read back in onCreate on re-creation.
        outState.putSerializable(STATE_CATEGORIES_MAP, categoriesMap);
        outState.putParcelable(STATE_CURRENT_CATEGORY, currentSelectedCat);
        outState.putParcelable(STATE_CURRENT_EXPANDED_CATEGORY, currentExpandedCat);
        outState.putInt(STATE_SCROLL_Y, yScrollPosition);
    }


    private LoaderManager.LoaderCallbacks<Collection<Level2CategoryView>> level2AndLevel3loaderCallbacks
            = new LoaderManager.LoaderCallbacks<Collection<Level2CategoryView>>() {
        @Override
        public Loader<Collection<Level2CategoryView>> onCreateLoader(int id, Bundle args) {
            // Passes categoriesMap by reference, so the map built in the background is kept by the
            // fragment for saving and later loads.
            return new Level2AndLevel3Loader(getActivity(), rootCategory, categoriesMap);
        }

        @Override
        public void onLoadFinished(Loader<Collection<Level2CategoryView>> loader, Collection<Level2CategoryView> data) {
            // Once destroyed, a later initLoader runs a new load instead of delivering these views
            // again, since they are now attached to this container.
            getLoaderManager().destroyLoader(LOADER_ID);

            int transitionDuration = 300;
            AlphaAnimation fadeOutAnimation = new AlphaAnimation(1f, 0f);
            fadeOutAnimation.setDuration(transitionDuration);
            // A 300 ms fade is started on the progress container, which is then set to GONE right
            // away.
            progressBarContainer.startAnimation(fadeOutAnimation);

            progressBarContainer.setVisibility(View.GONE);
            for (Level2CategoryView view : data) {
                // With a single level-2 entry, that entry is always treated as expanded.
                if (data.size() == 1) {
                    currentExpandedCat = view.getCategory();
                }
                level2Container.addView(view);
                view.setCallback(level2Callback, level3Callback);

                // Each view gets its expanded flag plus the selected category, so a restored or
                // preselected state is drawn on first display.
                if (view.getCategory().equals(currentExpandedCat)) {
                    view.setState(true, currentSelectedCat);
                } else {
                    view.setState(false, currentSelectedCat);
                }
            }

            // Only positive offsets are restored, matching the scroll listener, which records only
            // positive values. The scroll is posted so it runs after this callback, once the added
            // children are in the container, and the null check covers a view unbound in the
            // meantime.
            if (yScrollPosition > 0) {
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new Runnable() {
                    public void run() {
                        if (level2ScrollView != null) {
                            level2ScrollView.scrollTo(0, yScrollPosition);
                        }
                    }
                });
            }
        }

        @Override
        public void onLoaderReset(Loader<Collection<Level2CategoryView>> loader) {
            // nothing to do
        }
    };

    /**
     * Static loader that builds level-2 views off the main thread. It talks to the fragment only
     * through the map it is given and the static mLv2Map and mSubN2Category.
     */
    public static class Level2AndLevel3Loader extends BaseAsyncTaskLoader<Collection<Level2CategoryView>> {

        @Inject
        ShelvesManager shelvesManager;
        @Inject
        ChronoFavoriteManager favoriteManager;

        @Inject
        ChronoShelvesManager chronoShelvesManager;

        private final Category rootCategory;
        private final Context originalContext;
        /**
         * The cast needs a LinkedHashMap, which the fragment's categoriesMap field always is.
         */
        private LinkedHashMap<Category, Collection<Category>> currentCategoriesMap;

        public Level2AndLevel3Loader(Context context, Category rootCategory, Map<Category, Collection<Category>> categoriesMap) {
            super(context);
            DIManagerChronoDrive.getComponent().inject(this);
            this.originalContext = context;
            this.rootCategory = rootCategory;
            this.currentCategoriesMap = (LinkedHashMap<Category, Collection<Category>>) categoriesMap;
        }

        /**
         * Loader keeps only the application context, so the context passed in is preferred for
         * inflating views, with getContext as the fallback.
         */
        protected Context getOriginalContext() {
            return originalContext != null ? originalContext : getContext();
        }

        @Override
        public Collection<Level2CategoryView> loadInBackground() {
            Collection<Level2CategoryView> level2Views = new ArrayList<>();

            // Load subCategories
            if (currentCategoriesMap.size() == 0) {
                Collection<Category> subCategories = shelvesManager.getSubCategories(rootCategory);
                for (Category subCategory : subCategories) {

                    // Should not display categories with no products inside
                    if (shelvesManager.getProductQuantityForCategoryId(subCategory) > 0) {

                        Collection<Category> n3Categories = new ArrayList<>();
                        for (Category n3Category : shelvesManager.getSubCategories(subCategory)) {
                            // A child whose identifier contains "_A", and whose part before the
                            // first "_" has a favorite, is replaced by the static category with
                            // every "A" in the identifier turned into "F". For example, "123_A"
                            // becomes "123_F". Such entries skip the product count check.
                            if (n3Category.getIdentifier().contains("_A") &&
                                    favoriteManager.hasFavorite(n3Category.getIdentifier().split("_")[0])) {

                                Category subCategoryFav = chronoShelvesManager.getStaticCategory("0F");
                                subCategoryFav.setIdentifier(n3Category.getIdentifier().replace("A", "F"));
                                n3Categories.add(subCategoryFav);
                            } else {
                                // Should not display categories with no products inside

                                if (shelvesManager.getProductQuantityForCategoryId(n3Category) > 0) {
                                    n3Categories.add(n3Category);
                                }
                            }


                        }

                        currentCategoriesMap.put(subCategory, n3Categories);
                    }
                }
            }


            // Keyed by identifier in map order, so mLv2Map lookups by identifier find the view
            // built here.
            final LinkedHashMap<String, Level2CategoryView> loadedViews = new LinkedHashMap<>();
            for (Map.Entry<Category, Collection<Category>> categoriesEntry : currentCategoriesMap.entrySet()) {
                Level2CategoryView level2View = new Level2CategoryView(getOriginalContext());
                level2View.setCategory(categoriesEntry.getKey(), categoriesEntry.getValue());
                level2Views.add(level2View);
                loadedViews.put(categoriesEntry.getKey().getIdentifier(), level2View);
            }

            // Published on the main looper, where clicks read mLv2Map. Views of earlier loads are
            // dropped.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    mLv2Map.clear();
                    mLv2Map.putAll(loadedViews);
                }
            });

            // Runs only when the preselected level-2 category is among the loaded views. Both
            // posts go to the main looper, and the one that fills mLv2Map is queued first, so by
            // the time the expand runs 600 ms later the map holds the view.
            if (mSubN2Category != null && loadedViews.get(mSubN2Category.getIdentifier()) != null) {
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        if (mSubN2Category != null) {
                            mLv2Map.get(mSubN2Category.getIdentifier()).expand(true);
                            mSubN2Category = null;
                        }
                    }
                }, 600);
            }

            return level2Views;
        }
    }

    /**
     * Expands the tapped view and collapses every other child of the container. The tag and the
     * scroll run only when expand reports true for the tapped view.
     */
    private Level2CategoryView.CategoryClickedCallback level2Callback = new Level2CategoryView.CategoryClickedCallback() {
        @Override
        public void onCategoryClicked(Level2CategoryView level2CategoryView, final Category category) {
            currentExpandedCat = category;
            N2category = category;

            final LinearLayout finalLevel2Container = level2Container;
            for (int i = 0; i < finalLevel2Container.getChildCount(); i++) {

                final Level2CategoryView level2View = (Level2CategoryView) finalLevel2Container.getChildAt(i);
                if (level2View.equals(level2CategoryView) && level2View.expand(true)) {
                    tagManager.sendTagEventClick("menu", "rayons", rootCategory.getName() + " | " + category.getName(), null);
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (level2ScrollView != null) {
                                final int scrollStart = level2ScrollView.getScrollY();
                                // Target is the view's Y within the container, read through
                                // ViewHelper.
                                final int scrollTarget = (int) ViewHelper.getY(level2View);
                                Animation a = new Animation() {
                                    @Override
                                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                                        if (level2ScrollView != null) {
                                            // Interpolates the scroll from its start to the
                                            // target. For example, with start 0, target 800 and
                                            // interpolated time 0.5, it scrolls to 400, easing out
                                            // over 300 ms after a 300 ms delay.
                                            level2ScrollView.scrollTo(0, (int) (scrollStart + interpolatedTime * (scrollTarget - scrollStart)));
                                        }
                                    }
                                };
                                a.setDuration(300);
                                a.setInterpolator(new DecelerateInterpolator());
                                level2ScrollView.startAnimation(a);
                            }
                        }
                    }, 300);
                } else {
                    level2View.collapse(true);
                }
            }


        }
    };

    /**
     * Runs for a level-3 tap, and also from onClick for a level-3 banner. It selects the category,
     * sends a tag, redraws every level-2 view, posts the event and sets the provenance.
     */
    private CategoryClickedCallBackLevel3 level3Callback = new CategoryClickedCallBackLevel3() {
        @Override
        public void onCategoryClicked(Category category) {
            currentSelectedCat = category;
            String action;
            String context;
            // One specific root identifier gets a different tag action and only the category name
            // as context. Otherwise the context reads like "Root | Level2 | Leaf", with the middle
            // part left out when N2category is null.
            if (rootCategory.getIdentifier().equals("12639211")) {
                action = "en 1 clic";
                context = category.getName();
            } else {
                action = "rayons";
                context = rootCategory.getName() + " | " + (N2category != null ? N2category.getName() + " | " : "") + category.getName();
            }
            tagManager.sendTagEventClick("menu", action, context, null);

            // A category flagged as having no products is marked as having them, and a warning is
            // logged before the event is posted.
            if (!currentSelectedCat.isHasProducts()) {
                currentSelectedCat.setHasProducts(true);
                Timber.w(">> CAUTION <<");
            }
            // The expanded view stays expanded and every view shows the new selection. This is
            // skipped when no level-2 category is expanded.
            if (currentExpandedCat != null) {

                for (int i = 0; i < level2Container.getChildCount(); i++) {
                    Level2CategoryView level2View = (Level2CategoryView) level2Container.getChildAt(i);
                    level2View.setState(currentExpandedCat.equals(level2View.getCategory()), currentSelectedCat);
                }
            }

            // The redirection flag is always false from this fragment.
            parentBus.post(new OnCategoryClickedEvent(currentSelectedCat, false));
            provenanceManager.setProvenance(new ProvenanceManager.Provenance("ARBO", category.getIdentifier()));
        }
    };

    /**
     * Posted on the parent bus when the back row is tapped.
     */
    public static class OnBackButtonEvent {

    }

    /**
     * Carries the selected category and a redirection flag to the parent bus listener.
     */
    public static class OnCategoryClickedEvent {

        private final Category category;
        boolean isLvdRedirection;

        public OnCategoryClickedEvent(Category category, boolean isRedirection) {
            this.category = category;
            this.isLvdRedirection = isRedirection;
        }

        public Category getCategory() {
            return category;
        }

        public boolean isLvdRedirection() {
            return isLvdRedirection;
        }
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            parentBus.post(new OnBackButtonEvent());
        }
    };

    /**
     * Records only positive offsets, so scrolling back to the top leaves the last positive value
     * in place for saving and restoring.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {

            if (level2ScrollView != null && level2ScrollView.getScrollY() > 0) {
                yScrollPosition = level2ScrollView.getScrollY();
            }
        }
    };
}
