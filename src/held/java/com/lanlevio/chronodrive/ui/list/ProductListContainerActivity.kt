/*
 * Hosts a single product list fragment inside a collapsing app bar, chosen from the launching
 * intent's extras. onCreate reads the extras, then either shows a category directly, asks
 * ProductListPresenter to load a shelf, or shows a fragment built from an Lvd, and finishes if
 * none applies. Every fragment is added under the tag "CategoryProductListFragment", and refresh,
 * search and resume all look it up by that tag. updateTitleBar, updateTopBar and showFragment all
 * change the same title layout, separator and back button, so the order of those calls decides
 * what is visible. Result code 151 from a child screen is passed back up as this screen's result.
 */
package com.lanlevio.chronodrive.ui.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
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
import com.lanlevio.chronodrive.model.category.lvd.Lvd
import com.lanlevio.chronodrive.ui.list.product.CategoryProductListFragment
import com.lanlevio.chronodrive.util.shopping_tools.HomepageCarouselParameters
import com.lanlevio.chronodrive.util.shopping_tools.LvdParameters

import unnamed.ActivityProductListContainerBinding
import unnamed.ApplicationComponent
import unnamed.DisposableBag
import unnamed.ProductListPresenter
import unnamed.ProductListScreen
import unnamed.ProductListScreenSearch
import unnamed.RefreshEvent
import unnamed.SitesManager
import unnamed.UnitConverter
import unnamed.ViewTitles

class ProductListContainerActivity : BaseProductListActivity<ActivityProductListContainerBinding, ProductListPresenter>(), ProductListView {

    /**
     * A null category finishes the screen rather than leaving it empty. Otherwise the fragment is
     * built from the current fromOpeco, lvd and canFilter fields, so those must already be set;
     * onCreate sets them before its first call.
     */
    override fun showCategory(category: Category?, rawShoppingToolsParams: String?) {
        if (category != null) {
            showFragment(
                fragment = CategoryProductListFragment.forCategory(
                    category,
                    fromOpeco,
                    lvd,
                    canFilter,
                    rawShoppingToolsParams
                ),
                tag = "CategoryProductListFragment",
                title = category.label
            )
        } else {
            finish()
        }
    }

    override fun showNoInternetError() {
        showNoInternet(binding.shelfProductListContainerCoo)
    }

    override fun refresh() {
        refreshCategoryFragment()
    }

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    /**
     * Each argument is optional, and null leaves that part of the bar unchanged. The title fades
     * over 200 ms to alpha 1 or 0 instead of changing visibility, so it keeps its space in the
     * layout.
     */
    override fun updateTopBar(showSeparator: Boolean?, showTitle: Boolean?, title: String?) {
        if (showTitle != null) {
            binding.shelfProductListContainerTitleLayout.clearAnimation()
            binding.shelfProductListContainerTitleLayout.animate().alpha((if (showTitle) 1 else 0).toFloat()).setDuration(200).start()
        }
        if (showSeparator != null) {
            binding.shelfProductListContainerSeparator.visibility = if (showSeparator) View.VISIBLE else View.GONE
        }
        if (title != null) {
            binding.shelfProductListContainerTitle.text = title
        }
    }

    /**
     * The app bar is expanded for every subject, and only a RefreshEvent also reloads the list
     * fragment.
     */
    override fun onEvent(subject: Any?) {
        expandAppBar()
        when (subject) {
            is RefreshEvent -> refreshCategoryFragment()
        }
    }

    /**
     * Order matters here. updateTitleBar hides the back button and sets a start margin on the
     * title, and the steps after it undo both, leaving the back button visible and the margin at
     * 0. Calling updateTitleBar again later would hide the back button.
     */
    private fun showFragment(fragment: Fragment, tag: String, title: String) {
        val ft = supportFragmentManager.q()
        ft.t(R.id.product_list_nav_host_fragment, fragment, tag)
        ft.j()

        updateTitleBar(title)
        binding.shelfProductListContainerBackButton.visibility = View.VISIBLE

        val topBar = binding.shelfProductListContainerTitleLayout.layoutParams as LinearLayout.LayoutParams
        topBar.marginStart = 0
        binding.shelfProductListContainerTitleLayout.layoutParams = topBar
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityProductListContainerBinding {
        return ActivityProductListContainerBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): ProductListPresenter {
        return ProductListPresenter(this)
    }

    /**
     * Does nothing if nothing is found under the tag or the fragment is not added yet. The cast
     * relies on every showFragment call here using this tag only for a
     * CategoryProductListFragment.
     */
    private fun refreshCategoryFragment() {
        supportFragmentManager.l0("CategoryProductListFragment")?.also {
            if (it.isAdded) {
                (it as CategoryProductListFragment).refresh()
            }
        }
    }

    /**
     * Resets the app bar to wrap its content and leaves the title at alpha 0, so it stays
     * invisible until updateTopBar fades it in. searchItem is null until onCreateOptionsMenu runs,
     * and in that case the search item is skipped.
     */
    private fun updateTitleBar(title: String) {
        val params = binding.shelfProductListContainerAppBar.layoutParams as CoordinatorLayout.LayoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.shelfProductListContainerAppBar.layoutParams = params

        binding.shelfProductListContainerTitle.text = title
        binding.shelfProductListContainerTitleLayout.visibility = View.VISIBLE
        binding.shelfProductListContainerTitleLayout.alpha = 0f
        searchItem?.isVisible = true

        binding.shelfProductListContainerBackButton.visibility = View.GONE

        val topBar = binding.shelfProductListContainerTitleLayout.layoutParams as LinearLayout.LayoutParams
        topBar.marginStart = resources.getDimension(R.dimen.margin_start_top_app_bar).toInt()
        binding.shelfProductListContainerTitleLayout.layoutParams = topBar
        binding.shelfProductListContainerSeparator.visibility = View.GONE
    }

    /**
     * 151 is the same code onActivityResult checks for, so a success from a child screen passes
     * through this one to its caller.
     */
    private fun finishWithSuccess() {
        setResult(151)
        finish()
    }

    private fun expandAppBar() {
        binding.shelfProductListContainerAppBar.setExpanded(true, true)
    }

    /**
     * lateinit, so it must be set before onCreate reads the current site, or that read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sitesManager: SitesManager

    lateinit var shelfId: String
    private val disposables = DisposableBag()
    var lvd: Lvd? = null

    private var searchItem: MenuItem? = null
    var fromOpeco = false
    var canFilter = false
    var shoppingToolsParams: String? = null
    private var siteId: String = ""
    /**
     * Stays true until the first onResume ends, so the fragment's onScreenResumed runs only on
     * later resumes.
     */
    private var firstResume: Boolean = true

    private var pendingTitle: String = ""
    private var pendingSubtitle: String = ""

    /**
     * For request 140, any result other than 151 calls presenter.onAuthenticationCancelled. For
     * request 260, other results are ignored. super still receives every result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            140 -> {
                if (resultCode == 151) {
                    finishWithSuccess()
                } else {
                    presenter.onAuthenticationCancelled()
                }
            }

            260 -> {
                if (resultCode == 151) {
                    finishWithSuccess()
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Finishes without calling super, so back always closes this screen.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * The extras must be read before the content branch below, because showCategory and the Lvd
     * path use fromOpeco, lvd and shoppingToolsParams.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.shelfProductListContainerToolbar)
        supportActionBar?.u(false)
        supportActionBar?.x("")
        supportActionBar?.w("")
        binding.shelfProductListContainerAppBar.setExpanded(true, false)

        fromOpeco = intent.getBooleanExtra("EXTRA_FROM_OPECO", false)
        shoppingToolsParams = intent.getStringExtra("EXTRA_SHOPPING_TOOLS_PARAMS")
        shelfId = intent.getStringExtra("EXTRA_SHELVE_ID").orEmpty()
        lvd = intent.getStringExtra("EXTRA_LVD")?.let(Lvd.Companion::fromJson)
        siteId = sitesManager.getCurrentSite().id

        binding.shelfProductListContainerBackButton.setOnClickListener { view: View -> onBackClick(this, view) }

        presenter.onViewCreated()

        // The order of precedence is category, then a non-empty shelfId, then lvd, then finish.
        // For example, createLvdIntent with a categoryId stores it under EXTRA_SHELVE_ID, so that
        // intent loads the shelf and never reaches the lvd branch.
        Category.fromJson(intent.getStringExtra("EXTRA_CATEGORY").orEmpty())?.also {
            showCategory(it, shoppingToolsParams)
        } ?: run {
            when {
                shelfId.isNotEmpty() -> presenter.loadShelf(shelfId, shoppingToolsParams)
                lvd != null -> {
                    showFragment(CategoryProductListFragment.forLvd(lvd!!), "CategoryProductListFragment", lvd!!.message)
                }

                else -> finish()
            }
        }

        if (!UnitConverter.isNetworkAvailable(this)) {
            showNoInternetError()
        }

        registerDisposables(disposables)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.top_app_bar, menu)

        val badgeLayout = layoutInflater.inflate(R.layout.menu_item_cart, null)

        menu?.let {
            searchItem = it.findItem(R.id.top_app_bar_search)
            cartMenuItem = it.findItem(R.id.top_app_bar_cart)
            // An item with an action view does not route its own clicks to onOptionsItemSelected,
            // so this listener forwards them there and reaches the cart branch.
            cartMenuItem?.also { item ->
                if (UnitConverter.shouldHideMenuTitle(this)) {
                    item.title = ""
                }

                ViewTitles.setTitle(badgeLayout, item.title)
                item.actionView = badgeLayout
                item.actionView?.setOnClickListener { view: View -> onMenuItemClick(this, item, view) }
                expandAppBar()
            }
        }

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.top_app_bar_cart -> {
                openCart(binding.root)

                true
            }

            R.id.top_app_bar_search -> {
                if (!UnitConverter.isNetworkAvailable(this)) {
                    showNoInternetError()
                } else {
                    // A scope is derived only when the tagged fragment implements
                    // ProductListScreen. If it does not, or no fragment is found, an empty string
                    // is passed.
                    val searchScope =
                        supportFragmentManager.l0("CategoryProductListFragment")
                            ?.takeIf { it is ProductListScreen }
                            ?.let { ProductListScreenSearch.searchScope(it as ProductListScreen) }
                    openSearch(searchScope ?: "")
                }

                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        if (!firstResume) {
            supportFragmentManager.l0("CategoryProductListFragment")?.also {
                if (it is ProductListScreen) {
                    it.onScreenResumed()
                }
            }
        }

        firstResume = false
        // onEvent expands the app bar for any subject, so each resume shows the bar fully open.
        onEvent()
    }

    companion object {

        private fun onBackClick(activity: ProductListContainerActivity, view: View) {
            activity.onBackPressed()
        }

        private fun onMenuItemClick(
            activity: ProductListContainerActivity,
            item: MenuItem,
            view: View
        ) {
            activity.onOptionsItemSelected(item)
        }

        /**
         * Builds the shelf-path intent. onCreate sees a non-empty shelf id and asks the presenter
         * to load it, with the parameters serialized to JSON or left null.
         */
        fun createShelfIntent(
            activity: Activity,
            shelveId: String,
            title: String?,
            shoppingToolsParams: HomepageCarouselParameters?,
        ) = Intent(activity, ProductListContainerActivity::class.java).apply {
            putExtra("EXTRA_SHELVE_ID", shelveId)
            putExtra("EXTRA_TITLE", title)
            putExtra("EXTRA_SHOPPING_TOOLS_PARAMS", shoppingToolsParams?.toJson())
        }

        /**
         * categoryId is stored under EXTRA_SHELVE_ID, so a non-empty value switches onCreate to
         * loading that shelf. With the default null, the Lvd fragment is shown, titled with
         * lvd.message.
         */
        fun createLvdIntent(
            activity: Activity,
            lvd: Lvd,
            isFromOpeco: Boolean = false,
            shoppingToolsParams: LvdParameters?,
            categoryId: String? = null,
        ) = Intent(activity, ProductListContainerActivity::class.java).apply {
            putExtra("EXTRA_LVD", lvd.toJson())
            putExtra("EXTRA_FROM_OPECO", isFromOpeco)
            putExtra("EXTRA_SHELVE_ID", categoryId)
            putExtra("EXTRA_SHOPPING_TOOLS_PARAMS", shoppingToolsParams?.toJson())
        }
    }
}
