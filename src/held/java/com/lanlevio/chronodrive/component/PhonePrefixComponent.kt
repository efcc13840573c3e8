/*
 * Non-editable dropdown for choosing a phone prefix. The list comes from PhonePrefixes, the field
 * starts with the France prefix text, and the last clicked list position is exposed through
 * getCurrentPosition.
 */
package com.lanlevio.chronodrive.component

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.ArrayAdapter
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.lanlevio.chronodrive.R
import unnamed.PhonePrefixes

class PhonePrefixComponent @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = androidx.appcompat.R.attr.autoCompleteTextViewStyle
) : MaterialAutoCompleteTextView(context, attr, defStyle) {
    private val prefixes = PhonePrefixes.loadPrefixes(context)
    /**
     * Starts at 1 before any selection and is updated only by item clicks, not by setText.
     */
    private var currentPosition = 1

    init {
        // TYPE_NULL blocks keyboard input, so the text changes only through a dropdown pick or
        // setText.
        inputType = InputType.TYPE_NULL

        setDropDownWidth(resources.getDimension(R.dimen.phone_country_prefix_default_width).toInt())
        setAdapter(ArrayAdapter(context, R.layout.item_phone_prefix, prefixes))
        // Current country phone prefix
        setText(resources.getString(R.string.france_phone_prefix), false)
        setOnItemClickListener { _, _, position, _ -> currentPosition = position }
    }

    // Getter

    fun getCurrentPosition() = currentPosition

    // Define how the item should be frozen

    override fun getFreezesText(): Boolean {
        // Returning false keeps the shown text out of the view's saved instance state.
        return false
    }
}
