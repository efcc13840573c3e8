/*
 * Lists stores in a recycler view; tapping one records it with the sites manager and opens the
 * store loader screen. A presenter built from this activity pushes the list through showStores,
 * which wraps it in an adapter sharing one click listener.
 */
package com.lanlevio.chronodrive.ui.store

import android.os.Bundle
import android.view.LayoutInflater
import com.lanlevio.chronodrive.di.base.BaseMvpActivity
import com.lanlevio.chronodrive.model.sites.SiteContent
import com.lanlevio.chronodrive.ui.store.loader.StoreLoaderActivity
import javax.inject.Inject
import unnamed.ActivityStoreListBinding
import unnamed.ApplicationComponent
import unnamed.SitesManager
import unnamed.StoreClickListener
import unnamed.StoreListAdapter
import unnamed.StoreListPresenter
import unnamed.StoreListView

class StoreListActivity : BaseMvpActivity<ActivityStoreListBinding, StoreListPresenter>(), StoreListView {
    /**
     * Assigned in onCreate, so reading it earlier throws; onDestroy detaches this instance.
     */
    lateinit var storeListPresenter: StoreListPresenter
    lateinit var storeListAdapter: StoreListAdapter
    /**
     * Filled by applicationComponent.inject in injectDependencies; the click listener uses it.
     */
    @Inject
    lateinit var sitesManager: SitesManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        storeListPresenter = StoreListPresenter(this)
    }

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    override fun createViewBinding(layoutInflater: LayoutInflater): ActivityStoreListBinding {
        return ActivityStoreListBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): StoreListPresenter {
        return StoreListPresenter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        storeListPresenter.detachView()
    }

    override fun showStores(storeList: List<SiteContent>) {
        // Each call replaces the whole adapter rather than updating the old one.
        storeListAdapter = StoreListAdapter(storeList, storeClickListener)
        getBinding().storeListRecyclerView.setAdapter(storeListAdapter)
    }

    // Saves the chosen store, then hands over to the store loader screen
    val storeClickListener = object : StoreClickListener {
        override fun onStoreSelected(store: SiteContent) {
            sitesManager.selectSite(store)
            startActivity(StoreLoaderActivity.createIntent(this@StoreListActivity))
            // Finishing drops this screen, so pressing back in the loader does not return here.
            finish()
        }
    }
}
