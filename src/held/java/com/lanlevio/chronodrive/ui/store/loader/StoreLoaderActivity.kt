/*
 * Shows a loader animation while the presenter loads the store, then sends the user on according
 * to the presenter's callback. A loaded store opens MainActivity and closes this screen. When no
 * store is selected, store selection opens and finishAffinity closes the whole affinity stack. A
 * user change first plays the end animation and then opens the launch screen. onCreate sets the
 * maintenance banner, may show a success bar, reads the current site id and only then asks the
 * presenter to load. The animation starts 200 ms after each resume and stops on pause.
 */
package com.lanlevio.chronodrive.ui.store.loader

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.preference.PreferenceManager
import com.lanlevio.chronodrive.MainActivity
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.di.base.BaseMvpActivity
import com.lanlevio.chronodrive.ui.launch.LaunchActivity
import javax.inject.Inject
import unnamed.ActivityStoreLoaderBinding
import unnamed.ApplicationComponent
import unnamed.CurrentSiteIdUseCase
import unnamed.MessageBar
import unnamed.MessageBarType
import unnamed.StoreLoaderMvpView
import unnamed.StoreLoaderPresenter

class StoreLoaderActivity : BaseMvpActivity<ActivityStoreLoaderBinding, StoreLoaderPresenter>(), StoreLoaderMvpView {

    companion object {

        fun createIntent(activity: Activity, showChangeStoreSuccess: Boolean): Intent {
            val storeLoaderIntent = Intent(activity, StoreLoaderActivity::class.java)
            // The extra key must match the one read in onCreate, or the success message never
            // shows.
            storeLoaderIntent.putExtra("EXTRA_SHOW_CHANGE_STORE_SUCCESS", showChangeStoreSuccess)
            return storeLoaderIntent
        }

    }

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var getCurrentSiteIdUseCase: CurrentSiteIdUseCase

    private var bannerGone = false
    /**
     * Filled from getCurrentSiteIdUseCase in onCreate, before loading begins.
     */
    private var currentSiteId = ""

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    override fun onUserChanged(userId: String?) {
        // The launch screen opens only in the completion callback, so the end animation finishes
        // before the screen changes.
        binding.loaderView.playEndAnimation(userId) {
            openLaunchScreen()
        }
    }

    override fun onStoreLoaded() {
        startActivity(MainActivity.createIntent(this))
        finish()
    }

    override fun onNoStoreSelected() {
        openStoreSelection(true)
        // finishAffinity also closes the activities below this one in the task, so Back cannot
        // return to them.
        finishAffinity()
    }

    override fun createPresenter() = StoreLoaderPresenter(this)

    override fun inflateViewBinding(layoutInflater: LayoutInflater) = ActivityStoreLoaderBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The banner shows only when maintenance is enabled and has not been dismissed; otherwise
        // it is hidden and bannerGone is set.
        if (isMaintenanceEnabled() && !isMaintenanceDismissed()) {
            binding.stubMaintenance.visibility = View.VISIBLE
        } else {
            bannerGone = true
            binding.stubMaintenance.visibility = View.GONE
        }
        // The default is false, so intents built without the extra show no message.
        if (intent.getBooleanExtra("EXTRA_SHOW_CHANGE_STORE_SUCCESS", false)) {
            MessageBar.show(this, binding.root, MessageBarType.SUCCESS, getString(R.string.change_store_success),
                anchorView = messageAnchorView()
            )
        }
        // Replaces the injected preferences with the default shared preferences for this context.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        currentSiteId = getCurrentSiteIdUseCase.execute()
        // Loading is started last, after the views and the site id are ready.
        presenter.loadStore()
    }

    override fun onPause() {
        super.onPause()
        // Stopping the animation here pairs with the delayed start in onResume.
        binding.loaderView.stopAnimation()
    }

    override fun onResume() {
        super.onResume()
        // Starts the loader animation 200 ms after each resume; onPause stops it immediately.
        Handler(Looper.getMainLooper()).postDelayed({
            startLoadingAnimation()
        }, 200L)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        compositeDisposable.dispose()
    }

    private fun startLoadingAnimation() {
        binding.loaderView.startAnimation()
    }

    private fun openLaunchScreen() {
        startActivity(LaunchActivity.createIntent(this))
        finishAffinity()
    }

}
