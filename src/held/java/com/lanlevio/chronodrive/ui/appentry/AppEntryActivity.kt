/*
 * Shows the entry screen with login, sign-up and store locator buttons, and optional banners
 * chosen by the intent extras that createIntent writes. onCreate registers a consent listener,
 * shows the consent notice, reads the extras to show the banners, wires the buttons and only then
 * starts the presenter. The prehome screen is tracked through openPrehomeIfReady, which runs both
 * from the consent callback and directly in onCreate; the prehomeOpened flag lets only the first
 * call that finds consent ready record it. The store locator is started for a result, and a result
 * code of 200 closes this screen.
 */
package com.lanlevio.chronodrive.ui.appentry

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.di.base.BaseMvpActivity
import com.lanlevio.chronodrive.ui.store.StoreLocatorActivity
import io.didomi.sdk.Didomi
import javax.inject.Inject
import unnamed.AppEntryBinding
import unnamed.AppEntryPresenter
import unnamed.AppEntryView
import unnamed.AppComponent
import unnamed.AppUtils
import unnamed.ConsentListener
import unnamed.DidomiManager
import unnamed.MessageBanner
import unnamed.MessageType

/**
 * Entry screen of the application.
 */
class AppEntryActivity : BaseMvpActivity<AppEntryBinding, AppEntryPresenter>(), AppEntryView {
  /**
   * Registered as a field initializer so registration happens during construction, before the
   * activity reaches STARTED, which the Activity Result API requires; any result is handed to
   * onStoreResult.
   */
  private val storeLocatorLauncher =
    registerForActivityResult(StartActivityForResult()) { result ->
      onStoreResult(result)
    }
  /**
   * Must be injected before onCreate reaches setListener, otherwise accessing this lateinit
   * property throws.
   */
  @Inject lateinit var didomiManager: DidomiManager

  companion object {
    private const val ARG_SHOW_SNACK_REMOVE_ACCOUNT = "ARG_SHOW_SNACK_REMOVE_ACCOUNT"
    private const val ARG_CLOSE_ALL = "ARG_CLOSE_ALL"
    private const val ARG_SESSION_EXPIRED = "ARG_SESSION_EXPIRED"

    /**
     * Each flag is stored as a boolean extra. onCreate reads the banner flags with a default of
     * false; closeAll also starts the entry screen in a fresh task, which closes every other screen.
     */
    fun createIntent(
      activity: Activity,
      showSnackRemoveAccount: Boolean = false,
      closeAll: Boolean = false,
      sessionExpired: Boolean = false,
      stable: String? = null
    ): Intent {
      return Intent(
        activity,
        AppEntryActivity::class.java
      ).also { intent ->
        intent.putExtra(
          ARG_SHOW_SNACK_REMOVE_ACCOUNT,
          showSnackRemoveAccount
        )
        intent.putExtra(
          ARG_CLOSE_ALL,
          closeAll
        )
        // NEW_TASK together with CLEAR_TASK clears the existing task, so the entry screen becomes
        // the only activity in it.
        if (closeAll) {
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        intent.putExtra(
          ARG_SESSION_EXPIRED,
          sessionExpired
        )
      }
    }
  }

  /** Ensures the prehome screen is tracked only once. */
  private var prehomeOpened = false

  override fun inflateBinding(layoutInflater: LayoutInflater): AppEntryBinding {
    return AppEntryBinding.inflate(layoutInflater)
  }

  override fun createPresenter(): AppEntryPresenter {
    return AppEntryPresenter(this)
  }

  /**
   * Both conditions are needed because this runs from onReady and again from onCreate: if consent
   * is already ready at onCreate and onReady also fires, the flag stops a second trackScreen call.
   */
  private fun openPrehomeIfReady() {
    if (Didomi.getInstance().isReady() && !prehomeOpened) {
      prehomeOpened = true
      getAnalyticsTracker().trackScreen(
          "prehome",
          AppEntryActivity::class.java.name
      )
    }
  }

  override fun injectDependencies(applicationComponent: AppComponent) {
    applicationComponent.inject(this)
  }

  /**
   * finishAffinity finishes this activity and every activity below it in the same task.
   */
  override fun closeAllScreens() {
    prepareExit()
    finishAffinity()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The listener receives this activity; on ready it tries to track the prehome screen, and
    // errors are ignored.
    didomiManager.setListener(this, object : ConsentListener {
      override fun onReady() = openPrehomeIfReady()

      override fun onError(shouldPrintError: Boolean) { }
    })

    didomiManager.showNotice(this)

    // Track now in case Didomi is already ready.
    openPrehomeIfReady()

    if (intent.getBooleanExtra(ARG_SHOW_SNACK_REMOVE_ACCOUNT, false)) {
      MessageBanner.show(
          this,
          getBinding().root,
          MessageType.SUCCESS,
          getString(R.string.remove_account_toast)
      )
    }

    if (intent.getBooleanExtra(ARG_SESSION_EXPIRED, false)) {
      MessageBanner.show(
          this,
          getBinding().root,
          MessageType.ALERT,
          getString(R.string.login_session_expired),
          false
      )
    }

    getBinding().firstButton.setOnClickListener { onFirstButtonClicked(it) }
    getBinding().secondButton.setOnClickListener { onSecondButtonClicked(it) }
    getBinding().storeLocatorButton.setOnClickListener { onStoreLocatorClicked(it) }

    // Runs last, after the banners and click listeners are in place.
    getPresenter().start()
  }

  // <editor-fold desc="Listeners">
  @Suppress("UNUSED_PARAMETER")
  private fun onFirstButtonClicked(view: View) {
    openLogin()
  }

  @Suppress("UNUSED_PARAMETER")
  private fun onSecondButtonClicked(view: View) {
    openSignUp()
  }

  @Suppress("UNUSED_PARAMETER")
  private fun onStoreLocatorClicked(view: View) {
    // Without a network the store locator is not launched and the no-internet message is shown on
    // the root view.
    if (AppUtils.Helper.isNetworkAvailable(this)) {
      storeLocatorLauncher.launch(StoreLocatorActivity.createIntent(this))
    } else {
      showNoInternet(getBinding().root)
    }
  }
  // </editor-fold>

  private fun onStoreResult(result: ActivityResult) {
    // Only this exact code finishes the entry screen; any other code, such as a cancelled result,
    // leaves it open.
    if (result.resultCode == 200) {
      finish()
    }
  }
}
