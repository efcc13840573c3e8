/*
 * Shows the notification list as Compose content inside a view-binding layout, and maps each
 * screen callback to an action on the activity. In onCreate the presenter starts loading
 * notifications, the Compose content is installed, and event subscriptions are added to
 * compositeDisposable. onDestroy detaches the presenter and disposes that same container, so
 * subscriptions end with the activity. The screen is built inside State, which is given the result
 * of the observability service's load().
 */
package com.lanlevio.chronodrive.ui.account.notifications

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import com.lanlevio.chronodrive.ChronodriveApplication
import com.lanlevio.chronodrive.di.base.BaseMvpActivity
import com.lanlevio.chronodrive.ui.deeplink.DeepLinkingActivity
import unnamed.ActivityNotificationListBinding
import unnamed.ApplicationComponent
import unnamed.DeepLinkType
import unnamed.NotificationListMvpView
import unnamed.NotificationListPresenter
import unnamed.NotificationListScreen
import unnamed.State

class NotificationListActivity : BaseMvpActivity<ActivityNotificationListBinding, NotificationListPresenter>(), NotificationListMvpView {

    companion object {

        @Composable
        fun buildContent(activity: NotificationListActivity) {
            // The observability load runs each time this composable is composed, and its result is
            // passed to State around the screen.
            State(ChronodriveApplication.appComponent.observabilityService().load()) {
                buildScreen(activity)
            }
        }

        @Composable
        fun buildScreen(activity: NotificationListActivity) {
            // Each lambda captures the activity and hands off to a private helper below, so the
            // screen itself never touches the activity.
            NotificationListScreen(
                onGoBack = { goBack(activity) },
                onGotoPrices = { openAccountTab(activity) },
                onShowFAQ = { showMessageOnRoot(activity) },
                onClickOpenDeeplink = { deeplink -> openDeeplink(activity, deeplink) }
            )
        }

        private fun goBack(activity: NotificationListActivity) {
            activity.onBackPressed()
        }

        private fun openAccountTab(activity: NotificationListActivity) {
            // The tab is chosen by this exact label string, so it must match the label openTab
            // expects.
            activity.openTab("tabbar mon compte")
        }

        private fun showMessageOnRoot(activity: NotificationListActivity) {
            activity.apply {
                // binding.root is the layout's root view, used here as the anchor for the FAQ
                // message.
                showFaq(binding.root)
            }
        }

        private fun openDeeplink(activity: NotificationListActivity, deeplink: String) {
            // The deep-link activity is started first in every case; only afterwards is it decided
            // whether this screen closes.
            activity.startActivity(DeepLinkingActivity.createIntent(activity, deeplink))
            // External links keep this screen in the back stack
            if (deeplink.startsWith(DeepLinkType.EXTERN_URL.value).not()) {
                activity.finish()
            }
        }

        fun createIntent(activity: Activity): Intent {
            // Plain explicit intent with no extras; the screen needs no arguments to start.
            return Intent(activity, NotificationListActivity::class.java)
        }

    }

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    override fun inflateViewBinding(layoutInflater: LayoutInflater) = ActivityNotificationListBinding.inflate(layoutInflater)

    fun initComposeView() {
        binding.composeView.setContent {
            buildContent(this@NotificationListActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.loadNotifications()
        initComposeView()
        // Subscriptions go into compositeDisposable, which onDestroy disposes.
        subscribeToEvents(compositeDisposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        // The presenter is detached before the disposable is cleared, so it stops reaching the
        // view first.
        compositeDisposable.dispose()
    }

    override fun createPresenter(): NotificationListPresenter = NotificationListPresenter(this)

    /**
     * Intentionally empty, so presenter updates cause no change here.
     */
    override fun onNotificationsUpdated() {
        // Do nothing
    }

}
