/*
 * Base for the app's activities: onCreate injects dependencies through the abstract hook and sets
 * the Back behaviour. Outside the launch screen, it then restarts the app when the session is
 * invalid, or else starts collecting app events from the slot repository and shows an info snack
 * for each one. Between onStart and onStop a push-message receiver is registered, and both the
 * starting intent and each new intent are handed to the SDK to display any message. Rx
 * subscriptions gathered in disposables end with onDestroy.
 */
package com.lanlevio.chronodrive.di.base

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lanlevio.chronodrive.ui.launch.LaunchActivity
import com.melvarel.sdk.SMForegroundGcmBroadcastReceiver
import com.melvarel.sdk.SMManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AppEvent
import unnamed.AppInjector
import unnamed.AppRestarter
import unnamed.AppSessionManager
import unnamed.ApplicationComponent
import unnamed.ConfigurationManager
import unnamed.HomeDeliverySlotRepository
import unnamed.Logger
import unnamed.Snack
import unnamed.SnackType
import unnamed.SnackManager
import dagger.Lazy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.setUpSystemBars

abstract class BaseActivity : AppCompatActivity() {

    open val isNotificationsEnabled = true

    /** False on screens the user must not leave with Back (the launch screen). */
    open var allowBackNavigation: Boolean = true
    var notificationReceiver: SMForegroundGcmBroadcastReceiver? = null

    val activityName: String
        get() = javaClass.simpleName

    val disposables = CompositeDisposable()

    @Inject
    lateinit var configurationManager: Lazy<ConfigurationManager>

    @Inject
    lateinit var snackManager: SnackManager

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var homeDeliverySlotRepository: Lazy<HomeDeliverySlotRepository>

    abstract fun injectComponent(applicationComponent: ApplicationComponent)

    override fun onCreate(savedInstanceState: Bundle?) {

        setUpSystemBars()

        // Runs before the session check reads appSessionManager, so a subclass whose hook leaves
        // that field uninjected fails there with an uninitialized lateinit error.
        injectComponent(AppInjector.getComponent())

        super.onCreate(savedInstanceState)
        // The callback is enabled only when allowBackNavigation is false, and its empty handler
        // then swallows Back. The flag is read only once here, so changing it later has no effect.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(!allowBackNavigation) {
            override fun handleOnBackPressed() {}
        })

        if (this !is LaunchActivity) {
            if (!appSessionManager.isSessionValid()) {
                Logger.log("$activityName: Zombie process detected: Session invalid. Triggering Phoenix rebirth.")
                AppRestarter.restart(this)
                // Returning skips observeGlobalEvents for the activity being restarted.
                return
            }
        }
        observeGlobalEvents()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Once disposed, the composite immediately disposes anything added to it afterwards.
        disposables.dispose()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        SMManager.getInstance().checkAndDisplayMessage(intent, this)
    }

    override fun onPause() {
        super.onPause()

        Snack.dismiss()
    }

    override fun onStart() {
        super.onStart()

        registerSmReceiver()
    }

    override fun onStop() {
        super.onStop()

        unregisterSmReceiver()
    }

    // region ANDROID ACTIVITY

    fun observeGlobalEvents() {
        if (this is LaunchActivity) return
        lifecycleScope.launch {
            // Collection runs while the activity is started, is cancelled on stop and starts again
            // on the next start, so nothing is collected while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                homeDeliverySlotRepository.get().eventFlow.collect { event ->
                    handleEvent(event)
                }
            }
        }
    }

    private fun handleEvent(event: AppEvent) {
        when (event) {
            is AppEvent.ShowInfoSnack -> {
                snackManager.show(
                    Snack(
                        SnackType.INFO,
                        "",
                        2132018145
                    )
                )
            }
        }
    }

    fun registerSmReceiver() {
        if (!isNotificationsEnabled) return

        // Melvarel notifications are displayed on the current activity
        SMManager.NOTIFICATION_ACTIVITY = javaClass

        // Created once per activity and reused on every later start.
        if (notificationReceiver == null) {
            notificationReceiver = SMForegroundGcmBroadcastReceiver(this)
        }

        // Paired with unregisterSmReceiver in onStop; both do nothing when isNotificationsEnabled
        // is false.
        registerReceiver(notificationReceiver, notificationReceiver?.intentFilter)
        SMManager.getInstance().checkAndDisplayMessage(intent, this)
    }

    fun unregisterSmReceiver() {
        if (!isNotificationsEnabled) return

        notificationReceiver?.let {
            unregisterReceiver(it)
        }
    }

    // endregion  ANDROID ACTIVITY
}
