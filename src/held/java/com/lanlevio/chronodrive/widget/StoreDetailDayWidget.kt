/*
 * A custom view that inflates its own two-label layout directly into itself and shows a day name
 * next to its hours, with the labels exposed for styling and plain string setters for their text.
 */
package com.lanlevio.chronodrive.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import unnamed.WidgetStoreDetailDayBinding

class StoreDetailDayWidget : ConstraintLayout {

    /**
     * Non-null without an initializer because the init block runs for each constructor after the
     * superclass call and always assigns it before any member can read it.
     */
    private var binding: WidgetStoreDetailDayBinding
    val textDay get() = binding.txtDay
    val textHours get() = binding.txtHours


    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)
    constructor(context: Context, attr: AttributeSet?, style: Int) : super(context, attr, style)

    init {
        val inflater = LayoutInflater.from(context)
        binding = WidgetStoreDetailDayBinding.inflate(inflater, this, true)

    }

    fun setTextDays(text: String) {
        binding.txtDay.text = text
    }

    fun setTextHours(text: String) {
        binding.txtHours.text = text
    }


}
