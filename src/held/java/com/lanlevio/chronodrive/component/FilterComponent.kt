/*
 * Renders one pill-shaped chip that shows either a catalogue filter or a sort option, using the
 * views from an inflated binding. Both bind methods set the label and accessibility text, then
 * pick the pill background and the text colours from the model's selected flag. A filter's icon is
 * chosen in two passes: first by its filter type, then tinted again by selection state. Sorts
 * never show an icon, and they also attach a click callback to the chip.
 */
package com.lanlevio.chronodrive.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.category.filter.Filter
import com.lanlevio.chronodrive.model.category.filter.Sort
import unnamed.FilterBinding
import unnamed.FilterType
import unnamed.ResourceUtils
import unnamed.hide
import unnamed.show

class FilterComponent : FrameLayout {

    /**
     * Inflated and attached to this layout while the instance is built, so the label, icon and
     * container exist before any bind call.
     */
    val binding: FilterBinding = FilterBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    @Suppress("KotlinConstantConditions")
    fun bind(filter: Filter, selectedOverride: Boolean = false) {
        with(binding) {
            label.show()
            label.text = filter.label
            label.contentDescription = label.context.getString(R.string.accessibility_filter, filter.label)
            // Four types get a fixed drawable. Every other type, DEFAULT included, uses the icon
            // of its preference filter type, or hides the icon if there is none.
            when (filter.filterType) {
                FilterType.FAVORITE -> {
                    icon.setImageDrawable(ResourceUtils.getDrawable(binding.icon.context, R.drawable.ic_20_heart_outlined))
                    icon.show()
                }

                FilterType.PROMOS -> {
                    icon.setImageDrawable(ResourceUtils.getDrawable(binding.icon.context, R.drawable.ic_20_percent))
                    icon.show()
                }
                FilterType.DLC -> {
                    icon.setImageDrawable(ResourceUtils.getDrawable(binding.icon.context, R.drawable.ic_no_waste))
                    icon.show()
                }
                FilterType.RETURNABLE -> {
                    icon.setImageDrawable(ResourceUtils.getDrawable(binding.icon.context, R.drawable.ic_20_returnable))
                    icon.show()
                }
                else -> {
                    if (filter.preferenceFilterType != null) {
                        val iconResource = filter.preferenceFilterType.iconRes

                        icon.setImageDrawable(ResourceUtils.getDrawable(binding.icon.context, iconResource))
                        // This charcoal tint is replaced just below, by white when the filter is
                        // selected or charcoal when it is not.
                        icon.setColorFilter(ResourceUtils.getColor(binding.icon.context, R.color.charcoal_primary))

                        binding.icon.show()
                    } else {
                        binding.icon.hide()
                    }
                }
            }

            // A selected chip gets white text and a white icon tint on the selected background.
            // Any other chip gets charcoal text and tint on the plain pill.
            if (filter.isSelected) {
                container.setBackgroundResource(R.drawable.pill_filter_selected)
                label.setTextColor(ResourceUtils.getColor(context, R.color.white))
                icon.setColorFilter(ResourceUtils.getColor(context, R.color.white))
            } else {
                container.setBackgroundResource(R.drawable.pill_filter)
                label.setTextColor(ResourceUtils.getColor(context, R.color.charcoal_primary))
                icon.setColorFilter(ResourceUtils.getColor(context, R.color.charcoal_primary))

                // For an unselected DEFAULT filter, the preference icon is set or hidden again,
                // ending with the same state the else branch of the when produced.
                if (filter?.filterType == FilterType.DEFAULT) {
                    container.setBackgroundResource(R.drawable.pill_filter)
                    label.setTextColor(ResourceUtils.getColor(context, R.color.charcoal_primary))
                    if (filter.preferenceFilterType != null) {
                        val iconResource = filter.preferenceFilterType.iconRes

                        icon.setImageDrawable(ResourceUtils.getDrawable(binding.icon.context, iconResource))
                        icon.setColorFilter(ResourceUtils.getColor(binding.icon.context, R.color.charcoal_primary))

                        binding.icon.show()
                    } else {
                        binding.icon.hide()
                    }
                }
            }
        }
    }

    /**
     * The icon is always hidden here. Unselected sort text uses slate, not the charcoal used by
     * filters.
     */
    fun bindSort(sort: Sort, onClick: (() -> Unit)? = null) {
        with(binding) {
            label.show()
            label.text = sort.label
            label.contentDescription = sort.label
            icon.hide()

            if (sort.isSelected) {
                container.setBackgroundResource(R.drawable.pill_filter_selected)
                label.setTextColor(ResourceUtils.getColor(context, R.color.white))
            } else {
                container.setBackgroundResource(R.drawable.pill_filter)
                label.setTextColor(ResourceUtils.getColor(context, R.color.slate))
            }

            // Each call replaces the earlier listener. With a null onClick the chip still gets a
            // listener, but it does nothing.
            setOnClickListener { onClick?.invoke() }
        }
    }
}
