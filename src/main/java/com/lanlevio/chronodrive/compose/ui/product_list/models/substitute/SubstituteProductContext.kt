package com.lanlevio.chronodrive.compose.ui.product_list.models.substitute

/*
    context from which the substitute products are opened
 */
enum class SubstituteProductContext {
    CROSS_SELL,
    LVD,
    REPLACEMENT
}
