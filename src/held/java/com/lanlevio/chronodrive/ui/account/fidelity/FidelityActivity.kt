/*
 * Hosts the fidelity screen as Compose content inside a view-binding layout. onCreate sets that
 * content on the binding's composeView. The root composable reads the fidelity card configuration
 * from the application component and provides it to everything beneath it through
 * ConfigurationProviders, then renders FidelityScreens.FidelityScreen. The screen gets activity
 * callbacks for going back, clearing the toolbar title, setting up the root layout and opening web
 * pages or home. Navigation therefore stays in the activity, while the UI stays in Compose.
 */
package com.lanlevio.chronodrive.ui.account.fidelity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.compose.runtime.Composable

import com.lanlevio.chronodrive.ChronodriveApplication
import com.lanlevio.chronodrive.di.base.BaseNavigationActivity
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType

import unnamed.ActivityFidelityBinding
import unnamed.ApplicationComponent
import unnamed.ConfigurationProviders
import unnamed.FidelityScreens
import unnamed.WebPageType

class FidelityActivity : BaseNavigationActivity<ActivityFidelityBinding>() {

	companion object {
		fun newIntent(activity: Activity): Intent {
			return Intent(activity, FidelityActivity::class.java)
		}
	}

	override fun injectDependencies(applicationComponent: ApplicationComponent) {
		applicationComponent.inject(this)
	}

	override fun inflateViewBinding(layoutInflater: LayoutInflater): ActivityFidelityBinding {
		return ActivityFidelityBinding.inflate(layoutInflater)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		initComposeView()
	}

	override fun onDestroy() {
		super.onDestroy()
		disposables.dispose()
	}

	private fun initComposeView() {
		binding.composeView.setContent { composeRoot(this@FidelityActivity) }
	}

	@Composable
	private fun composeRoot(activity: FidelityActivity) {
		// The configuration comes from the application-wide component each time composeRoot runs,
		// not from an injected field.
		val fidelityCardConfiguration = ChronodriveApplication.getInstance().getComponent().fidelityCardConfiguration()
		ConfigurationProviders.Provide(fidelityCardConfiguration) {
			composeContent(activity)
		}
	}

    @Composable
    private fun composeContent(activity: FidelityActivity) {
        // The callbacks are passed by position, so their order must match FidelityScreen's
        // parameters; two are wrapped in lambdas, and the rest are bound method references.
        FidelityScreens.FidelityScreen(
            activity::onBackPressed,
            { activity.resetTitle() },
            { activity.setupRootLayout() },
            activity::showCredits,
            activity::showHome,
            activity::showFidelityLandingPage,
            activity::showCGV,
        )
    }

    private fun resetTitle() {
        setToolbarTitle("")
    }

    private fun setupRootLayout() {
        val root = binding.root
        setupRootView(root)
    }

    private fun showCGV() {
        // The CGV page opens with the extra query parameter tab=8.
        openEndpoint(ConfigurationEndpointType.CGV, WebPageType.CGV, queryParameters = mapOf("tab" to "8"))
    }

    private fun showCredits() {
        openEndpoint(ConfigurationEndpointType.MY_CREDITS, WebPageType.MY_CREDITS)
    }

    private fun showHome() {
        // Returns result code 151 to the launching activity, then closes this one.
        setResult(151)
        finish()
    }
}
