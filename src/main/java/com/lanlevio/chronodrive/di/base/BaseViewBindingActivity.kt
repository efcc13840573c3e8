/*
 * Base for screens that use ViewBinding. Subclasses supply the binding through inflateBinding.
 * onCreate locks the orientation, inflates and shows the layout, and reads the tablet and compact
 * flags from resources. Except on LaunchActivity, it then starts three things: snackbar messages
 * collected while resumed, customer repository events collected while started, and a lifecycle
 * observer. Each customer event opens the customer-info-changed dialog only if the screen is
 * resumed, and the shown flag survives recreation on tablet layouts.
 */
package com.lanlevio.chronodrive.di.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import com.lanlevio.chronodrive.ui.launch.LaunchActivity
import com.melvarel.sdk.SMManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.CustomerInfoChangedDialog
import unnamed.CustomerRepository
import unnamed.Logger
import unnamed.Snack
import unnamed.SettingsRepository
import unnamed.TransientFragment
import unnamed.UserConnectionProvider
import androidx.viewbinding.ViewBinding
import dagger.Lazy
import androidx.core.content.ContextCompat

/**
 * Base View Binding activity
 *
 * Activités (écrans) utilisant ViewBinding.
 */
abstract class BaseViewBindingActivity<VB : ViewBinding> : BaseActivity() {

    /**
     * Lazy, so the repository is resolved only on first get(), which happens after the
     * LaunchActivity checks in onCreate and onResume.
     */
    @Inject
    lateinit var settingsRepository: Lazy<SettingsRepository>

    @Inject
    lateinit var userConnectionProvider: Lazy<UserConnectionProvider>
    @Inject
    lateinit var customerRepository: Lazy<CustomerRepository>
    /**
     * Set in onCreate before any use; reading it earlier, including through
     * setLightStatusBarIcons, fails because it is lateinit.
     */
    lateinit var binding: VB
    private val customerInfoAlertKey = "customerInfoChangedAlertKey"
    /**
     * Set to true when the dialog is shown; on tablet layouts it is restored from the saved state
     * so the dialog can be shown again.
     */
    private var dialogShown = false
    private var lifecycleObserver: LifecycleEventObserver?=null
    var tabletLayout = false
    var tabletLandscape = false
    protected var compactFlag = false
    protected var toastDisappears = true

    protected abstract fun inflateBinding(layoutInflater: LayoutInflater): VB

    override fun onCreate(savedInstanceState: Bundle?) {

        // L'orientation doit être fixée avant la création de l'activité
        lockOrientation()

        super.onCreate(savedInstanceState)
        val layoutInflater: LayoutInflater = layoutInflater
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        binding.root.setBackgroundColor(ContextCompat.getColor(this, R.color.backgroundColor))
        setLightStatusBarIcons()

        tabletLayout = resources.getBoolean(R.bool.isTabletLayout)
        // False whenever isTabletLayout is false, whatever isTabletLandscape says.
        tabletLandscape = tabletLayout && resources.getBoolean(R.bool.isTabletLandscape)
        compactFlag = resources.getBoolean(R.bool.isCompactFlag)

        if (tabletLayout) {
            // Only tablet layouts restore the flag, matching onSaveInstanceState; on other devices
            // it starts false after recreation.
            dialogShown = savedInstanceState?.getBoolean(customerInfoAlertKey) == true
        }

        // LaunchActivity stops here, so it gets no settings read, no observers and no snackbar
        // collection.
        if (this is LaunchActivity) return

        toastDisappears =
            settingsRepository.get().isSettingEnabled(SettingsTypeEnum.ACCESSIBILITY_SETTINGS_TOAST_DISAPPEARANCE_DISABLED).not()

        // For ON_RESUME the target state is RESUMED, so a dialog already shown once, for example
        // before a tablet rotation, is shown again on each resume.
        lifecycleObserver = LifecycleEventObserver { _, event ->
            if (event.targetState.isAtLeast(Lifecycle.State.RESUMED)) {
                if (dialogShown)
                    showDialogIfResumed()
            }
        }
        lifecycle.addObserver(lifecycleObserver!!)
        setupDeliveryMismatchObserver()
        lifecycleScope.launch {
            // Collection is cancelled on pause and restarted on each resume, so snackbars are only
            // shown on a visible screen.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                snackManager.snackbarMessages().collect {
                    Snack.showSnack(this@BaseViewBindingActivity, binding.root, it)
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()

        disposables.dispose()

        // Null for LaunchActivity, so nothing is removed there.
        lifecycleObserver?.let { lifecycle.removeObserver(it) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        SMManager.getInstance().checkAndDisplayMessage(intent, this)
    }

    override fun onPause() {
        super.onPause()

        Snack.dismiss()

        // A TransientFragment is removed on every pause, so it does not come back when the screen
        // resumes.
        supportFragmentManager.findFragmentByTag(TransientFragment.fragmentTag())
            ?.let {
                supportFragmentManager
                    .beginTransaction()
                    .remove(it)
                    .commit()
            }

        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        if (this is LaunchActivity) return
            // Settings are fetched again on every resume. The coroutine belongs to lifecycleScope
            // and is cancelled when the activity is destroyed.
            lifecycleScope.launch {
                settingsRepository.get().fetchSettings()
            }
    }

    /**
     * Affiche l'alerte de changement des informations client à chaque notification
     * du dépôt client, tant que l'écran est au moins démarré.
     */
    private fun setupDeliveryMismatchObserver() {
        lifecycleScope.launch {
            this@BaseViewBindingActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                customerRepository.get().events
                    .collect {
                        showDialogIfResumed()
                    }
            }
        }
    }



    fun showDialogIfResumed() {
        // An event that arrives while the screen is started but not resumed is dropped, and
        // dialogShown stays unchanged.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        dialogShown = true
        CustomerInfoChangedDialog.show(supportFragmentManager, tabletLayout)
    }

    fun isConnected() = userConnectionProvider.get().isConnected()

    @Suppress("TooGenericExceptionCaught")
    private fun lockOrientation() {
        // If setting requestedOrientation throws, the error is caught. On API 26 it is only logged
        // as a warning; otherwise it is logged as an error.
        runCatching {
            requestedOrientation = when {
                // Rotation libre sur les tablettes
                resources.getBoolean(R.bool.isTabletLayout) ->
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR

                // Portrait imposé sur les autres appareils
                else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }.onFailure { error ->
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
                Logger.warn("Ignoring error while managing orientation on API 26")
            else Logger.error(error, "Error while managing orientation")
        }
    }

    /**
     * With true, the status bar icons are drawn dark for light backgrounds. This needs binding to
     * be set, so it is only called after inflation.
     */
    fun setLightStatusBarIcons(isBlack: Boolean = true) {
        WindowCompat.getInsetsController(
            window,
            binding.root
        ).isAppearanceLightStatusBars = isBlack
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (tabletLayout)
            outState.putBoolean(customerInfoAlertKey, dialogShown)
    }

}
