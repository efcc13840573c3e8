/*
 * Runs the search screen, where one text field drives a single list that shows either saved search
 * history or keyword suggestions, and from which product-list and scan screens are opened. Each
 * edit reaches afterTextChanged, which reloads history below three characters or calls
 * presenter.suggest from three on; the presenter answers through showSuggestions. A submitted
 * query goes through startSearch to presenter.search, and the answer arrives in onProductsLoaded.
 * When started with EXTRA_SEARCH_AGAIN, that method hands the query back to the caller with result
 * 270; otherwise it opens SearchProductListActivity with request 120. onActivityResult then acts
 * on the codes sent back by that screen and by the scan screen.
 */
package com.lanlevio.chronodrive.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.di.base.BaseMvpActivity
import com.lanlevio.chronodrive.model.category.ProductsData
import com.lanlevio.chronodrive.model.category.SearchSuggestions
import com.lanlevio.chronodrive.model.search.SearchSuggestionItem
import com.lanlevio.chronodrive.ui.search.product.SearchProductListActivity
import com.lanlevio.chronodrive.ui.search.scan.ScanActivity

import unnamed.AppComponent
import unnamed.AppUtils
import unnamed.ActivitySearchBinding
import unnamed.MessageBanner
import unnamed.MessageType
import unnamed.Ow
import unnamed.QM
import unnamed.RW0
import unnamed.SearchAdapter
import unnamed.SearchFrom
import unnamed.SearchManager
import unnamed.SearchPresenter
import unnamed.SearchProductsView
import unnamed.SearchView
import unnamed.SitesManager
import unnamed.lE
import unnamed.mf0
import unnamed.qD
import unnamed.sf0

class SearchActivity : BaseMvpActivity<ActivitySearchBinding, SearchPresenter>(), SearchView,
    SearchProductsView {

    companion object {
        /**
         * No extras are set, so EXTRA_SEARCH_AGAIN reads as false and a search result opens the
         * product list from here.
         */
        fun createIntent(activity: Activity) = Intent(activity, SearchActivity::class.java)

        /**
         * With searchAgain true, onProductsLoaded returns the query to the caller instead of
         * opening a new list; previousSearch is written into the text field in onCreate.
         */
        fun createIntentWithPreviousSearch(
            activity: Activity,
            searchAgain: Boolean,
            previousSearch: String = "",
        ) = Intent(activity, SearchActivity::class.java).apply {
            putExtra("EXTRA_SEARCH_AGAIN", searchAgain)
            putExtra("EXTRA_PREVIOUS_SEARCH", previousSearch)
        }
    }

    /**
     * Read from onCreate onward, for saving queries, loading history and clearing it, so it has to
     * be set before onCreate runs.
     */
    lateinit var searchManager: SearchManager

    lateinit var sitesManager: SitesManager

    /**
     * Built in onCreate over items, with this activity passed as its second argument.
     */
    lateinit var searchAdapter: SearchAdapter

    private val job = sf0.b(null, 1, null)

    private val coroutineScope = lE.a(job + QM.c())

    private var siteId = ""

    /**
     * The list handed to searchAdapter. Every refill clears it, adds either history entries or
     * SearchSuggestionItem objects, then calls notifyDataSetChanged, so the two kinds never mix.
     */
    private val items = arrayListOf<Any>()

    override fun injectComponent(applicationComponent: AppComponent) {
        applicationComponent.inject(this)
    }

    override fun createPresenter() = SearchPresenter(this)

    override fun inflateBinding(layoutInflater: LayoutInflater) =
        ActivitySearchBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        siteId = sitesManager.currentSite.id

        searchAdapter = SearchAdapter(items, this)
        binding.searchRv.adapter = searchAdapter

        binding.searchClearBtn.setOnClickListener(this::onClearClicked)
        binding.searchBackBtn.setOnClickListener(this::onBackClicked)
        binding.searchClearHistoryBtn.setOnClickListener(this::onClearHistoryClicked)
        binding.searchScanBtn.setOnClickListener(this::onScanClicked)
        binding.searchValidateBtn.setOnClickListener(this::onSearchClicked)

        // Both fonts are loaded once here and captured by the watcher below: regular for an empty
        // field, semibold once it has text.
        val regular = RW0.h(this, R.font.graphik_regular)
        val semibold = RW0.h(this, R.font.graphik_semibold)

        binding.dialogFragmentSearchTiet.run {
            requestFocus()
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                // Runs after every edit, including the setText from EXTRA_PREVIOUS_SEARCH, the
                // clear button and the reset on result 202. The empty check picks slate colour
                // with the regular font, or charcoal_primary with semibold.
                override fun afterTextChanged(s: Editable?) {
                    setTextColor(
                        qD.getColor(
                            this@SearchActivity,
                            if (text.toString().isEmpty()) R.color.slate else R.color.charcoal_primary,
                        ),
                    )
                    typeface = if (text.toString().isEmpty()) regular else semibold

                    // Set again on each edit, replacing the previous listener. The search IME
                    // action saves the current text, starts a SEE_ALL search and hides the
                    // keyboard, returning true to consume the action. Any other action returns
                    // false, so it is not handled here.
                    setOnEditorActionListener { _, actionId, _ ->
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            searchManager.saveSearch(text.toString())
                            startSearch(text.toString())
                            AppUtils.hideKeyboard(this@SearchActivity, binding.dialogFragmentSearchTiet)
                            return@setOnEditorActionListener true
                        }
                        false
                    }

                    // Suggestions are requested from three characters on
                    if (binding.dialogFragmentSearchTiet.text.toString().length >= 3) {
                        presenter.suggest(binding.dialogFragmentSearchTiet.text.toString())
                    } else {
                        // Below three characters, e.g. "mi", the list goes back to history and the
                        // buttons back to scan mode; at "mil" a suggestion request is sent
                        // instead.
                        loadSearchHistory()
                    }
                    // The clear button is visible only while the field has text.
                    binding.searchClearBtn.isVisible =
                        binding.dialogFragmentSearchTiet.text.toString().isNotEmpty()
                }
            })
        }

        // Setting the text fires the watcher above, so a restored query of three or more
        // characters sends a suggestion request at once.
        intent.getStringExtra("EXTRA_PREVIOUS_SEARCH")?.let {
            binding.dialogFragmentSearchTiet.setText(it)
        }

        // Only the offline case acts, showing the no-internet message inside searchContainerFl;
        // the online branch is empty.
        when (AppUtils.isNetworkAvailable(this)) {
            true -> {
            }

            else -> {
                showNoInternet(binding.searchContainerFl)
            }
        }

        // Fills the list with history at the end of setup, whatever text was restored.
        loadSearchHistory()
    }

    override fun onDestroy() {
        super.onDestroy()
        mf0.a.a(job, null, 1, null)
        presenter.release()
    }

    override fun showSuggestions(searchSuggestions: SearchSuggestions) {

        // The field may have been shortened below three characters since the request. In that case
        // the answer is dropped and the history list stays.
        if (binding.dialogFragmentSearchTiet.text.toString().length >= 3) {
            binding.searchScanBtn.isGone = true
            binding.searchValidateBtn.isVisible = true

            val suggestions = arrayListOf<Any>()

            // Null keywords give an empty list, which still clears items. Each item carries the
            // current field text alongside its keyword.
            searchSuggestions.keywords?.forEach {
                suggestions.add(SearchSuggestionItem(it, binding.dialogFragmentSearchTiet.text.toString()))
            }

            binding.searchHistoryHeader.isVisible = false

            items.clear()
            items.addAll(suggestions)
            searchAdapter.notifyDataSetChanged()
        }
    }

    override fun onHistoryClicked(label: String) {
        // Unlike a suggestion tap, a history tap does not call saveSearch.
        startSearch(label, SearchFrom.HISTORY)
    }

    override fun onSuggestionClicked(label: String) {
        searchManager.saveSearch(label)
        startSearch(label, SearchFrom.SUGGEST)
    }

    /**
     * The keyboard action and the validate button use the SEE_ALL default. The loader stays up
     * until onProductsLoaded, showError or onNoInternet hides it.
     */
    private fun startSearch(text: String, searchFrom: SearchFrom = SearchFrom.SEE_ALL) {
        binding.searchLoader.isVisible = true
        presenter.search(text, searchFrom)
    }

    private fun loadSearchHistory() {
        binding.searchScanBtn.isVisible = true
        binding.searchValidateBtn.isGone = true

        val searchHistoryItems = searchManager.searchHistory().searchHistoryItems

        binding.searchHistoryHeader.isVisible = searchHistoryItems.isNotEmpty()

        items.clear()
        // The header appears only when history has entries; those entries pass through Ow.C0
        // before being copied into items.
        items.addAll(Ow.C0(searchHistoryItems))
        searchAdapter.notifyDataSetChanged()
    }

    override fun showError() {
        binding.searchLoader.isGone = true
        MessageBanner.show(
            this, binding.searchContainerFl, MessageType.WARNING, getString(R.string.general_error),
        )
    }

    override fun onNoInternet() {
        binding.searchLoader.isGone = true
        showNoInternet(binding.searchContainerFl)
    }

    override fun onProductsLoaded(
        productsData: ProductsData,
        query: String,
        searchFrom: SearchFrom,
    ) {
        // For a redirect, the returned intent carries EXTRA_SEARCH_CONTAINER but no
        // EXTRA_SEARCH_FROM. The caller's onActivityResult uses the container's presence to choose
        // the category intent.
        if (productsData.isCategoryRedirect) {
            binding.searchLoader.isGone = true
            if (intent.getBooleanExtra("EXTRA_SEARCH_AGAIN", false)) {
                // Inside apply, this is the new result intent, so setResult(270, this) returns it
                // and finish closes the screen.
                Intent().apply {
                    putExtra("EXTRA_SEARCH_KEYWORD", query)
                    putExtra(
                        "EXTRA_SEARCH_CONTAINER",
                        productsData.redirect?.value,
                    )
                    putExtra(
                        "EXTRA_SEARCH_NUMBER_OF_RESULTS",
                        productsData.totalElements,
                    )
                    setResult(270, this)
                    finish()
                }
            } else {
                // A null redirect value is passed on as an empty category string.
                startActivityForResult(
                    SearchProductListActivity.createCategoryIntent(
                        this@SearchActivity,
                        productsData.redirect?.value ?: "",
                        query,
                        productsData.totalElements,
                    ),
                    120,
                )
            }
        } else {
            binding.searchLoader.isGone = true
            if (intent.getBooleanExtra("EXTRA_SEARCH_AGAIN", false)) {
                Intent().apply {
                    putExtra("EXTRA_SEARCH_KEYWORD", query)
                    putExtra("EXTRA_SEARCH_FROM", searchFrom)
                    putExtra(
                        "EXTRA_SEARCH_NUMBER_OF_RESULTS",
                        productsData.totalElements,
                    )
                    setResult(270, this)
                    finish()
                }
            } else {
                // With null content nothing is started; the loader is already hidden, so the
                // screen stays on the search field.
                productsData.content?.let {
                    startActivityForResult(
                        SearchProductListActivity.createSearchIntent(
                            this,
                            query,
                            searchFrom,
                            productsData.totalElements,
                        ),
                        120,
                    )
                }
            }
        }
    }

    private fun onClearClicked(view: View) {
        binding.dialogFragmentSearchTiet.setText("")
        binding.searchClearBtn.isVisible = false
    }

    private fun onBackClicked(view: View) = finish()

    private fun onClearHistoryClicked(view: View) {
        searchManager.clearHistory()
        loadSearchHistory()
    }

    /**
     * Request 230 routes the scan screen's answer to the second branch of onActivityResult.
     */
    private fun onScanClicked(view: View) {
        startActivityForResult(
            Intent(
                this,
                ScanActivity::class.java,
            ),
            230,
        )
    }

    private fun onSearchClicked(view: View) {
        searchManager.saveSearch(binding.dialogFragmentSearchTiet.text.toString())
        startSearch(binding.dialogFragmentSearchTiet.text.toString())
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        when (requestCode) {
            // Product list screen
            120 -> {
                // 151 is forwarded to this screen's caller before finishing, and 200 finishes
                // without setting a result. 202 reopens the field empty with focus and keyboard;
                // clearing the text runs the watcher, which reloads history.
                when (resultCode) {
                    151 -> {
                        setResult(151)
                        finish()
                    }

                    200 -> finish()

                    202 -> {
                        binding.searchLoader.isVisible = false
                        binding.dialogFragmentSearchTiet.requestFocus()
                        binding.dialogFragmentSearchTiet.setText("")
                        AppUtils.showKeyboard(this)
                    }

                    // Mirrors what onProductsLoaded sends when started with EXTRA_SEARCH_AGAIN. A
                    // missing keyword does nothing; a present container opens the category list.
                    // Otherwise the search list opens with searchFrom, falling back to SEE_ALL,
                    // and the count defaulting to 0.
                    270 -> {
                        if (data != null) {
                            val text = data.getStringExtra("EXTRA_SEARCH_KEYWORD")

                            val container = data.getStringExtra("EXTRA_SEARCH_CONTAINER")

                            val searchFrom =
                                data.getSerializableExtra("EXTRA_SEARCH_FROM") as SearchFrom?

                            val totalResults = data.getIntExtra("EXTRA_SEARCH_NUMBER_OF_RESULTS", 0)

                            text?.let {
                                if (container != null) {
                                    startActivityForResult(
                                        SearchProductListActivity.createCategoryIntent(
                                            this,
                                            container,
                                            text,
                                            totalResults,
                                        ),
                                        120,
                                    )
                                } else {
                                    startActivityForResult(
                                        SearchProductListActivity.createSearchIntent(
                                            this,
                                            text,
                                            searchFrom ?: SearchFrom.SEE_ALL,
                                            totalResults,
                                        ),
                                        120,
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Scan screen
            230 -> {
                when (resultCode) {
                    151 -> {
                        setResult(151)
                        finish()
                    }

                    // 231 hides the loader and shows the scan_send_ok success banner; any other
                    // scan code is ignored.
                    231 -> {
                        binding.searchLoader.isGone = true
                        MessageBanner.show(
                            this, binding.searchContainerFl,
                            MessageType.SUCCESS, getString(R.string.scan_send_ok),
                        )
                    }
                }
            }
        }

        // super is called after the handling above for every request and result code.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Opens the search list directly with request 120, passing 0 as the result count.
     */
    override fun openProductList(
        query: String,
        searchFrom: SearchFrom,
    ) {
        startActivityForResult(
            SearchProductListActivity.createSearchIntent(
                this,
                query,
                searchFrom,
                0,
            ),
            120,
        )
    }
}
