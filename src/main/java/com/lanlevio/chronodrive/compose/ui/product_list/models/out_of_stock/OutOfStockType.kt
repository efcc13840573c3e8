package com.lanlevio.chronodrive.compose.ui.product_list.models.out_of_stock

import androidx.annotation.StringRes
import com.lanlevio.chronodrive.R

/**
 * These match the strings chosen in the mapper's when; change both together.
 */
enum class OutOfStockType(@StringRes val resource: Int) {
    END_LIFE(R.string.no_more_in_stock),
    DRIVE_ONLY(R.string.feature_product_no_deliverable),
    NO_STOCK(R.string.no_more), // Default string to display if no "no stock out" label is provided
}
