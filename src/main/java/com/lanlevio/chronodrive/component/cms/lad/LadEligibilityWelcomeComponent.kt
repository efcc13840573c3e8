/*
 * Shows the LAD eligibility welcome screen as a popin and links its actions to the caller's
 * callbacks. It reports the display to the popin manager and sends a tracking event on the main
 * action. The constructors inject popinManager and trackingManager, which setData reads, so
 * setData must run only on an instance built through one of these constructors.
 */
package com.lanlevio.chronodrive.component.cms.lad

import android.content.Context
import android.util.AttributeSet
import com.lanlevio.chronodrive.di.base.BaseComposeComponent
import com.lanlevio.chronodrive.model.lad.welcome.LadWelcomeContent
import javax.inject.Inject
import unnamed.AppInjector
import unnamed.ApplicationComponent
import unnamed.LadWelcomeScreen
import unnamed.PopinManager
import unnamed.TrackingManager

class LadEligibilityWelcomeComponent: BaseComposeComponent {

    //  Constructor
    constructor(context: Context) : super(context) {
        inject(AppInjector.getComponent())
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inject(AppInjector.getComponent())
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inject(AppInjector.getComponent())
    }

    //*************************************************************************************
    //  Injection

    fun inject(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    /**
     * Lateinit, so reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var popinManager: PopinManager
    @Inject lateinit var trackingManager: TrackingManager

    fun setData(
        ladWelcomeContent: LadWelcomeContent,
        onMoreInfo: (String) -> Unit,
        onClick: () -> Unit,
        onClose: () -> Unit,
    ) {
        // This is called once per setData call, before the content is set, and not on each
        // recomposition, because it sits outside the content lambda.
        popinManager.onPopinDisplayed()

        binding.composeView.setContent {
            // onMoreInfo receives the content's underButtonLink and not a value from the screen.
            // Close maps to onDismissRequest, and dismissAction runs the caller's onClick first
            // and then sends trackSearchCleared.
            LadWelcomeScreen(
                content = ladWelcomeContent,
                onMoreInfo = {
                    onMoreInfo(ladWelcomeContent.underButtonLink)
                },
                onDismissRequest = onClose,
                dismissAction = {
                    onClick()
                    trackingManager.trackSearchCleared()
                }
            )
        }
    }

}
