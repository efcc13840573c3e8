/*
 * Shows search results for a keyword or a shelf inside one fragment container, using the intent
 * extras written by the companion factory methods. onCreate picks one of three paths: load a shelf
 * through the presenter, show the product list fragment, or show the empty-result fragment. Every
 * fragment swap goes through showFragment, which also resets the toolbar through configureToolbar,
 * so the title, back button and margins follow the fragment shown. SearchProductView callbacks
 * such as updateTopBar and onShelfSelected drive the top bar and navigation. Child screens report
 * back through onActivityResult, and several paths finish with a result code for the caller.
 */
package com.lanlevio.chronodrive.ui.search.product

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.di.base.BaseProductListActivity
import com.lanlevio.chronodrive.model.category.Category
import com.lanlevio.chronodrive.model.search.SearchFromEnum
import unnamed.AccessibilityUtils
import unnamed.ActivitySearchProductListBinding
import unnamed.AppComponent
import unnamed.ConnectivityHelper
import unnamed.DisposableContainer
import unnamed.ProductListArgs
import unnamed.ProductListComposeFragment
import unnamed.ProductListType
import unnamed.ProductListUpdateEvent
import unnamed.SearchOverlayType
import unnamed.SearchProductListPresenter
import unnamed.SitesManager

class SearchProductListActivity :
    BaseProductListActivity<ActivitySearchProductListBinding, SearchProductListPresenter>(), SearchProductView {

    /**
     * A null argument leaves that part of the bar unchanged, so callers can update one aspect at a
     * time. The title container only fades to opaque or transparent over 200 ms; its visibility
     * stays as configureToolbar set it.
     */
    override fun updateTopBar(
        showSeparator: Boolean?,
        showTitle: Boolean?,
        title: String?,
    ) {
        if (showTitle != null) {
            binding.topAppBarTitleContainer.apply {
                clearAnimation()
                animate()
                    .alpha(if (showTitle) 1f else 0f)
                    .setDuration(200)
                    .start()
            }
        }
        if (showSeparator != null) {
            binding.topAppBarSeparator.visibility = if (showSeparator) View.VISIBLE else View.GONE
        }
        if (title != null) {
            binding.topAppBarTitle.text = title
        }
    }

    /**
     * Every event expands the app bar, but only a ProductListUpdateEvent goes on to
     * onResultsChanged.
     */
    override fun onEvent(subject: Any?) {
        expandAppBar()
        if (subject is ProductListUpdateEvent) {
            onResultsChanged()
        }
    }

    /**
     * Swaps in the empty-result screen, titled with the keyword through search_keyword_format, and
     * passes an empty toolbar title.
     */
    override fun showNoProductFragment() {
        showFragment(
            SearchNoProductFragment.newInstance(getString(R.string.search_keyword_format, keyword)),
            "SearchNoProductFragment",
            ""
        )
    }

    /**
     * Keeps the current keyword and origin for the next list. The tracking slug is SEARCH for a
     * shelf reached from the search banner and CATEGORY otherwise, so isFromSearchBanner = false
     * gives CATEGORY.
     */
    override fun onShelfSelected(shelf: Category, isFromSearchBanner: Boolean) {
        val productListDestination = ProductListArgs(
            shelfId = shelf.id,
            searchKeyword = keyword,
            trackingSlug = if (isFromSearchBanner) ProductListType.SEARCH else ProductListType.CATEGORY,
            searchOrigin = searchOrigin,
            isFromSearchBanner = isFromSearchBanner,
        )
        openProductList(productListDestination)
    }

    override fun onResultsChanged() {
    }

    /**
     * Stays null until onCreateOptionsMenu runs, which is why configureToolbar reaches it through
     * a safe call.
     */
    private var searchMenuItem: MenuItem? = null

    /**
     * onCreate fills these from intent extras. A missing keyword or origin becomes an empty
     * string, while searchFrom and searchOverlayType stay null.
     */
    private var keyword: String = ""
    /**
     * Assigned in onCreate, and reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var shelfId: String
    /**
     * Decides which fragment onCreate shows, whether empty-search tracking fires, and whether
     * handleBack finishes.
     */
    private var numberOfResults: Int = 0
    private var searchFrom: String? = null
    private var searchOverlayType: String? = null
    private var searchOrigin: String = ""

    /**
     * Holds the subscription from observeConnectivity and is disposed in onDestroy.
     */
    val compositeDisposable = DisposableContainer()

    private var siteId: String = ""
    /**
     * Read in onCreate for the current site id, so it must be assigned before then or the access
     * throws.
     */
    lateinit var sitesManager: SitesManager

    override fun inflateViewBinding(layoutInflater: LayoutInflater) =
        ActivitySearchProductListBinding.inflate(layoutInflater)

    override fun createPresenter() = SearchProductListPresenter(this)

    override fun injectDependencies(applicationComponent: AppComponent) {
        applicationComponent.inject(this)
    }

    /**
     * Always sets result 200 and finishes without calling super. Fragments added to the back stack
     * are therefore not popped one by one.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        setResult(200)
        finish()
    }

    /**
     * For request 140, a result of 151 is passed on through finishWithSearchResult, and any other
     * result refreshes the presenter. For request 270, only a result of 270 forwards the same data
     * to this activity's caller and closes. super runs for every request code, after this
     * handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            140 -> {
                if (resultCode == 151) {
                    finishWithSearchResult()
                } else {
                    presenter.refresh()
                }
            }

            270 -> {
                if (resultCode == 270) {
                    setResult(270, data)
                    finish()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The action bar must be set here, because supportActionBar is null until this call and
        // the three calls below would otherwise do nothing.
        setSupportActionBar(binding.mainTopAppBar)

        supportActionBar?.u(false)
        supportActionBar?.x("")
        supportActionBar?.w("")

        // Starts fully expanded without animating.
        binding.mainAppBarLayout.setExpanded(true, false)

        siteId = sitesManager.getCurrentSite().id
        // A missing shelf id or keyword becomes "" and a missing count becomes 0, so the checks
        // below never see null for these.
        shelfId = intent.getStringExtra("EXTRA_SHELVE_ID") ?: ""
        keyword = intent.getStringExtra("EXTRA_KEYWORD") ?: ""
        numberOfResults = intent.getIntExtra("EXTRA_NUMBER_OF_RESULTS", 0)
        searchFrom = intent.getStringExtra("EXTRA_SEARCH_FROM")
        searchOverlayType = intent.getStringExtra("EXTRA_SEARCH_OVERLAY_TYPE")
        searchOrigin = intent.getStringExtra("EXTRA_SEARCH_ORIGIN") ?: ""

        // The on-screen back button reaches onBackPressed through onBackClicked, so both back
        // paths return result 200.
        binding.backButton.setOnClickListener(::onBackClicked)

        presenter.start()
        // A non-empty shelf id wins over the count. For example, shelfId "" with numberOfResults
        // 12 shows the list fragment, while shelfId "" with 0, or any negative count, shows the
        // empty screen.
        if (shelfId.isNotEmpty()) {
            presenter.loadShelf(shelfId)
        } else if (numberOfResults > 0) {
            showFragment(
                ProductListComposeFragment.newInstance(
                    keyword = keyword,
                    slug = ProductListType.SEARCH,
                    searchTool = searchFrom ?: "",
                    searchOverlayType = searchOverlayType,
                    searchOrigin = searchOrigin,
                ),
                "ProductListComposeFragment",
                getString(R.string.search_keyword_format, keyword)
            )
        } else {
            showFragment(
                SearchNoProductFragment.newInstance(getString(R.string.search_keyword_format, keyword)),
                "SearchNoProductFragment",
                ""
            )
        }

        // Connectivity is checked once here; later changes arrive through observeConnectivity.
        if (!ConnectivityHelper.isNetworkAvailable(this)) {
            showNoInternet(binding.searchResultContainerCoo)
        }

        observeConnectivity(compositeDisposable)
    }

    /**
     * The cart item gets a custom action view. An action view does not trigger
     * onOptionsItemSelected on its own, so its click listener routes through onMenuItemClicked. If
     * cartMenuItem is still null after createMenuUpdater, the custom view is not installed.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.top_app_bar, menu)

        val cartSupport = layoutInflater.inflate(R.layout.menu_item_cart, null)

        if (menu != null) {
            searchMenuItem = menu.findItem(R.id.top_app_bar_search)
            createMenuUpdater(menu.findItem(R.id.top_app_bar_cart))

            val item = cartMenuItem
            if (item != null) {
                // The title is cleared before the content description is applied, so in that case
                // the description receives an empty title.
                if (ConnectivityHelper.shouldHideMenuTitles(this)) {
                    item.title = ""
                }
                AccessibilityUtils.applyContentDescription(cartSupport, item.title)
                item.actionView = cartSupport
                item.actionView?.setOnClickListener {
                    onMenuItemClicked(item, it)
                }
                expandAppBar()
            }
        }
        // Returning true keeps the menu displayed.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    override fun onNetworkError() {
        showNoInternet(binding.searchResultContainerCoo)
    }

    override fun onRefreshRequested() {
        onResultsChanged()
    }

    /**
     * Only a keyword search with no results and no shelf qualifies. Because this runs from
     * onResume, each return to the activity tracks the event again, 100 ms later on the main
     * thread.
     */
    private fun scheduleEmptySearchTracking() {
        if (numberOfResults == 0 && shelfId.isEmpty()) {
            Handler(Looper.getMainLooper()).postDelayed(
                { trackNoResultSearch() },
                100
            )
        }
    }

    /**
     * Sends two analytics events with the same fixed intention and result-count values, using the
     * keyword as both the search term and the typed keyword. Only the second event carries the
     * navigation source, which is null when the extra was absent.
     */
    private fun trackNoResultSearch() {
        analyticsTracker.trackSearchEvent(
            searchIntention = "recherche",
            searchResultCount = "sans resultat",
            searchTerm = keyword,
            typedKeyword = keyword,
        )
        analyticsTracker.trackSearchResult(
            searchIntention = "recherche",
            searchResultCount = "sans resultat",
            searchTerm = keyword,
            typedKeyword = keyword,
            isAutoCompleted = false,
            navigationSource = searchFrom,
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.top_app_bar_cart -> {
                openCart(binding.root)
                true
            }

            // The search item goes through handleBack, so it closes the screen only when there
            // were no results.
            R.id.top_app_bar_search -> {
                handleBack()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Tracking is scheduled before the view is refreshed.
     */
    override fun onResume() {
        super.onResume()
        scheduleEmptySearchTracking()
        refreshView()
    }

    /**
     * item comes from the non-null item captured in onCreateOptionsMenu, so the non-null assertion
     * holds for that caller.
     */
    private fun onMenuItemClicked(item: MenuItem?, it: View?) {
        onOptionsItemSelected(item!!)
    }

    /**
     * The keyboard is always hidden, but the activity finishes, without setting a result, only
     * when numberOfResults is 0.
     */
    fun handleBack(fromTitle: Boolean = false) {
        hideKeyboard()
        if (numberOfResults == 0) {
            finish()
        }
    }

    /**
     * Uses the same 151 code that onActivityResult forwards for request 140, so a 151 from a child
     * also reaches this activity's caller.
     */
    fun finishWithSearchResult() {
        setResult(151)
        finish()
    }

    private fun onTitleClicked(view: View) {
        handleBack(true)
    }

    /**
     * Resets the bar for a new fragment. The height wraps its content, and the title is set but
     * kept at alpha 0 until updateTopBar fades it in. The back button and separator are hidden and
     * the title margin comes from a dimension. Tapping the title calls handleBack(true).
     */
    fun configureToolbar(title: String) {
        val params = binding.mainAppBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.mainAppBarLayout.layoutParams = params

        binding.topAppBarTitle.text = title
        binding.topAppBarTitleContainer.visibility = View.VISIBLE
        binding.topAppBarTitleContainer.alpha = 0f
        searchMenuItem?.isVisible = true
        binding.backButton.visibility = View.GONE

        val paramsView = binding.topAppBarTitleContainer.layoutParams as LinearLayout.LayoutParams
        paramsView.marginStart = resources
            .getDimension(R.dimen.margin_start_top_app_bar)
            .toInt()
        binding.topAppBarTitleContainer.layoutParams = paramsView

        binding.topAppBarSeparator.visibility = View.GONE
        binding.topAppBarTitle.setOnClickListener(::onTitleClicked)
    }

    fun expandAppBar() {
        binding.mainAppBarLayout.setExpanded(true, true)
    }

    /**
     * Replaces the container content and records the change on the back stack under the tag.
     */
    fun showFragment(fragment: Fragment, tag: String, title: String) {
        val transaction = supportFragmentManager.q()
        transaction.c(R.id.search_nav_host_fragment, fragment, tag)
        transaction.addToBackStack(tag)
        transaction.j()

        // The back button and zero margin must be set after configureToolbar, which hides the
        // button and sets a nonzero margin.
        configureToolbar(title)
        binding.backButton.visibility = View.VISIBLE

        val paramsView = binding.topAppBarTitleContainer.layoutParams as LinearLayout.LayoutParams
        paramsView.marginStart = 0
        binding.topAppBarTitleContainer.layoutParams = paramsView
    }

    companion object {
        /**
         * The extra keys must match the ones onCreate reads. This variant adds the shelf id, so
         * onCreate loads that shelf regardless of the count.
         */
        fun createShelfIntent(
            activity: Activity,
            shelveId: String,
            keyword: String,
            numberOfResults: Int,
            origin: String,
            searchFrom: SearchFromEnum,
            searchOverlayType: SearchOverlayType,
        ): Intent {
            return Intent(activity, SearchProductListActivity::class.java).apply {
                putExtra("EXTRA_SHELVE_ID", shelveId)
                putExtra("EXTRA_KEYWORD", keyword)
                putExtra("EXTRA_SEARCH_FROM", searchFrom.value)
                putExtra("EXTRA_NUMBER_OF_RESULTS", numberOfResults)
                putExtra("EXTRA_SEARCH_ORIGIN", origin)
                putExtra("EXTRA_SEARCH_OVERLAY_TYPE", searchOverlayType.trackingValue)
            }
        }

        /**
         * Without a shelf id extra, onCreate falls back to "" and chooses the fragment from
         * numberOfResult alone.
         */
        fun createIntent(
            activity: Activity,
            keyword: String,
            searchFrom: SearchFromEnum,
            searchOverlayType: SearchOverlayType,
            numberOfResult: Int,
            origin: String,
        ): Intent {
            return Intent(activity, SearchProductListActivity::class.java).apply {
                putExtra("EXTRA_KEYWORD", keyword)
                putExtra("EXTRA_SEARCH_FROM", searchFrom.value)
                putExtra("EXTRA_NUMBER_OF_RESULTS", numberOfResult)
                putExtra("EXTRA_SEARCH_ORIGIN", origin)
                putExtra("EXTRA_SEARCH_OVERLAY_TYPE", searchOverlayType.trackingValue)
            }
        }
    }
}
