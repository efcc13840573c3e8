/*
 * A store card view that inflates its own layout and is filled by one setData call with a
 * StoreLocatorDrive and a listener. setData writes the name, a zip-code line that may carry a
 * distance, an optional next-slot line, and wires both buttons to the listener with the store data
 * captured at call time. Opening-soon stores turn the main button into a notify action instead of
 * store selection.
 */
package com.lanlevio.chronodrive.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.store.StoreLocatorDrive

import java.text.DecimalFormat

import unnamed.ColorResources
import unnamed.StoreLocatorListener
import unnamed.UiUtils
import unnamed.WidgetStoreDialogBinding
import unnamed.rounded
import unnamed.showIf

class StoreDialogWidget : ConstraintLayout {

    private var binding: WidgetStoreDialogBinding

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)
    constructor(context: Context, attr: AttributeSet?, style: Int) : super(context, attr, style)

    init {
        val inflater = LayoutInflater.from(context)
        binding = WidgetStoreDialogBinding.inflate(inflater, this, true)
    }


            /**
             * Every view is written on each call, so calling it again for another store replaces
             * all text, visibility and click handlers from the previous call.
             */
            fun setData(storeLocatorDrive: StoreLocatorDrive, storeLocatorListener: StoreLocatorListener) {
                binding.txtTitle.text = storeLocatorDrive.store.name
                var zipCode = storeLocatorDrive.store.location.zipCode
                // A distanceUser of 0 yields "" and hides the distance. Otherwise distanceCity
                // wins when set: it is scaled by 100, put through rounded() and divided by 100.0.
                // Without it, distanceUser is divided by 1000 and formatted with at most two
                // decimals in the default locale, so 1234 gives "1.23" and 1500 gives "1.5".
                val residualMilage =
                    storeLocatorDrive.distanceUser.let {
                        when (it) {
                            0 -> {
                                ""
                            }
                            else -> {
                                if (storeLocatorDrive.distanceCity != null) {
                                    val a= storeLocatorDrive.distanceCity!!
                                    ((a * 100).rounded() / 100.0).toString()
                                } else {
                                    val decimalFormat = DecimalFormat("#.##")
                                    decimalFormat.format((it.toFloat() / 1000))
                                }
                            }
                        }
                    }
                // With no distance only the zip code is shown; otherwise both are passed to the
                // home_delivery_address_format string.
                binding.txtDeliveryAddress.text =
                    zipCode.let { zipCode ->
                        if (residualMilage.isEmpty()) zipCode
                        else this.context.getString(R.string.home_delivery_address_format, zipCode, residualMilage.toString())
                    }

                // Cleared first so that a later call for a store with no nextSlot does not keep
                // the earlier store's text; INVISIBLE still reserves the line's space.
                binding.txtDeliveryDate.visibility = INVISIBLE
                binding.txtDeliveryDate.text = ""
                storeLocatorDrive.store.nextSlot?.let {
                    binding.txtDeliveryDate.visibility = VISIBLE
                    // Each ":00" becomes "h", so "10:00" reads "10h", then the next_slot_first_day
                    // resource text is swapped for its ordinal variant.
                    binding.txtDeliveryDate.text =
                        it.replace(":00","h").replace(
                            this.context.getString(R.string.next_slot_first_day),
                            this.context.getString(R.string.next_slot_first_day_ordinal)
                        )
                }
                with(binding.btnMoreInfo) {
                    setOnClickListener {
                        storeLocatorListener.onDetailsClicked(storeLocatorDrive.store)
                    }
                }

                with(binding.btnSelectStore) {

                    // The notify path hands the listener only the store id, with a blue background
                    // and white text. The choose path hands over the whole store, with a red
                    // background and the white_150 color.
                    if (storeLocatorDrive.store.isOpeningSoon) {
                        setOnClickListener {
                            storeLocatorListener.onNotifyClicked(storeLocatorDrive.store.id)
                        }
                        setBackgroundResource(R.drawable.background_btn_blue_0dp)
                        setTextColor(ColorResources.getColor(this.context, R.color.white))
                        text = this.context.getString(R.string.bt_notify)
                    } else {
                        setOnClickListener {
                            storeLocatorListener.onChooseStoreClicked(storeLocatorDrive.store)
                        }
                        setBackgroundResource(R.drawable.backgound_btn_red)
                        text = this.context.getString(R.string.bt_choose_store)
                        setTextColor(ColorResources.getColor(this.context, R.color.white_150))
                    }
                }

                // The address row's visibility follows whether home delivery is available,
                // whatever text was set above.
                binding.deliveryAddress.showIf(storeLocatorDrive.isHomeDeliveryIsAvailable)
                // The teasing label's content is decided entirely by UiUtils from the same
                // StoreLocatorDrive.
                UiUtils.setDeliveryTextDialog(binding.teasingLabel, storeLocatorDrive)
            }

}
