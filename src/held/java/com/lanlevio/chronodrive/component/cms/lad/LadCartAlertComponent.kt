/*
 * Hosts a cart alert popin in a Compose view. setData renders LadCartAlertContent with a
 * drive-mode flag and three callbacks from the caller, passing them through unchanged. Every
 * constructor runs injection against the application component, whichever inflation path builds
 * the view.
 */
package com.lanlevio.chronodrive.component.cms.lad

import android.content.Context
import android.util.AttributeSet
import com.lanlevio.chronodrive.di.base.BaseComposeComponent
import unnamed.AppInjector
import unnamed.ApplicationComponent
import unnamed.LadCartAlertContent

class LadCartAlertComponent : BaseComposeComponent {

    //  Constructor
    constructor(context: Context) : super(context) {
        // Injection runs in each constructor, so it is finished before any caller can reach
        // setData.
        inject(AppInjector.applicationComponent)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inject(AppInjector.applicationComponent)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inject(AppInjector.applicationComponent)
    }

    //*************************************************************************************
    //  Injection

    fun inject(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    fun setData(
        isDriveMode: Boolean,
        onChangeDelivery: () -> Unit,
        onClose: () -> Unit,
        onDismissRequest: () -> Unit
    ) {
        // Content is rebuilt from the arguments on each call, and the callbacks are not stored on
        // the component.
        binding.composeView.setContent {
            LadCartAlertContent(
                isDriveMode = isDriveMode,
                onChangeDelivery = onChangeDelivery,
                onClose = onClose,
                onDismissRequest = onDismissRequest
            )
        }
    }

}
