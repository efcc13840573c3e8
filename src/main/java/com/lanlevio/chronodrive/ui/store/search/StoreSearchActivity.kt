/*
 * A city search screen: each edit of the search field updates searchQuery, and text longer than
 * two characters is sent to the presenter's city lookup. The presenter answers through showStores,
 * which hands the list together with the current searchQuery to the adapter and toggles between
 * the list and the empty view. A chosen city comes back through returnSelectedStore, which
 * serializes it to JSON, sets it as the result and closes the screen. The adapter must exist
 * before the text watcher fires, which is why it is built at the start of onCreate.
 */
package com.lanlevio.chronodrive.ui.store.search

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater

import androidx.core.view.isVisible

import com.google.gson.Gson
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.di.base.BaseMvpActivity
import com.lanlevio.chronodrive.model.cities.CityContent

import unnamed.ActivityStoreSearchBinding
import unnamed.ApplicationComponent
import unnamed.FontResources
import unnamed.SpacingItemDecoration
import unnamed.StoreSearchAdapter
import unnamed.StoreSearchListener
import unnamed.StoreSearchPresenter
import unnamed.StoreSearchView
import unnamed.UiUtils
import unnamed.applyInsetsPadding
import unnamed.focusFirstItem

class StoreSearchActivity : BaseMvpActivity<ActivityStoreSearchBinding, StoreSearchPresenter>(), StoreSearchView, StoreSearchListener {

    private lateinit var storeSearchAdapter: StoreSearchAdapter
    /**
     * Always the latest field text, so results are shown with the current query even if they
     * answer an earlier one.
     */
    private var searchQuery:String = ""

    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    /**
     * The caller must read the JSON string under "EXTRA_STORE_ENTITY" with result code 111 and
     * parse it back into a CityContent.
     */
    override fun returnSelectedStore(cityContent: CityContent) {
        val returnIntent = Intent()
        returnIntent.putExtra("EXTRA_STORE_ENTITY", Gson().toJson(cityContent))
        setResult(111, returnIntent)
        finish()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityStoreSearchBinding =
        ActivityStoreSearchBinding.inflate(layoutInflater)

    override fun showStores(cities: List<CityContent>) {

        // An empty result empties the adapter and swaps the views.
        if (cities.isEmpty()) {
            storeSearchAdapter.update(searchQuery, cities)
            binding.recyclerView.isVisible = false
            binding.listEmpty.isVisible = true
            return
        }
        // For a non-empty result the list is shown before the adapter is updated.
        binding.listEmpty.isVisible = false
        binding.recyclerView.isVisible = true
        storeSearchAdapter.update(searchQuery, cities)
    }

    override fun createPresenter(): StoreSearchPresenter =
        StoreSearchPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both fonts are loaded once; the watcher uses medium while the field holds non-blank text
        // and regular when it is blank.
        val inactiveTypeface = FontResources.getFont(this, R.font.barlow_semicondensed_regular)
        val activeTypeface = FontResources.getFont(this, R.font.barlow_semicondensed_medium)
        // The adapter starts with an empty list and this activity as its listener; it is assigned
        // before the watcher is added, since the lateinit field would throw if the watcher read it
        // first.
        storeSearchAdapter = StoreSearchAdapter(mutableListOf(),this)
        binding.root.applyInsetsPadding()

        binding.btnBack.setOnClickListener { finish() }

        val editTextSearchCp = binding.inputSearch
        // Focus goes to the search field so typing can start at once.
        editTextSearchCp.requestFocus()
        editTextSearchCp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                searchQuery = s.toString()
                if (searchQuery.isNotBlank()) {
                    binding.inputSearch.typeface = activeTypeface
                    // Only 3+ characters reach the presenter ("ab " counts, length 3). One or two
                    // characters clear the list. Blank text resets the typeface and clears the
                    // current list.
                    if (searchQuery.length > 2) {
                        // The untrimmed text goes to the presenter on every qualifying edit.
                        presenter.fetchDrivesByCityName(s.toString())
                    } else {
                        storeSearchAdapter.update("", mutableListOf<CityContent>())
                    }
                } else {
                    binding.inputSearch.typeface = inactiveTypeface
                    storeSearchAdapter.update("", mutableListOf<CityContent>())
                }
            }

        })
        // On Enter key-down the keyboard is hidden. If there are results, focus moves to the first
        // list item; if not, "no results" is announced one second later from the empty title.
        editTextSearchCp.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                UiUtils.hideKeyboard(this, binding.inputSearch)
                if (storeSearchAdapter.itemCount > 0) {
                    binding.recyclerView.requestFocus()
                    binding.recyclerView.focusFirstItem()
                } else {
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.listEmptyTitle.announceForAccessibility(getString(R.string.no_results))
                    }, 1000)
                }
            }

            // Returning false leaves the key event unconsumed, so the field still handles Enter
            // itself.
            false
        }

        with(binding.recyclerView) {
            adapter = storeSearchAdapter
            // The spacing dimension is read in pixels and truncated to an int.
            addItemDecoration(SpacingItemDecoration(resources.getDimension(R.dimen.space_margin).toInt()))

        }


    }


}
