/*
 * Shows a scrolling product list for either a category shelf or an LVD selection, and keeps a
 * Compose filter overlay and a sliding action bar in step with the scroll. onCreate starts a
 * skeleton, builds the RecyclerView and lets initContent choose the mode. The view model then
 * answers through the view callbacks (onProductsLoaded, onProductsReloaded, onSelectionLoaded,
 * onNextPageLoaded, onCategoryChanged). Each callback rebuilds or extends the shared `items` list
 * and hands it to the adapter. The scroll listener reads that same list and the scroll fields to
 * request the next page, show or hide the action bar, slide the overlay and report which products
 * are on screen.
 */
package com.lanlevio.chronodrive.ui.list.product

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.core.view.doOnLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.compose.ComposeMainActivity
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerFacetValue
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerProvenance
import com.lanlevio.chronodrive.di.base.BaseProductListActivity
import com.lanlevio.chronodrive.model.api.cms.banner.shop.CmsNewsOrPromoBanner
import com.lanlevio.chronodrive.model.api.cms.category.CmsCategoryHeaderContent
import com.lanlevio.chronodrive.model.api.cms.favorites.CmsFavoritesBanner
import com.lanlevio.chronodrive.model.api.cms.pushlist.PushListBanner
import com.lanlevio.chronodrive.model.api.cms.search.CmsSearchBanner
import com.lanlevio.chronodrive.model.category.Category
import com.lanlevio.chronodrive.model.category.CategoryBanner
import com.lanlevio.chronodrive.model.category.CategoryFilterBarPlaceholder
import com.lanlevio.chronodrive.model.category.ProductsLoading
import com.lanlevio.chronodrive.model.category.featuredsection.FeaturedSection
import com.lanlevio.chronodrive.model.category.featuredsell.FeaturedSell
import com.lanlevio.chronodrive.model.category.featuredsell.FeaturedSellMetaData
import com.lanlevio.chronodrive.model.category.filter.FacetValue
import com.lanlevio.chronodrive.model.category.kamino.KaminoElement
import com.lanlevio.chronodrive.model.category.kamino.KaminoTotem
import com.lanlevio.chronodrive.model.category.lvd.Lvd
import com.lanlevio.chronodrive.model.category.lvd.LvdBanner
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType
import com.lanlevio.chronodrive.model.deeplink.Deeplink
import com.lanlevio.chronodrive.model.deeplink.DeeplinkCategoryFilter
import com.lanlevio.chronodrive.model.filters.FilterManagerSnapshot
import com.lanlevio.chronodrive.model.product.ClientFeedback
import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.product.ProductsDataWithResponseTime
import com.lanlevio.chronodrive.model.tracking.provenance.Provenance
import com.lanlevio.chronodrive.model.ui.ProductCount
import com.lanlevio.chronodrive.model.ui.ShelfHeader
import com.lanlevio.chronodrive.ui.list.ProductListContainerActivity
import com.lanlevio.chronodrive.util.shopping_tools.AllParameters
import com.lanlevio.chronodrive.util.shopping_tools.LvdParameters
import com.lanlevio.chronodrive.util.shopping_tools.OpecoParameters
import com.lanlevio.chronodrive.util.shopping_tools.ShoppingToolsHelper
import com.lanlevio.chronodrive.widget.layoutmanager.NpaGridLayoutManager
import com.lanlevio.chronodrive.widget.layoutmanager.NpaLinearLayoutManager
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityProductListBinding
import unnamed.AppEventBus
import unnamed.AppSnackbar
import unnamed.AppUtils
import unnamed.ApplicationComponent
import unnamed.AvailabilityBottomSheet
import unnamed.ColorMode
import unnamed.ComposeRoutes
import unnamed.DeeplinkHandledEvent
import unnamed.DeeplinkManager
import unnamed.DeeplinkType
import unnamed.DialogHelper
import unnamed.DisposableBag
import unnamed.GridSpacingItemDecoration
import unnamed.HuntingGameManager
import unnamed.HuntingGameStatus
import unnamed.KaminoTrackingManager
import unnamed.LinearSpacingItemDecoration
import unnamed.ListHeaderMode
import unnamed.LoginDialogListener
import unnamed.LoginRequiredDialog
import unnamed.NavigationMode
import unnamed.ProductBottomSheet
import unnamed.ProductListAdapter
import unnamed.ProductListListener
import unnamed.ProductListOverlay
import unnamed.ProductListOverlayState
import unnamed.ProductListType
import unnamed.ProductListViewModel
import unnamed.ProvenanceOrigin
import unnamed.RefreshEvent
import unnamed.RestrictionCategoryType
import unnamed.RestrictionDialog
import unnamed.SkeletonHandle
import unnamed.SkeletonLoader
import unnamed.SnackbarType
import unnamed.SubjectObserver
import unnamed.gone
import unnamed.isNotNullNorEmpty
import unnamed.noRippleClickable
import unnamed.visible

/**
 * Activité de la liste de produits : rayon (shelf) ou sélection LVD
 */
class ProductListActivity : BaseProductListActivity<ActivityProductListBinding, ProductListViewModel>(),
    ProductListView, ProductListListener, SubjectObserver {

    /**
     * Builds the launch intents for this screen. Every argument goes into a string-keyed extra,
     * with objects stored as JSON. Whatever reads them must use the same keys; in the code shown
     * here, only EXTRA_LVD_PROVENANCE is read back directly, in initContent.
     */
    companion object {
        fun newCategoryIntent(
            activity: Activity,
            category: Category,
            isFromOpeco: Boolean,
            shoppingToolsParams: AllParameters?,
            deeplinkCategoryFilters: DeeplinkCategoryFilter?,
        ): Intent {
            // Shelf mode. The category is always present. The shopping-tools parameters and the
            // deeplink filters are optional, and when they are null the safe calls store a null
            // string extra.
            val intent = Intent(activity, ProductListActivity::class.java)
            intent.putExtra("EXTRA_CATEGORY", category.toJson())
            intent.putExtra("EXTRA_FROM_OPECO", isFromOpeco)
            intent.putExtra("EXTRA_SHOPPING_TOOLS_PARAMS", shoppingToolsParams?.toJson())
            intent.putExtra("EXTRA_DEEPLINK_CATEGORY_FILTERS", deeplinkCategoryFilters?.toJson())
            return intent
        }

        /**
         * LVD mode. originalShelfId defaults to an empty string rather than null, while categoryId
         * defaults to null, so the two extras differ when the caller leaves both out.
         */
        fun newLvdIntent(
            activity: Activity,
            lvd: Lvd,
            provenance: Provenance,
            isFromOpeco: Boolean = false,
            shoppingToolsParams: AllParameters? = null,
            originalShelfId: String? = "",
            categoryId: String? = null,
        ): Intent {
            val intent = Intent(activity, ProductListActivity::class.java)
            intent.putExtra("EXTRA_LVD", lvd.toJson())
            // Serialized through the Provenance companion. initContent parses it back and falls
            // back to an empty NONE provenance when the extra is missing.
            intent.putExtra("EXTRA_LVD_PROVENANCE", Provenance.toJson(provenance))
            intent.putExtra("EXTRA_FROM_OPECO", isFromOpeco)
            // onLvdClick passes the current category id as originalShelfId and the LVD's own
            // categoryId as categoryId, so the two extras can hold different ids.
            intent.putExtra("EXTRA_ORIGINAL_CATEGORY_ID", originalShelfId)
            intent.putExtra("EXTRA_STORY_CATEGORY_ID", categoryId)
            intent.putExtra("EXTRA_SHOPPING_TOOLS_PARAMS", shoppingToolsParams?.toJson())
            return intent
        }
    }

    /**
     * The injected fields are lateinit and are filled by injectDependencies. Reading any of them
     * before applicationComponent.inject(this) has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var deeplinkManager: DeeplinkManager

    /**
     * Holds the "do not show again" flags for the ordered, DLC and deposit dialogs, the Tinder
     * onboarding flag, and the counter and cooldown timestamp for the notification consent dialog.
     */
    @Inject
    lateinit var prefs: SharedPreferences

    @Inject
    lateinit var kaminoTrackingManager: KaminoTrackingManager

    @Inject
    lateinit var huntingGameManager: HuntingGameManager

    /**
     * Stays null until the first onProductsLoaded or onSelectionLoaded builds an adapter. Every
     * use goes through a safe call, so refreshes, loaders and page appends that arrive earlier are
     * silently dropped.
     */
    private var adapter: ProductListAdapter? = null

    /**
     * setupRecyclerView initializes only one of these two managers, chosen by R.bool.is_tablet.
     * That is why every reader checks isInitialized and falls back to -1 or null.
     */
    private lateinit var linearLayoutManager: NpaLinearLayoutManager
    private lateinit var gridLayoutManager: NpaGridLayoutManager

    /**
     * Flat list of rows of mixed types: headers, placeholders, banners, featured sells, products
     * and loaders. Loads replace it with a new list instead of changing it in place, and the
     * adapter receives that same new list, so positions in `items` and adapter positions match.
     */
    private var items: ArrayList<Any> = ArrayList()

    private val disposables = DisposableBag()
    private var spacingDecoration: RecyclerView.ItemDecoration? = null
    /**
     * Set by the back handler once it has called viewModel.onExit, so that onDestroy does not call
     * onExit a second time when the activity finishes.
     */
    private var exitHandled = false
    /**
     * Height of the scrolling action bar, measured after layout. It is the slide distance in
     * setActionBarVisible and offsets the lowest overlay translation. It stays 0 until the first
     * layout.
     */
    private var footerHeight: Int = 0
    /**
     * Reported in pixels by the overlay's first height callback. It is added to the upper
     * translation limit while the action bar is shown.
     */
    private var navBarHeight: Int = 0

    /**
     * Full height of the Compose overlay in pixels, taken from onGloballyPositioned. It sets how
     * far the overlay may slide up out of view.
     */
    private var collapseThreshold: Int = 0
    /**
     * When true, the next upward scroll snaps the overlay to its limit instead of following the
     * finger. The listener always clears it afterwards.
     */
    private var translationLocked: Boolean = false
    private var actionBarShown = false
    private var actionBarHeight: Int = 0
    /**
     * Running sum of every dy the listener has seen, so it tracks the scroll offset only
     * approximately. It is reset to 0 whenever the first row is fully visible. previousScrollY
     * keeps the value from before the latest event so the listener can compute the delta.
     */
    private var scrollY: Int = 0
    private var previousScrollY: Int = 0
    /**
     * Overlay-reported height in pixels. In shelf mode it is the scroll offset around which the
     * action bar appears.
     */
    private var scrollRange: Int = 0
    private var orientationListener: OrientationEventListener? = null
    /**
     * Set only in LVD mode by initContent. In shelf mode it stays null, and onAddToCart then asks
     * the view model for a provenance instead.
     */
    private var provenance: Provenance? = null

    private val animationDuration: Long = 200L

    /**
     * Set once in initContent. LVD mode changes the CMS name given to the push-list banner, the
     * tracking label and whether product sheets offer the LVD entry.
     */
    private var listType: ProductListType = ProductListType.NONE
    /**
     * The first onResume follows onCreate, which already called viewModel.init, so only later
     * resumes refresh the view model and track the push-list swipe.
     */
    private var firstResume = true

    //Skeleton loading
    private var loadingInProgress: Boolean = false
    private var skeletonAnimator: SkeletonHandle? = null

    //Cross Sell
    private var crossSellEnabled: Boolean = true
    /**
     * Ids of products whose cross-sell has already been opened, so the same product never opens it
     * again. removeUnavailableCrossSells drops ids whose cart quantity has fallen to 0, which lets
     * those products open it again.
     */
    private var expandedCrossSellIds: MutableList<String> = mutableListOf()

    /**
     * State holder for the Compose overlay. This activity pushes title, counts, sort, filters and
     * action-bar state into it, and initOverlay collects its state flow to draw the overlay.
     */
    private val sitesManager = ProductListOverlayState()

    /**
     * References to the open sheets and dialogs, kept so that onPause can dismiss them and drop
     * the references.
     */
    private var antiRoutineSheet: ProductBottomSheet? = null
    private var productSheet: ProductBottomSheet? = null
    private var availabilitySheet: AvailabilityBottomSheet? = null
    private var restrictionDialog: RestrictionDialog? = null
    private var newsDialog: LoginRequiredDialog? = null

    /**
     * Number of header rows placed before the first product. addPushListBanner uses it to place
     * its banner. addHeaderItems resets it, and the other add* builders increment it. The LVD
     * banner is not counted.
     */
    private var headerItemCount: Int = 0

    /**
     * Runs on every scroll step. In order, it asks for the next page when near the end, updates
     * the scroll offset, handles the action bar in either LVD or shelf mode, slides the overlay in
     * shelf mode, and reports the visible products.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // A safe cast works for both managers, because GridLayoutManager extends
            // LinearLayoutManager.
            val linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager

            if (!loadingInProgress && linearLayoutManager != null && viewModel.hasNextPage()) {
                val lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
                // Loads the next page once the last visible row is within 10 of the end. For
                // example, with 50 rows, reaching position 40 triggers it. With no adapter the
                // limit becomes Int.MAX_VALUE, so loading never starts.
                if (lastVisiblePosition >= (adapter?.itemCount?.minus(10) ?: Int.MAX_VALUE)) {
                    loadNextPage()
                }
            }

            this@ProductListActivity.previousScrollY = scrollY
            this@ProductListActivity.scrollY += dy

            // LVD mode uses the first row's height as its threshold and returns early, so the
            // overlay translation below is never applied here.
            if (viewModel.getLvd() != null) {
                val firstVisiblePosition = firstVisiblePosition
                val firstView = findChildViewAt(firstVisiblePosition)

                if (firstVisiblePosition == 0) {
                    firstView?.let { view ->
                        val elementHeight = view.height

                        // For example, a 600 px header with a 150 px bar shows the bar once
                        // scrolling down passes scrollY 450, and hides it again when scrolling up
                        // goes back below 450.
                        if (dy > 0 && scrollY > elementHeight - actionBarHeight && !actionBarShown) {
                            setActionBarVisible(true)
                        } else if (dy < 0 && scrollY < elementHeight - actionBarHeight && actionBarShown) {
                            setActionBarVisible(false)
                        }

                        // Keeps the overlay hidden while the top of the header is still on screen.
                        if (scrollY < elementHeight - actionBarHeight) {
                            binding.overlayComposeView.visibility = View.GONE
                        }
                    }
                } else if (firstVisiblePosition > 0 && !actionBarShown) {
                    // Any later row at the top means the header has scrolled away, so the bar is
                    // shown without a height check.
                    setActionBarVisible(true)
                }
                updateVisibleItems()
                return
            }

            // Shelf mode: the bar appears once scrollY reaches scrollRange - actionBarHeight.
            // Every scrollY that fails that test is also below scrollRange, so the bar hides as
            // soon as the offset drops back under that same point.
            if (scrollY >= scrollRange - actionBarHeight) {
                if (!actionBarShown) {
                    setActionBarVisible(true)
                }
            } else if (scrollY < scrollRange && actionBarShown) {
                setActionBarVisible(false)
            }

            // Only one manager is ever initialized, so the order of the checks here does not
            // matter.
            val firstCompletelyVisiblePosition = if (this@ProductListActivity::linearLayoutManager.isInitialized) {
                this@ProductListActivity.linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            } else if (this@ProductListActivity::gridLayoutManager.isInitialized) {
                gridLayoutManager.findFirstCompletelyVisibleItemPosition()
            } else {
                -1
            }

            sitesManager.setActionBarShown(actionBarShown)
            // Scrolling down moves the overlay up by the same delta, clamped at -collapseThreshold
            // + footerHeight. For example, with a 300 px overlay and a 120 px footer, it stops at
            // -180.
            if (dy > 0) {
                val diff = scrollY - previousScrollY
                val targetTranslation = binding.overlayComposeView.translationY - diff
                val minTranslation = -collapseThreshold.toFloat() + footerHeight
                binding.overlayComposeView.translationY = max(targetTranslation, minTranslation)
            } else {
                // Scrolling up moves the overlay back down by the delta. It is capped at 0 while
                // the bar is hidden, or at -collapseThreshold + actionBarHeight + navBarHeight
                // while the bar is shown.
                val diff = previousScrollY - scrollY
                val maxTranslation: Number =
                    if (!actionBarShown) 0.0f else -collapseThreshold + actionBarHeight + navBarHeight
                val targetTranslation = binding.overlayComposeView.translationY + diff
                if (translationLocked) {
                    binding.overlayComposeView.translationY = if (maxTranslation == -actionBarHeight) {
                        maxTranslation.toFloat()
                    } else {
                        min(targetTranslation, maxTranslation.toFloat())
                    }
                    translationLocked = false
                } else if (diff > 0) {
                    binding.overlayComposeView.translationY = min(targetTranslation, maxTranslation.toFloat())
                }
            }
            // Once the first row is fully visible, the offset, the overlay position and the bar
            // are reset without animation, which corrects any drift in the summed dy.
            if (firstCompletelyVisiblePosition == 0) {
                scrollY = 0
                binding.overlayComposeView.translationY = 0f
                setActionBarVisible(false, false)
                sitesManager.setActionBarShown(false)
            }

            updateVisibleItems()
        }
    }

    /**
     * The picker returns the chosen filters and sort as JSON under "filters_and_sort". If that
     * JSON does not parse, the restore is skipped but the reload still runs. A non-OK result
     * leaves the filters as they were.
     */
    private val filtersLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val prefsString = result.data?.getStringExtra("filters_and_sort")
            FilterManagerSnapshot.fromJson(prefsString)?.let { viewModel.getFilterManager().restore(it) }
            viewModel.reloadWithFilters()
        }
    }

    /**
     * Reports the products on screen. The keys are product ordinals, not row positions. For
     * example, with items [header, banner, P0, P1, P2] and rows 1 to 3 visible, the map is {0: P0,
     * 1: P1}.
     */
    private fun updateVisibleItems() {
        val first: Int = if (this::gridLayoutManager.isInitialized) {
            gridLayoutManager.findFirstVisibleItemPosition()
        } else if (this::linearLayoutManager.isInitialized) {
            linearLayoutManager.findFirstVisibleItemPosition()
        } else {
            -1
        }
        val last: Int = if (this::gridLayoutManager.isInitialized) {
            gridLayoutManager.findLastVisibleItemPosition()
        } else if (this::linearLayoutManager.isInitialized) {
            linearLayoutManager.findLastVisibleItemPosition()
        } else {
            -1
        }

        // Gives up when nothing is laid out or when the layout is ahead of `items`, such as while
        // a swap is still pending.
        if (first < 0 || last == -1 || last > items.size - 1) return
        val map = HashMap<Int, Product>()
        var count = 0
        for ((index, o) in items.withIndex()) {
            if (index in first..last && o is Product) {
                map[count] = o
            }
            if (o is Product) {
                count++
            }
        }
        if (map.isNotEmpty()) {
            viewModel.trackDisplayedProducts(map)
        }
    }

    /**
     * Returns -1 when no manager exists yet, so callers must treat negative values as "no rows".
     */
    private val firstVisiblePosition: Int
        get() = if (this::linearLayoutManager.isInitialized) {
            linearLayoutManager.findFirstVisibleItemPosition()
        } else if (this::gridLayoutManager.isInitialized) {
            gridLayoutManager.findFirstVisibleItemPosition()
        } else {
            -1
        }

    /**
     * Returns null both when no manager exists and when that position is not currently laid out.
     */
    private fun findChildViewAt(position: Int): View? =
        if (this::linearLayoutManager.isInitialized) {
            linearLayoutManager.findViewByPosition(position)
        } else if (this::gridLayoutManager.isInitialized) {
            gridLayoutManager.findViewByPosition(position)
        } else {
            null
        }

    /**
     * Sets the flag before animating, so the animation listener reads the final state. A
     * non-animated call just sets visibility. The slide moves by footerHeight. The bar becomes
     * visible when the show slide starts and becomes GONE only when the hide slide ends, so it
     * stays on screen while sliding out. clearAnimation cancels any slide still running.
     */
    fun setActionBarVisible(visible: Boolean, animate: Boolean = true) {
        actionBarShown = visible
        binding.scrollingActionBarCl.clearAnimation()
        if (!animate) {
            binding.scrollingActionBarCl.visibility = if (visible) View.VISIBLE else View.GONE
        } else {
            val animation = TranslateAnimation(
                0f, 0f,
                if (visible) -footerHeight.toFloat() else 0f,
                if (visible) 0f else -footerHeight.toFloat()
            ).apply {
                duration = animationDuration
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(p0: Animation?) {
                        if (!actionBarShown) {
                            binding.scrollingActionBarCl.visibility = View.GONE
                        }
                    }

                    override fun onAnimationRepeat(p0: Animation?) {
                        // no-op
                    }

                    override fun onAnimationStart(p0: Animation?) {
                        if (actionBarShown) {
                            binding.scrollingActionBarCl.visibility = View.VISIBLE
                        }
                    }
                })
            }
            binding.scrollingActionBarCl.startAnimation(animation)
        }
    }

    override fun createViewModel(): ProductListViewModel {
        return ProductListViewModel(this)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityProductListBinding {
        return ActivityProductListBinding.inflate(layoutInflater)
    }

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    /**
     * The skeleton stays on screen until hideSkeleton runs from one of the load callbacks. The
     * RecyclerView and its scroll listener exist before initContent asks the view model to load
     * anything. The overlay content is set last.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showNotificationConsentDialog()
        skeletonAnimator =
            SkeletonLoader
                .attach(binding.skeletonContainer)
                .layout(R.layout.skeleton_activity_product_list)
                .start()

        binding.scrollingBackButton.setOnClickListener { finish() }
        binding.scrollingCartButton.color = ColorMode.LIGHT
        binding.defaultBackButton.setOnClickListener { finish() }
        binding.defaultCartButton.color = ColorMode.DARK

        // actionBarHeight stays 0 until this first layout pass, so scroll thresholds computed
        // before it ignore the bar.
        binding.scrollingActionBarCl.doOnLayout { view ->
            actionBarHeight = view.height
        }

        // Turns off item change animations for this list; the accessibility branches set it to
        // null again later.
        binding.list.itemAnimator = null
        setupRecyclerView()

        initContent()

        binding.scrollingCartButton.setOnClickListener { onCartClick() }

        // The LVD cart button is wired only when the LVD has a selection, which is also when
        // initContent shows the LVD header.
        val lvd = viewModel.getLvd()
        if (lvd != null && lvd.selection != null) {
            binding.lvdCartButton.setOnClickListener { onCartClick() }
        }
        binding.cartClickArea.setOnClickListener { onCartClick() }

        // Shows the no-internet view but still initializes the view model below.
        if (!AppUtils.isNetworkAvailable(this)) {
            showNoInternet(binding.productListContainerFl)
        }

        viewModel.init()
        registerDisposable(disposables)

        registerBackHandler()

        initOverlay()
    }

    /**
     * Back presses tell the view model that the screen is being left before finishing. exitHandled
     * stops onDestroy from repeating that call.
     */
    fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onExit()
                exitHandled = true
                finish()
            }
        })
    }

    /**
     * onExit also runs here when the activity finishes some other way, such as through finish()
     * from a button, but only if the back handler did not already call it.
     */
    override fun onDestroy() {
        super.onDestroy()
        orientationListener?.disable()
        viewModel.clear()
        disposables.dispose()
        if (isFinishing && !exitHandled) {
            viewModel.onExit()
        }
    }

    /**
     * Dismisses every sheet and dialog this screen opened and drops the references, so none
     * survive into another state, then flushes the tracker.
     */
    override fun onPause() {
        super.onPause()
        antiRoutineSheet?.dismiss()
        antiRoutineSheet = null
        productSheet?.dismiss()
        productSheet = null
        availabilitySheet?.dismiss()
        availabilitySheet = null
        restrictionDialog?.dismiss()
        restrictionDialog = null
        newsDialog?.dismiss()
        newsDialog = null
        hfTracker.flush()
    }

    /**
     * Restores the saved filter snapshot into the filter manager on every resume, or resets the
     * manager when there is no snapshot.
     */
    override fun onResume() {
        super.onResume()
        if (!firstResume) {
            viewModel.refresh()
            trackPushListSwipe()
        }
        firstResume = false
        val snapshot = viewModel.getFilterSnapshot()
        if (snapshot != null) {
            viewModel.getFilterManager().restore(snapshot)
        } else {
            viewModel.getFilterManager().reset(null)
        }
        onViewResumed()
    }

    /**
     * Request 140: result 151 is passed up together with its data and this screen closes; any
     * other result refreshes the cart. Request 300 refreshes the adapter after a 500 ms delay, and
     * only when rows are laid out. Requests 120 and 250 come from onLvdClick: 151 is passed up
     * without data, and 9999 is the code set by onCloseWithError and onFatalError, shown here as a
     * general error.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            140 -> {
                if (resultCode == 151) {
                    setResult(151, data)
                    finish()
                } else {
                    viewModel.refreshCart()
                }
            }

            300 -> {
                val firstVisiblePos: Int
                val lastVisiblePos: Int
                if (this::linearLayoutManager.isInitialized) {
                    firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition()
                    lastVisiblePos = linearLayoutManager.findLastVisibleItemPosition()
                } else if (this::gridLayoutManager.isInitialized) {
                    firstVisiblePos = gridLayoutManager.findFirstVisibleItemPosition()
                    lastVisiblePos = gridLayoutManager.findLastVisibleItemPosition()
                } else {
                    firstVisiblePos = -1
                    lastVisiblePos = -1
                }

                if (firstVisiblePos > -1 && lastVisiblePos > -1) {
                    AppUtils.postDelayed({ adapter?.refresh() }, 500L)
                }
            }

            120, 250 -> {
                if (resultCode == 151) {
                    setResult(151)
                    finish()
                } else if (resultCode == 9999) {
                    showGeneralError()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun refreshAdapter() {
        adapter?.refresh()
    }

    override fun onCugSelected(cug: String) {
    }

    /**
     * Shows the loader, then copies the picker's facet value into a FacetValue for the view model
     * to toggle; the loader is hidden again in hideSkeleton.
     */
    fun applyFacetValue(facetValue: FiltersPickerFacetValue) {
        binding.loaderLc.visible()
        viewModel.toggleFacetValue(
            FacetValue(
                facetValue.code,
                facetValue.label,
                facetValue.parentFacetCode,
                facetValue.isSelected,
                resultCount = facetValue.resultCount,
            )
        )
    }

    /**
     * crossSellEnabled flips on every show request, so only every other request can open one. For
     * example, the first request may open product A; the second cannot open anything, whatever it
     * is; the third may open again, but never for an id already in the expanded list.
     */
    override fun onCrossSellVisibilityChanged(product: Product, shouldShow: Boolean) {
        if (shouldShow) {
            product.isCrossSellOpen = crossSellEnabled && product.hasCrossSell() && !isCrossSellExpanded(product.id)
            crossSellEnabled = !crossSellEnabled
            if (product.isCrossSellOpen) {
                expandedCrossSellIds.add(product.id)
            }
            return
        }
        product.isCrossSellOpen = false
    }

    override fun onNoInternet() {
        showNoInternet(binding.productListContainerFl)
    }

    override fun onSearchBannerLoaded(searchBanner: CmsSearchBanner) {
    }

    override fun onRefreshRequested() {
        refreshAdapter()
    }

    override fun showAlert(messageResourceId: Int) {
        AppSnackbar.show(this, binding.root, SnackbarType.ALERT, getString(messageResourceId))
    }

    override fun onProductUnavailable() {
        if (AppUtils.isAccessibilityEnabled(this)) {
            binding.root.announceForAccessibility(getString(R.string.accessibility_announce_product_unavailable_error))
        }
        AppSnackbar.show(this, binding.root, SnackbarType.ALERT, getString(R.string.snack_product_unavailable), false)
    }

    /**
     * Goes home and closes every activity in this task.
     */
    override fun onSessionExpired() {
        navigateToHome(true)
        finishAffinity()
    }

    /**
     * Marks the matching product in `items` as having 0 stock, then follows the same path as a
     * quantity change.
     */
    override fun onProductOutOfStock(product: Product, position: Int) {
        items.filterIsInstance<Product>().firstOrNull { it.id == product.id }?.updateRemainingStock(0L)
        onProductQuantityChanged(position)
    }

    override fun onQuantityRestricted(restrictionCategoryType: RestrictionCategoryType?, limitQuantity: String) {
        restrictionDialog = DialogHelper.showRestrictionDialog(
            supportFragmentManager,
            restrictionCategoryType,
            limitQuantity,
            isDriveAppSupport,
        )
    }

    override fun onShowProductSheet(product: Product) {
        val category = viewModel.getCategory()
        val isFromOpeco = viewModel.isFromOpeco()
        productSheet = ProductBottomSheet.show(
            this,
            product,
            this,
            supportFragmentManager,
            category,
            isFromProductList = true,
            isFromLongClick = true,
            isFromOpeco = isFromOpeco,
            showLvd = listType != ProductListType.LVD,
        )
    }

    /**
     * Pushes the overlay height into the placeholder row so that the list reserves room under the
     * overlay. The payload lets the adapter update only the height. If there is no placeholder
     * row, nothing happens.
     */
    fun onPlaceholderHeightChanged(heightPx: Int) {
        val placeholderPosition = items.indexOfFirst { it is CategoryFilterBarPlaceholder }
        if (placeholderPosition != -1) {
            val placeholder = items[placeholderPosition] as CategoryFilterBarPlaceholder
            placeholder.expectedHeight = heightPx
            adapter?.notifyItemChanged(placeholderPosition, "PAYLOAD_PLACEHOLDER_HEIGHT_CHANGED")
        }
    }

    /**
     * Dismissing the dialog informs the view model only when a product was passed in.
     */
    override fun showLoginRequired(product: Product?) {
        newsDialog = DialogHelper.showLoginRequiredDialog(
            supportFragmentManager,
            isDriveAppSupport,
            object : LoginDialogListener {
                override fun onLoginClick() {
                    goToLogin()
                }

                override fun onSignUpClick() {
                    goToSignUp()
                }

                override fun onDismiss() {
                    if (product != null) {
                        viewModel.onLoginDialogDismissed(product)
                    }
                }
            },
        )
    }

    /**
     * A stored true for the flag suppresses the DLC dialog; an absent key counts as false, so the
     * dialog shows.
     */
    override fun onDlcProductAdded(product: Product) {
        if (prefs.getBoolean("PREF_SHOW_DLC_J0_DIALOG", false)) {
            return
        }
        DialogHelper.showDlcDialog(supportFragmentManager, isDriveAppSupport, product)
    }

    /**
     * Opens the Compose filter picker with the category id and the current filters as JSON. Both
     * become empty strings when missing. The result comes back through filtersLauncher.
     */
    fun openFiltersPicker() {
        val categoryId = viewModel.getCategory()?.id() ?: ""
        val provenance = FiltersPickerProvenance.BOUTIQUE.value
        val activeFiltersJson = viewModel.getFilterSnapshot()?.toJson() ?: ""
        val intent = ComposeMainActivity.newIntent(
            this,
            ComposeRoutes.filtersPicker(categoryId, "", provenance, activeFiltersJson, "")
        )
        filtersLauncher.launch(intent)
    }

    /**
     * Copies the header rows of the current `items` into the new list, in a fixed order: shelf
     * header, category banner, filter placeholder, LVD banner. Only the first row of each type is
     * kept. It resets headerItemCount, so it must run before the other add* builders that
     * increment it.
     */
    fun addHeaderItems(newItems: ArrayList<Any>) {
        headerItemCount = 0
        items.find { it is ShelfHeader }?.let {
            newItems.add(it)
            headerItemCount++
        }
        items.find { it is CategoryBanner }?.let {
            newItems.add(it)
            headerItemCount++
        }
        items.find { it is CategoryFilterBarPlaceholder }?.let {
            newItems.add(it)
            headerItemCount++
        }
        items.find { it is LvdBanner }?.let {
            newItems.add(it)
        }
    }

    override fun onLvOfferStatusChanged(product: Product, position: Int, status: String) {
        items.filterIsInstance<Product>().firstOrNull { it.id == product.id }?.updateLvOfferStatus(status)
    }

    /**
     * Only the count reaches the overlay state; responseTime is not used.
     */
    fun onProductsCounted(count: Int, responseTime: Long) {
        sitesManager.onAnswer(count)
    }

    override fun onCloseWithError() {
        setResult(9999)
        finish()
    }

    override fun onFavoritesBannerLoaded(favoritesBanner: CmsFavoritesBanner) {
    }

    /**
     * Removes the listener before adding it again, so repeated calls do not stack listeners. On
     * tablets, products, push-list banners, loaders, totems and client feedback take one column
     * each; every other row, and any position past the end of `items`, spans the full width.
     */
    fun setupRecyclerView() {
        binding.list.removeOnScrollListener(scrollListener)
        val list = binding.list
        if (list.resources.getBoolean(R.bool.is_tablet)) {
            val columns = list.resources.getInteger(R.integer.product_list_columns)
            gridLayoutManager = NpaGridLayoutManager(this, columns)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position >= items.size) columns
                    else if (items[position] is Product) 1
                    else if (items[position] is PushListBanner) 1
                    else if (items[position] is ProductsLoading) 1
                    else if (items[position] is KaminoTotem) 1
                    else if (items[position] is ClientFeedback) 1
                    else columns
                }
            }
            list.layoutManager = gridLayoutManager
        } else {
            linearLayoutManager = NpaLinearLayoutManager(this)
            list.layoutManager = linearLayoutManager
        }
        list.addOnScrollListener(scrollListener)
    }

    /**
     * Products with variable weight get the availability sheet; all others get the ordered-product
     * dialog. The pref flag suppresses both.
     */
    override fun onProductOrdered(product: Product) {
        if (prefs.getBoolean("PREF_SHOW_ORDERED_DIALOG", false)) {
            return
        }
        if (product.hasVariableWeight()) {
            showVariableWeightSheet(product)
            return
        }
        showOrderedProductDialog(product)
    }

    /**
     * True only when a cooldown start is stored, more than the cooldown has passed since it, and
     * the count has reached the limit. For example, with start T, cooldown W, count 2 and limit 2,
     * this is true for any now > T + W.
     */
    fun isDialogCooldownPassed(
        cooldownBeforeShowingDialog: Long,
        currentDate: Long,
        oneWeekCooldown: Long,
        numberOfTimesUserHasSeenDialog: Int,
        numberOfTimesUserCanSeeDialog: Int,
    ): Boolean {
        return cooldownBeforeShowingDialog > 0 && (currentDate > cooldownBeforeShowingDialog + oneWeekCooldown) && numberOfTimesUserHasSeenDialog >= numberOfTimesUserCanSeeDialog
    }

    override fun onAddToCartError(position: Int, error: String?) {
        showGeneralError()
    }

    /**
     * Runs only on promo, news or all-promo shelves for users whose segments include the listed
     * value. Trace with a limit of 2: counter 0 becomes 1 and the dialog shows; 1 becomes 2, the
     * time is stored and the dialog shows; the next call is blocked while the cooldown is active;
     * after it expires, the stored time is removed, the counter restarts at 0 and becomes 1, and
     * the dialog shows again.
     */
    fun showNotificationConsentDialog() {
        val isPromoShelf = viewModel.getCategory()?.isPromo == true
        val isNewsShelf = viewModel.getCategory()?.isNews == true
        val isAllPromoShelf = viewModel.getCategory()?.isAllPromo == true
        val isCookie = userManager.user?.segments?.contains("3386") == true
        if (!((isPromoShelf || isNewsShelf || isAllPromoShelf) && isCookie)) {
            return
        }
        var notificationConsentDialogCount = prefs.getInt("PREF_SHOW_NOTIFICATION_CONSENT_DIALOG_COUNTER", 0)
        val cooldownBeforeShowingDialog = prefs.getLong("PREF_SHOW_NOTIFICATION_CONSENT_DIALOG_COOLDOWN", 0)
        val currentDate = System.currentTimeMillis()
        // 604800000 ms is 7 days; outside production builds the cooldown is 120000 ms, which is 2
        // minutes.
        val oneWeekCooldown = (if (AppUtils.isProduction()) 604800000L else 120000L)

        if (isDialogCooldownActive(
                cooldownBeforeShowingDialog,
                currentDate,
                oneWeekCooldown,
                notificationConsentDialogCount,
                2
            )
        ) return
        if (isDialogCooldownPassed(
                cooldownBeforeShowingDialog,
                currentDate,
                oneWeekCooldown,
                notificationConsentDialogCount,
                2
            )
        ) {
            // Uses commit, which writes synchronously, so the removal is stored before the counter
            // update below, which is written with apply.
            prefs.edit().remove("PREF_SHOW_NOTIFICATION_CONSENT_DIALOG_COOLDOWN")
                .commit()
            notificationConsentDialogCount = 0
        }
        notificationConsentDialogCount++
        prefs.edit().apply {
            putInt("PREF_SHOW_NOTIFICATION_CONSENT_DIALOG_COUNTER", notificationConsentDialogCount)
            // Reaching the limit starts a new cooldown window from now.
            if (notificationConsentDialogCount >= 2) {
                putLong("PREF_SHOW_NOTIFICATION_CONSENT_DIALOG_COOLDOWN", currentDate)
            }
        }.apply()
        hfTracker.trackNotificationConsentDisplayed()
        val isTablet = resources.getBoolean(R.bool.is_tablet)
        DialogHelper.showNotificationConsentDialog(isTablet, supportFragmentManager) {
            AppUtils.openNotificationSettings(this)
        }
    }

    override fun onSponsoredInfoClick(product: Product) {
        DialogHelper.showDsaDialog(
            supportFragmentManager,
            isDriveAppSupport,
            product.sponsoredInfo?.dsa,
        ) {
            adsInfoManager.showMoreInfo(this)
        }
    }

    /**
     * Quick filters are facets with exactly one value whose code is "true", and only the first two
     * are kept. The bar height is measured again, and the overlay's current height is pushed into
     * the placeholder row.
     */
    override fun onFiltersUpdated() {
        sitesManager.onAnswer(viewModel.getFilterManager().getResultCount())
        sitesManager.setSelectedSort(viewModel.getFilterManager().getSelectedSort())
        sitesManager.setQuickFilters(
            viewModel.getFilterManager().getFacets().filter { facet ->
                facet.values?.size == 1 && facet.values?.firstOrNull()?.code == "true"
            }.take(2)
        )
        sitesManager.setActiveFilterCount(viewModel.getFilterManager().getActiveFilterCount())
        measureActionBarHeight()
        onPlaceholderHeightChanged(binding.overlayComposeView.height)
    }

    /**
     * The mirror of isDialogCooldownPassed: true while now is still before start + cooldown. At
     * exactly start + cooldown both checks are false, so the counter keeps climbing past the
     * limit.
     */
    fun isDialogCooldownActive(
        cooldownBeforeShowingDialog: Long,
        currentDate: Long,
        oneWeekCooldown: Long,
        numberOfTimesUserHasSeenDialog: Int,
        numberOfTimesUserCanSeeDialog: Int,
    ): Boolean {
        return cooldownBeforeShowingDialog > 0 && (currentDate < cooldownBeforeShowingDialog + oneWeekCooldown) && numberOfTimesUserHasSeenDialog >= numberOfTimesUserCanSeeDialog
    }

    fun showVariableWeightSheet(product: Product) {
        availabilitySheet = AvailabilityBottomSheet()
        availabilitySheet?.setProduct(product)
        availabilitySheet?.show(supportFragmentManager, "AvailabilityBottomSheetView")
    }

    fun onCartClick() {
        openCart(binding.root)
    }

    /**
     * Clears the paging guard and removes the loader row, so the next scroll can try that page
     * again.
     */
    override fun onNextPageError() {
        loadingInProgress = false
        showGeneralError()
        adapter?.hideLoader()
    }

    fun resetFilters() {
        viewModel.clearFilters()
    }

    /**
     * Appends the page to a copy of `items`. With no adapter, nothing happens at all, and
     * loadingInProgress stays true, which blocks further paging.
     */
    override fun onNextPageLoaded(productList: List<Product>) {
        adapter?.let { currentAdapter ->
            val list = ArrayList<Any>()
            list.addAll(items)
            list.addAll(productList)
            items = list
            adapter?.updateItems(list)
            loadingInProgress = false
            currentAdapter.hideLoader()
        }
    }

    /**
     * Adds the bubble message and the featured-section banner after the header rows, and counts
     * each one as a header.
     */
    fun addBubbleAndBanners(newItems: ArrayList<Any>) {
        viewModel.getBubbleMessage()?.let { bubble ->
            bubble.titleMessage
            newItems.add(bubble)
            headerItemCount++
        }
        viewModel.getFeaturedSectionBanner()?.let { banner ->
            newItems.add(CmsNewsOrPromoBanner(banner, ShoppingToolsHelper.toShoppingToolsFormat(viewModel.getCategory())))
            headerItemCount++
        }
    }

    fun showGeneralError() {
        AppSnackbar.show(this, binding.productListContainerFl, SnackbarType.ALERT, getString(R.string.general_error))
    }

    override fun onRedirect(redirect: String) {
    }

    /**
     * Removes any earlier featured sell, then adds at most one section. Sponsored content takes
     * priority and returns early, so merch content is added only when there is no sponsored
     * content. The metadata key joins campaign id and brand; with a null brand, the template
     * yields "id_null".
     */
    fun addFeaturedSections(newItems: ArrayList<Any>, featuredSection: FeaturedSection?) {
        newItems.removeAll { it is FeaturedSell }
        featuredSection?.let { featured ->
            featured.sponsoredContent?.let { sponsored ->
                val metaData = FeaturedSellMetaData(
                    sponsored.dsa?.brand,
                    sponsored.imageUrl(),
                    "SPONSORED",
                    sponsored.trackingLinks,
                    "${sponsored.campaignId}_${sponsored.dsa?.brand}",
                )
                val featuredSell = FeaturedSell(sponsored.products(), metaData)
                sponsored.products().size
                newItems.add(featuredSell)
                headerItemCount++
                return
            }
            featured.merchContent?.let {
                it.products().size
                newItems.add(it)
                headerItemCount++
            }
        }
    }

    fun showOrderedProductDialog(product: Product) {
        if (prefs.getBoolean("PREF_SHOW_ORDERED_DIALOG", false)) {
            return
        }
        DialogHelper.showOrderedProductDialog(
            supportFragmentManager,
            isDriveAppSupport,
            product,
        )
    }

    override fun onNotify(subject: Any?) {
        if (subject is RefreshEvent) {
            refreshAdapter()
        }
    }

    /**
     * The single-row refresh runs only in accessibility mode. The expanded cross-sell ids are
     * always pruned against the cart.
     */
    override fun onProductQuantityChanged(position: Int) {
        if (AppUtils.isAccessibilityEnabled(this)) {
            CoroutineScope(Dispatchers.Main).launch {
                adapter?.refreshProduct(position)
            }
        }
        removeUnavailableCrossSells()
    }

    /**
     * An LVD with a selection opens another instance of this activity (request 250); otherwise the
     * container activity opens (request 120). Products without an LVD do nothing.
     */
    override fun onLvdClick(product: Product, shelfId: String?) {
        val lvd = product.lvd
        if (lvd != null) {
            val category = viewModel.getCategory()
            val isFromOpeco = viewModel.isFromOpeco()
            val parameters = LvdParameters()
            parameters.initialProductId(lvd.idLvd ?: "")
            parameters.origin("boutique")
            parameters.shopName(ShoppingToolsHelper.toShoppingToolsFormat(category))
            parameters.name(lvd.message)
            if (lvd.hasSelection()) {
                startActivityForResult(
                    newLvdIntent(
                        this,
                        lvd,
                        viewModel.getProvenance(category?.id ?: ""),
                        isFromOpeco,
                        parameters,
                        category?.id,
                        lvd.categoryId,
                    ),
                    250
                )
                return
            }
            startActivityForResult(
                ProductListContainerActivity.newLvdIntent(this, lvd, isFromOpeco, parameters, lvd.categoryId),
                120
            )
        }
    }

    /**
     * Places the banner 9 rows after the headers. For example, with 2 headers and 30 rows it goes
     * in at index 11. Lists of 9 rows or fewer get it appended at the end, and the index is capped
     * at the list size, so 3 headers in 10 rows gives index 10.
     */
    fun addPushListBanner(newItems: ArrayList<Any>) {
        viewModel.getPushListContent()?.let { pushListContent ->
            pushListContent.mainText()
            // Après le 9ème élément suivant les en-têtes
            val position = if (newItems.size > 9) (headerItemCount + 9).coerceAtMost(newItems.size) else newItems.size
            val cmsName = if (listType != ProductListType.LVD) "boutique" else "push_list"
            newItems.add(position, PushListBanner(cmsName, pushListContent))
        }
    }

    /**
     * Sends the event only for news categories, and only when the onboarding has not been seen and
     * the app is not in drive-app-support mode.
     */
    fun trackPushListSwipe() {
        if (!hasSeenTinderOnboarding() && !isDriveAppSupport) {
            val category = viewModel.getCategory()
            if (category != null && category.isNews) {
                val boutique = listType != ProductListType.LVD
                hfTracker.trackEvent(
                    "push_list",
                    "",
                    if (boutique) "boutique" else "rayon",
                    "0N-Nouveautes",
                    "push list swipe nouveautes",
                    "internal"
                )
            }
        }
    }

    /**
     * Result 151 is the same code that onActivityResult passes up from child screens.
     */
    override fun finishWithDeeplink() {
        setResult(151)
        finish()
    }

    override fun onShowAntiRoutineSheet(product: Product, titleAntiRoutine: String?) {
        val category = viewModel.getCategory()
        val isFromOpeco = viewModel.isFromOpeco()
        antiRoutineSheet = ProductBottomSheet.show(
            this,
            product,
            this,
            supportFragmentManager,
            category,
            isFromProductList = true,
            isFromOpeco = isFromOpeco,
            showLvd = listType != ProductListType.LVD,
        )
    }

    /**
     * A hunting-game banner in a category with an id either opens the game, asks for consent, or
     * first loads the game and then asks for consent, and it does not finish this screen. Other
     * banners resolve their redirect into a deeplink and close this screen.
     */
    override fun onPushListBannerClick(pushListBanner: PushListBanner) {
        val id = viewModel.getCategory()?.id
        if (pushListBanner.isHuntingGameBanner() && id != null) {
            val openGame = {
                openEndpoint(ConfigurationEndpointType.HALLOWEEN_GAME, NavigationMode.NONE)
            }
            val askConsent = {
                DialogHelper.showHuntingGameConsentDialog(
                    supportFragmentManager,
                    isDriveAppSupport,
                    { lifecycleScope.launch { openGame() } },
                    {},
                )
            }
            if (huntingGameManager.isHuntingGameCategory(id)) {
                when (huntingGameManager.getStatus()) {
                    HuntingGameStatus.COMPLETED, HuntingGameStatus.IN_PROGRESS -> openGame()
                    HuntingGameStatus.NEED_CONSENT -> {
                        // In the NEED_CONSENT state, the dialog appears only at that exact ghost
                        // count; any other count opens the game directly.
                        if (huntingGameManager.getState().value.huntedGhostCount == 5) {
                            askConsent()
                        } else {
                            openGame()
                        }
                    }
                }
                return
            }
            // This category is not yet known as a game category, so the game is loaded first and
            // the consent dialog is shown on the main thread afterwards.
            lifecycleScope.launch {
                huntingGameManager.loadHuntingGame(id)
                withContext(Dispatchers.Main) {
                    askConsent()
                }
            }
            return
        }
        val pushListOpecoParameters = ShoppingToolsHelper.getPushListOpecoParameters(
            pushListBanner.campaignName(),
            "boutique",
            ShoppingToolsHelper.toShoppingToolsFormat(viewModel.getCategory())
        )
        // A banner without a redirect does nothing and leaves this screen open.
        val redirect = pushListBanner.redirect() ?: return
        // Picks the first deeplink type whose value appears in the redirect and removes it to get
        // the deeplink value. When no type matches, the whole redirect is treated as a category.
        val type = DeeplinkType.entries.firstOrNull { redirect.contains(it.value) }
        if (type != null) {
            val value = AppUtils.formatRedirect(redirect.replace(type.value, ""))
            deeplinkManager.handle(
                Deeplink(type, value, fromInternalLink = true, shoppingToolsParams = pushListOpecoParameters)
            )
        } else {
            deeplinkManager.handle(
                Deeplink(
                    DeeplinkType.CATEGORY,
                    AppUtils.formatRedirect(redirect),
                    fromInternalLink = true,
                    shoppingToolsParams = pushListOpecoParameters,
                )
            )
        }
        AppEventBus.post(DeeplinkHandledEvent())
        finish()
    }

    fun removeUnavailableCrossSells() {
        expandedCrossSellIds.removeAll { productId -> cartManager.getQuantity(productId) == 0 }
    }

    /**
     * Passes the adjusted product position to tracking, but the raw adapter position to
     * openProduct.
     */
    override fun onProductClick(position: Int, product: Product, category: Category?, positionInHome: Int?) {
        val productPosition = AppUtils.getProductPosition(items, product, position)
        viewModel.trackProductClick(product, productPosition, category)
        openProduct(product, position)
    }

    /**
     * Stores the bar height in footerHeight, not in actionBarHeight, and only after the next
     * layout.
     */
    fun measureActionBarHeight() {
        binding.scrollingActionBarCl.doOnLayout { view ->
            footerHeight = view.height
        }
    }

    fun isCrossSellExpanded(productId: String): Boolean =
        expandedCrossSellIds.any { it == productId }

    override fun onRemoveProductClick(product: Product, position: Int, campaignName: String?, positionInHome: Int?) {
        viewModel.removeProduct(product, position)
    }

    /**
     * Rebuilds the full row list, reusing the header rows from the current `items`, and gives it
     * to the existing adapter. With no adapter, the rows are stored but nothing is drawn. The
     * count and the follow-up list call run 100 ms later, reading whatever `items` holds by then.
     */
    override fun onProductsReloaded(
        productList: List<Product>,
        totalElements: Int,
        duration: Long?,
        featuredSection: FeaturedSection?,
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            hideSkeleton()
        }
        val list = ArrayList<Any>()
        addHeaderItems(list)
        addFeaturedSections(list, featuredSection)
        addBubbleAndBanners(list)
        list.addAll(productList)
        addPushListBanner(list)
        items = list
        adapter?.updateItems(list)
        AppUtils.postDelayed({
            onProductsCounted(totalElements, duration ?: 0L)
            if (items.isNotEmpty()) {
                binding.list.H1(0)
            }
        }, 100L)
    }

    override fun onFatalError() {
        setResult(9999)
        finish()
    }

    /**
     * Switches category in place. If the new category has an id, the filters are cleared and
     * `items` is reduced to the placeholder and an optional LVD banner before products load. The
     * adapter is not updated here; the load callbacks do that. A category without an id only
     * updates the title and triggers the refresh.
     */
    override fun onCategoryChanged(category: Category) {
        viewModel.setCategory(category)
        viewModel.refresh()
        binding.titleTv.text = category.label
        val list = ArrayList<Any>()
        if (category.id != null) {
            resetFilters()
            headerItemCount = 0
            list.add(CategoryFilterBarPlaceholder())
            headerItemCount++
            viewModel.getLvd()?.let { lvd ->
                list.add(LvdBanner(lvd))
            }
            items = list
            viewModel.loadProducts(category)
        }
    }

    /**
     * Appends the selection to `items`. The first call builds and attaches the adapter; later
     * calls only update it. A null list changes nothing.
     */
    override fun onSelectionLoaded(productList: List<Product>?) {
        if (productList != null) {
            val list = ArrayList<Any>()
            list.addAll(items)
            list.addAll(productList)
            items = list
            val currentAdapter = adapter
            if (currentAdapter == null) {
                val lvd = viewModel.getLvd()
                val hasDlc = items.any { (it as? Product)?.isDlc == true }
                val trackingParams = viewModel.getTrackingParams(null)
                val scope = viewModel.getCoroutineScope()
                val newAdapter = ProductListAdapter(
                    list,
                    this,
                    false,
                    lvd,
                    hasDlcProducts = hasDlc,
                    kaminoTrackingManager = kaminoTrackingManager,
                    trackingParams = trackingParams,
                    coroutineScope = scope,
                )
                // Tracks sponsored products using the featured-sell data found in the current
                // `items` for the first visible product.
                newAdapter.setOnProductsVisibleListener { products ->
                    products.values.firstOrNull()?.let { product ->
                        val data = AppUtils.getFeaturedSellTrackingData(items, product)
                        viewModel.trackSponsoredProductsDisplayed(products, data)
                    }
                }
                adapter = newAdapter
                if (AppUtils.isAccessibilityEnabled(this)) {
                    adapter?.enableAccessibilityMode()
                    binding.list.itemAnimator = null
                }
                // The attach is posted to the main thread, so the visible-item report below can
                // run before the adapter is attached and then find nothing laid out.
                CoroutineScope(Dispatchers.Main).launch {
                    binding.list.adapter = adapter
                    hideSkeleton()
                }
                updateVisibleItems()
                return
            }
            currentAdapter.updateItems(list)
        }
    }

    override fun onCategoryHeaderLoaded(cmsCategoryHeaderContent: CmsCategoryHeaderContent?) {
        sitesManager.setHeaderContent(cmsCategoryHeaderContent)
    }

    override fun onDepositProductAdded() {
        if (prefs.getBoolean("PREF_NOT_SHOW_AGAIN_DEPOSIT_INFO", false)) {
            return
        }
        DialogHelper.showDepositInfoDialog(supportFragmentManager, isDriveAppSupport)
    }

    /**
     * If no product in the list is still a favorite and the caller allows it, the list is reloaded
     * with the filters instead of being patched. Otherwise the change is applied to featured
     * sells, Kamino elements and the matching product, and the adapter is refreshed.
     */
    override fun onFavoriteChanged(productId: String, isFavorite: Boolean, shouldReloadFromFavoriteFilter: Boolean) {
        val products = items.filterIsInstance<Product>()
        if (products.none { it.isFavorite } && shouldReloadFromFavoriteFilter) {
            viewModel.reloadWithFilters()
            return
        }
        items.filterIsInstance<FeaturedSell>().forEach { it.onFavoriteChanged(productId, isFavorite) }
        items.filterIsInstance<KaminoElement>().forEach { it.onFavoriteChanged(productId, isFavorite) }
        items.filterIsInstance<Product>().firstOrNull { it.id == productId }?.isFavorite = isFavorite
        adapter?.refresh()
    }

    fun hasSeenTinderOnboarding(): Boolean {
        return prefs.getBoolean("PREF_SEEN_TINDER_ONBOARDING_NEWS_BANNER", false)
    }

    /**
     * Hides the skeleton and the facet loader together and stops the skeleton animation.
     */
    fun hideSkeleton() {
        binding.skeletonLl.gone()
        skeletonAnimator?.stop()
        binding.loaderLc.gone()
    }

    /**
     * A null content leaves everything unchanged. Otherwise the rows are rebuilt like
     * onProductsReloaded, but a new adapter is always created. keepLoader leaves the skeleton
     * visible after attaching.
     */
    override fun onProductsLoaded(response: ProductsDataWithResponseTime, keepLoader: Boolean) {
        val content = response.content
        if (content != null) {
            val list = ArrayList<Any>()
            addHeaderItems(list)
            addFeaturedSections(list, response.productsData.featuredSection)
            addBubbleAndBanners(list)
            list.addAll(content)
            addPushListBanner(list)
            items = list
            onProductsCounted(response.productsData.totalElements, response.duration)
            val lvd = viewModel.getLvd()
            val category = viewModel.getCategory()
            val hasDlc = items.any { (it as? Product)?.isDlc == true }
            val trackingParams = viewModel.getTrackingParams(null)
            val scope = viewModel.getCoroutineScope()
            val newAdapter = ProductListAdapter(
                items,
                this,
                false,
                lvd,
                category = category,
                hasDlcProducts = hasDlc,
                kaminoTrackingManager = kaminoTrackingManager,
                trackingParams = trackingParams,
                coroutineScope = scope,
            )
            newAdapter.setOnProductsVisibleListener { products ->
                products.values.firstOrNull()?.let { product ->
                    val data = AppUtils.getFeaturedSellTrackingData(items, product)
                    viewModel.trackSponsoredProductsDisplayed(products, data)
                }
            }
            adapter = newAdapter
            if (AppUtils.isAccessibilityEnabled(this)) {
                adapter?.enableAccessibilityMode()
                binding.list.itemAnimator = null
            }
            // When called on the main thread, this block is posted for later, so setProductsData
            // at the end reaches the new adapter before the adapter is attached.
            CoroutineScope(Dispatchers.Main).launch {
                val separator = resources.getDimension(R.dimen.product_list_separator).toInt()
                // Espacement supplémentaire en haut si le deuxième élément n'est pas un produit
                val hasHeaderBeforeProducts = items.size >= 2 && items[1] !is Product
                // Removes the previous decoration before adding the new one, so decorations do not
                // stack across reloads.
                spacingDecoration?.let { binding.list.removeItemDecoration(it) }
                if (!isDriveAppSupport) {
                    spacingDecoration =
                        LinearSpacingItemDecoration(separator, hasHeaderBeforeProducts, true)
                } else {
                    val columns = resources.getInteger(R.integer.product_list_columns)
                    spacingDecoration =
                        GridSpacingItemDecoration(separator, columns, hasHeaderBeforeProducts, true)
                }
                spacingDecoration?.let { binding.list.addItemDecoration(it) }
                binding.list.adapter = adapter
                if (!keepLoader) {
                    hideSkeleton()
                }
            }
            adapter?.setProductsData(response.productsData)
        }
    }

    override fun onFavoriteLoginRequired(favoriteProduct: Product?) {
        showLoginRequired(favoriteProduct)
    }

    override fun onShoppingListClick(product: Product, position: Int, campaignName: String?, positionInHome: Int?) {
        viewModel.toggleShoppingList(product, position)
    }

    /**
     * Only redirects that contain a known deeplink type are handled, and only those close the
     * screen; any other banner click does nothing.
     */
    override fun onNewsOrPromoBannerClick(banner: CmsNewsOrPromoBanner) {
        val redirect = banner.bannerContent.redirect() ?: return
        val type = DeeplinkType.entries.firstOrNull { redirect.contains(it.value) }
        if (type != null) {
            val value = AppUtils.formatRedirect(redirect.replace(type.value, ""))
            val parameters = OpecoParameters()
            parameters.opecoType("push_boutique")
            parameters.origin("boutique")
            parameters.originDetails(banner.origin)
            parameters.campaignName(banner.bannerContent.campaignName())
            deeplinkManager.handle(
                Deeplink(type, value, fromInternalLink = true, shoppingToolsParams = parameters)
            )
            AppEventBus.post(DeeplinkHandledEvent())
            finish()
        }
    }

    override fun onAddToCart(
        position: Int,
        product: Product,
        quantity: Int,
        campaignName: String?,
        category: Category?,
        categoryId: String?,
        positionInHome: Int?,
        isLvOffer: Boolean?,
        onSuccess: ((String) -> Unit)?,
        onNoStock: (() -> Unit)?,
    ) {
        val productPosition = AppUtils.getProductPosition(items, product, position)
        val data = AppUtils.getFeaturedSellTrackingData(items, product)
        // Uses the provenance from the LVD launch when there is one; otherwise it asks the view
        // model, using the category id or an empty string.
        val currentProvenance = provenance ?: viewModel.getProvenance(category?.id ?: "")
        viewModel.addToCart(
            product,
            quantity,
            position,
            productPosition,
            currentProvenance,
            onSuccess,
            onNoStock,
            isLvOffer,
            data,
        )
    }

    /**
     * The overlay's measured height serves both as the placeholder height and as
     * collapseThreshold. The two height callbacks store pixel values for the scroll logic and
     * return them converted to dp.
     */
    fun initOverlay() {
        binding.overlayComposeView.setContent {
            val uiState by sitesManager.getState().collectAsStateWithLifecycle()
            val modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    onPlaceholderHeightChanged(coordinates.size.height)
                    collapseThreshold = coordinates.size.height
                }
                .noRippleClickable {}
            val isAllPromoOrNews =
                viewModel.getCategory()?.isAllPromo == true || viewModel.getCategory()?.isAllNews == true
            ProductListOverlay(
                modifier,
                ListHeaderMode.Overlay,
                uiState.title,
                uiState.headerContent,
                uiState.productCount,
                uiState.quickFilterFacets,
                uiState.directAccessFacets,
                uiState.activeFilterCount,
                { openFiltersPicker() },
                { facetValue ->
                    if (!facetValue.isSelected) {
                        hfTracker.trackFilter("filtre accès direct", facetValue.label)
                    }
                    applyFacetValue(facetValue)
                },
                { facetValue ->
                    if (!facetValue.isSelected) {
                        // For direct-access values, tracking uses the parent facet's label, or an
                        // empty string when the parent is not found.
                        val parentLabel = viewModel.getFilterManager().getFacets()
                            .firstOrNull { it.code == facetValue.parentFacetCode }
                            ?.label
                        hfTracker.trackFilter("filtre accès direct", parentLabel ?: "")
                    }
                    applyFacetValue(facetValue)
                },
                { height ->
                    navBarHeight = height
                    AppUtils.pxToDp(height)
                },
                { height ->
                    scrollRange = height
                    AppUtils.pxToDp(height)
                },
                uiState.isLoading,
                {},
                {},
                isAllPromoOrNews,
                true,
                uiState.showHeader,
            )
        }
    }

    /**
     * Sets the guard even when there is no adapter yet; in that case the loader is not shown and
     * no page is requested.
     */
    fun loadNextPage() {
        loadingInProgress = true
        adapter?.let { currentAdapter ->
            loadingInProgress = true
            currentAdapter.showLoader()
            viewModel.loadNextPage()
        }
    }

    /**
     * Chooses the mode in order of priority: a category object, then a category id, then an LVD.
     * With none of the three, a toast is shown and the activity finishes. The chosen list type and
     * provenance are then passed to the view model.
     */
    private fun initContent() {
        val cmsPromotionMonoProduct = viewModel.getCategory()
        val cmsSearchBanner = viewModel.getCategoryId()
        val lvd = viewModel.getLvd()

        if (cmsSearchBanner == null && cmsPromotionMonoProduct == null && lvd == null) {
            Toast.makeText(this, getString(R.string.general_error), Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        if (cmsPromotionMonoProduct != null) {
            listType = ProductListType.SHELF
            viewModel.initCategory(cmsPromotionMonoProduct)
            sitesManager.onShelfInit(cmsPromotionMonoProduct.label)
        } else if (cmsSearchBanner != null) {
            listType = ProductListType.SHELF
            viewModel.loadCategory(cmsSearchBanner)
        } else if (lvd != null) {
            listType = ProductListType.LVD
            // LVD mode hides the overlay and parses the provenance from the launch extra, falling
            // back to an empty NONE provenance.
            binding.overlayComposeView.visibility = View.GONE
            val provenanceJson = intent.getStringExtra("EXTRA_LVD_PROVENANCE")
            provenance = if (provenanceJson != null) {
                Provenance.fromJson(provenanceJson)
            } else {
                Provenance("", ProvenanceOrigin.NONE, "")
            }
            binding.scrollingActionBarCl.doOnLayout { view ->
                footerHeight = view.height
            }

            binding.lvdTitleTv.text = getString(R.string.lv_selection_title)
            binding.titleTv.text = getString(R.string.lv_selection_title)

            // Only LVDs with a non-empty selection swap the default bar and the skeleton header
            // for the LVD header.
            if (!lvd.selection.isNullOrEmpty()) {
                binding.skeletonHeaderIv.gone()
                binding.defaultTopBarLayout.gone()
                binding.overlayComposeView.gone()
                binding.lvdHeaderLayout.visible()
                binding.lvdBackButton.setOnClickListener { finish() }
            }

            val list = ArrayList<Any>()
            list.addAll(items)
            // Appends a ProductCount row after any existing rows before the LVD content loads.
            list.add(ProductCount())
            items = list
            // A category id on the LVD takes priority over its selection; with neither, nothing is
            // loaded.
            if (lvd.categoryId.isNotNullNorEmpty()) {
                viewModel.loadCategory(lvd.categoryId!!)
            } else if (!lvd.selection.isNullOrEmpty()) {
                viewModel.loadLvdSelection(lvd)
            }
        }
        viewModel.setListType(listType)
        viewModel.setProvenance(provenance)
    }

}
