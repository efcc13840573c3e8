/*
 * Fills the drive store header bar with a fixed label and icon, the store name and a next-slot
 * text whose icon hides when the text is blank. Each constructor inflates the binding, then
 * injects the three repositories. Of those, only trackingManager is read here, when the store
 * button is tapped, and it logs the tap before the bottom-sheet callback runs.
 */
package com.lanlevio.chronodrive.component.drive

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.sites.SiteContent
import unnamed.AnalyticsTracker
import unnamed.AppInjector
import unnamed.ApplicationComponent
import unnamed.CustomerRepository
import unnamed.DeliveryModeRepository
import unnamed.DriveComponentBinding
import unnamed.setVisible
import unnamed.show

class DriveComponent : LinearLayout {

    lateinit var chronodriveUserManager: CustomerRepository
    lateinit var deliveryModeManager: DeliveryModeRepository
    lateinit var trackingManager: AnalyticsTracker

    private val binding: DriveComponentBinding

    constructor(context: Context) : super(context) {
        binding = DriveComponentBinding.inflate(LayoutInflater.from(context), this, true)
        injectDependencies(AppInjector.getComponent())
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DriveComponentBinding.inflate(LayoutInflater.from(context), this, true)
        injectDependencies(AppInjector.getComponent())
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {
        binding = DriveComponentBinding.inflate(LayoutInflater.from(context), this, true)
        injectDependencies(AppInjector.getComponent())
    }

    fun injectDependencies(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    fun setNextSlot(nextSlot: String) {
        binding.topAppBarNextSlotText.text = nextSlot
        // A blank value such as "" or "  " hides the icon, while the text view is still set to
        // that blank string.
        binding.topAppBarNextSlotImage.setVisible(!nextSlot.isBlank())
    }

    /**
     * The store name and the next-slot layout are made visible here, but the slot text itself
     * comes only from setNextSlot.
     */
    fun setData(siteContent: SiteContent, showStoreDetailBottomSheet: () -> Unit) {
        binding.header.headerLabel.text = context.getString(R.string.header_drive_label)
        binding.header.headerIcon.setImageResource(R.drawable.icn_24_drive)
        binding.topAppBarStoreName.apply {
            text = siteContent.name
            show()
        }
        binding.topAppBarNextSlotLayout.show()
        binding.topAppBarStoreButton.setOnClickListener {
            // The click is tracked under the fixed name "select_store" before the sheet is opened.
            trackingManager.trackClick("select_store")
            showStoreDetailBottomSheet()
        }
    }

}
