/*
 * Shows a no-camera layout with two buttons and runs caller-supplied actions when they are tapped.
 * The binding property is initialised before the init block, so the layout is already inflated
 * when dependency injection runs. setData must be called after construction, because until then
 * the buttons have no click listeners.
 */
package com.lanlevio.chronodrive.component.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import unnamed.ApplicationComponent
import unnamed.ComponentHolder
import unnamed.NoCameraLayoutBinding

class NoCameraComponent : LinearLayout {
    val binding = NoCameraLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    init { this.injectComponent(ComponentHolder.instance.applicationComponent()) }

    constructor(context: Context) : super(context)

    constructor(context: Context, set: AttributeSet?) : super(context, set)

    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(context, set, defStyleAttr)

    fun injectComponent(appComponent: ApplicationComponent) {
        appComponent.inject(this)
    }
    fun setData(openSettings: () -> Unit, cancel: () -> Unit) {
        // Pairs each button with its action. Calling setData again replaces the earlier listeners,
        // because a view keeps only one click listener.
        listOf(
            this.binding.openSettingsButton to openSettings,
            this.binding.cancelButton to cancel
        ).forEach { (button, action) ->
            button.setOnClickListener { view ->
                action.invoke()
            }
        }
    }
}
