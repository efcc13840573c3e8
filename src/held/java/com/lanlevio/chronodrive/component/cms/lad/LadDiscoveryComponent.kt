/*
 * A Compose-backed view that injects its dependencies from the application-wide component when it
 * is built, then shows LadDiscoveryScreen with fixed title, subtitle, login and create-account
 * resources once setData runs, passing the two button taps to the caller's lambdas.
 */
package com.lanlevio.chronodrive.component.cms.lad

import android.content.Context
import android.util.AttributeSet
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.di.base.BaseComposeComponent
import unnamed.ApplicationComponent
import unnamed.ComponentLocator
import unnamed.LadDiscoveryScreen

class LadDiscoveryComponent : BaseComposeComponent {
    constructor(
        context: Context,
    ) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    /**
     * With no primary constructor, this block runs inside each of the three constructors, so
     * injection happens however the view is inflated.
     */
    init {
        inject(ComponentLocator.applicationComponent)
    }

    fun setData(
        onLogin: () -> Unit,
        onCreateAccount: () -> Unit,
    ) {
        binding.contentView.setContent {
            LadDiscoveryScreen(
                titleId = R.string.lad_discovery_title,
                subtitleId = R.string.lad_discovery_subtitle,
                loginLabelId = R.string.app_entry_login,
                registerLabelId = R.string.app_entry_create_account,
                onLoginRequested = onLogin,
                onRegisterRequested = onCreateAccount,
            )
        }
    }

    fun inject(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }
}
