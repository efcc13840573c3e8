package com.lanlevio.chronodrive.model.ui

import unnamed.mz4
import unnamed.tq2

/**
 * No field has a default, so every caller must supply all four values.
 */
data class MobileOrTabletBoxParams(
    val verticalPadding: mz4,
    val horizontalPadding: mz4,
    val contentPadding: mz4,
    val background: tq2,
)
