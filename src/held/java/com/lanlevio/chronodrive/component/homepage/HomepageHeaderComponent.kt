package com.lanlevio.chronodrive.component.homepage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes

import unnamed.ApplicationComponent
import unnamed.HomepageHeader
import unnamed.HomepageHeaderBinding
import unnamed.Injector
import unnamed.QO2
import unnamed.TK1

class HomepageHeaderComponent : LinearLayout {
    /**
     * Auto-generated binding class from the XML file (representing the linked file)
     */
    private val binding: HomepageHeaderBinding = HomepageHeaderBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Hold the scroll state of the homepage
     */
    private val scrolledState: TK1<Boolean> = QO2.j(false)

    fun inject(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    /**
     * Each constructor must call inject itself; Android picks whichever one matches, e.g. the
     * attrs one when inflated from XML.
     */
    constructor(context: Context) : super(context) {
        inject(Injector.instance.applicationComponent())
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inject(Injector.instance.applicationComponent())
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        inject(Injector.instance.applicationComponent())
    }

    /**
     * Change the scroll state when necessary
     *
     * @param isScrolled whether or not the state is scrolled
     */
    fun setScrolled(isScrolled: Boolean) {
        // Only stores the flag; the header content built in setData reads it inside its lambda.
        scrolledState.value = isScrolled
    }

    /**
     * Set the title text of the header. This makes the title appear on the header
     *
     * @param title the title text to set
     *
     * @param logoResId resourceId of the logo
     */
    fun setData(
        title: String?,
        @DrawableRes logoResId: Int
    ) {
        binding.composeView.setContent {
            HomepageHeader(
                description = title ?: "",
                isScrolled = title.isNullOrEmpty() || scrolledState.value,
                logoId = logoResId,
            )
        }
    }
}
