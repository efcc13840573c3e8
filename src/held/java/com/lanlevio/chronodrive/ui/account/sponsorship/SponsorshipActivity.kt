/*
 * Shows the sponsorship screen: a collapsing toolbar with its own back button and top menu, above
 * a Compose view that renders the user's sponsorship from the application container. On creation
 * it asks the presenter to load the sponsorship and binds the disposables, which onDestroy
 * releases along with the presenter's sponsorship info. The search and cart menu actions are both
 * handled in onOptionsItemSelected.
 */
package com.lanlevio.chronodrive.ui.account.sponsorship

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable

import com.lanlevio.chronodrive.ChronodriveApplication
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.di.base.BaseMvpActivity
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType

import unnamed.AccessibilityUtils
import unnamed.AppComponent
import unnamed.BackNavigationIcon
import unnamed.ConnectivityHelper
import unnamed.DisposableContainer
import unnamed.ExpandableAppBarView
import unnamed.ScreenTab
import unnamed.SponsorshipBinding
import unnamed.SponsorshipPresenter
import unnamed.SponsorshipScreen

class SponsorshipActivity : BaseMvpActivity<SponsorshipBinding, SponsorshipPresenter>(), ExpandableAppBarView {

    private var searchMenuItem: MenuItem? = null
    private val disposables = DisposableContainer()

    // Listen for the return code of the launched screens
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A launched screen finishing with 151 makes this activity finish with 151 too, passing
        // the code on to its own caller.
        if (it.resultCode == 151) {
            finishWithResult()
        }
    }

    override fun injectComponent(applicationComponent: AppComponent) {
        applicationComponent.inject(this)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): SponsorshipBinding {
        return SponsorshipBinding.inflate(layoutInflater)
    }

    override fun createPresenter() = SponsorshipPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.topToolbar)
        // The home-as-up arrow is hidden and the titles blanked because the custom back button
        // below handles back navigation.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.title = ""
        supportActionBar?.subtitle = ""

        // Expands at once without animation; expandAppBar animates the same change.
        binding.collapsingToolbar.setExpanded(true, false)

        binding.topAccountButtonBack.setOnClickListener {
            onBackPressed()
        }

        presenter.loadSponsorship()

        initComposeView()

        bindDisposables(disposables)
    }

    private fun initComposeView() {
        // Define the view to use Jetpack Compose
        binding.topComposeView.setContent {
            // Read inside setContent, so the sponsorship is fetched again whenever the content
            // recomposes.
            val mySponsorship = ChronodriveApplication.instance.cdIocContainer.userSponsorship()
            SponsorshipScreen(
                mySponsorship,
                backNavigationIcon = @Composable {
                    // This back icon opens the sponsorship tab rather than popping this activity.
                    BackNavigationIcon(onClick = {
                        openTab(ConfigurationEndpointType.SPONSORSHIP, ScreenTab.SPONSORSHIP)
                    })
                }
            )
        }
    }

    private fun finishWithResult() {
        setResult(151)
        finish()
    }

    companion object IntentFactory {

        fun fromActivity(activity: Activity) = Intent(activity, SponsorshipActivity::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.top_app_bar, menu)
        val layout = layoutInflater.inflate(R.layout.menu_item_cart, null)

        menu?.let {
            searchMenuItem = menu.findItem(R.id.top_app_bar_search)

            // Stores the cart item so its custom layout can be set up below.
            cartMenuItem = menu.findItem(R.id.top_app_bar_cart)

            cartMenuItem?.run {
                if (ConnectivityHelper.isNetworkAvailable(this@SponsorshipActivity)) {
                    // With a network connection the title is cleared before it becomes the
                    // layout's content description.
                    title = ""
                }

                AccessibilityUtils.setContentDescription(layout, title)
                actionView = layout
                // A custom action view does not trigger onOptionsItemSelected by itself, so its
                // click is routed there by hand.
                actionView?.setOnClickListener { onOptionsItemSelected(this@run) }
                expandAppBar()
            }
        }

        return true
    }

    override fun expandAppBar() {
        binding.collapsingToolbar.setExpanded(true, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.clearSponsorshipInfo()
        disposables.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId){
            R.id.top_app_bar_search -> {
                if (ConnectivityHelper.isConnected(this)) {
                    // Search replaces this screen, so the activity finishes after opening it.
                    openSearch("tabbar mon compte")
                    finish()
                } else showNoInternet(binding.root)
                // The event counts as handled whether search opened or the no-internet message was
                // shown.
                true
            }
            R.id.top_app_bar_cart -> {
                openCartTab(binding.root)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
