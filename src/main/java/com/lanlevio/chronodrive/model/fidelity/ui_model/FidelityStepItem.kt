/*
 * Holds one step's label and a completion flag that defaults to not completed.
 */
package com.lanlevio.chronodrive.model.fidelity.ui_model

data class FidelityStepItem(
    val label: String,
    val isCompleted: Boolean = false
)
