/*
 * Confirms removal of the user's account. The send button shows a loading overlay and passes a
 * fixed subject plus the typed message, or a default one when it is empty, to
 * RemoveAccountPresenter.sendRemoveAccountRequest. The RemoveAccountView callbacks then finish the
 * screen with result 193 on removal, or hide the overlay again on a send or network error. Close
 * and cancel both just finish the screen.
 */
package com.lanlevio.chronodrive.ui.account.removeaccount

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.di.base.BaseMvpActivity

import unnamed.ActivityRemoveAccountBinding
import unnamed.ApplicationComponent
import unnamed.RemoveAccountPresenter
import unnamed.RemoveAccountView
import unnamed.Snack
import unnamed.SnackType
import unnamed.Utils
import unnamed.hide
import unnamed.show

class RemoveAccountActivity : BaseMvpActivity<ActivityRemoveAccountBinding, RemoveAccountPresenter>(), RemoveAccountView {

    /**
     * For request 140, result 151 is passed straight back, so this screen closes with the same
     * code.
     */
    private fun finishWithSuccess() {
        setResult(151)
        finish()
    }

    override fun showNoInternetError() {
        binding.removeAccountLoadingFl.hide()
        showNoInternet(binding.root)
    }

    override fun refresh() {
        // NOOP
    }

    override fun showSendError() {
        binding.removeAccountLoadingFl.hide()
        Snack.showSnackWithType(this, binding.root, SnackType.ALERT, getString(R.string.contact_form_send_error))
    }

    override fun expandAppBar() {
        binding.removeAccountAppBar.setExpanded(true, true)
    }

    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityRemoveAccountBinding {
        return ActivityRemoveAccountBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): RemoveAccountPresenter {
        return RemoveAccountPresenter(this)
    }

    /**
     * Only request 140 is handled here, and every result still reaches super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 140) {
            if (resultCode == 151) {
                finishWithSuccess()
            } else {
                presenter.onAuthenticationCancelled()
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.removeAccountToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.title = ""
        supportActionBar?.subtitle = ""
        binding.removeAccountAppBar.setExpanded(true, false)

        binding.removeAccountCloseButton.setOnClickListener { view: View -> onCloseClick(this, view) }

        presenter.onViewCreated()

        // Runs after presenter.onViewCreated, so the offline notice appears only when the device
        // is offline at creation.
        if (!Utils.isNetworkAvailable(this)) {
            showNoInternetError()
        }

        binding.removeAccountSendButton.setOnClickListener { view: View -> onSendClick(this, view) }
        binding.removeAccountCancelButton.setOnClickListener { view: View -> onBackButtonClick(this, view) }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onViewDestroyed()
    }

    /**
     * Sets result 193 before finishing, a code distinct from the 151 used by finishWithSuccess, so
     * the caller receives different codes for the two outcomes.
     */
    override fun onAccountRemoved() {
        binding.removeAccountLoadingFl.show()
        setResult(193)
        finish()
    }

    companion object {

        private fun onCloseClick(activity: RemoveAccountActivity, view: View?) {
            activity.onBackPressed()
        }

        /**
         * The overlay is shown before the request is sent. An empty message is replaced with the
         * remove_account_default_message string, but a message of only spaces is sent as typed.
         */
        private fun onSendClick(activity: RemoveAccountActivity, view: View?) {
            activity.binding.removeAccountLoadingFl.visibility = View.VISIBLE
            activity.presenter.sendRemoveAccountRequest(
                activity.getString(R.string.remove_account_object),
                activity.binding.removeAccountMessageEt.text.toString().ifEmpty {
                    activity.getString(R.string.remove_account_default_message)
                }
            )
        }

        private fun onBackButtonClick(activity: RemoveAccountActivity, view: View?) {
            activity.onBackPressed()
        }
    }
}
