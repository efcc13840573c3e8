/*
 * Bundles the stepper's steps, a float progress value and an animation flag, which default to
 * empty, zero and false.
 */
package com.lanlevio.chronodrive.model.fidelity.ui_model

data class FidelityStepperState(
    val steps: List<FidelityStepItem> = emptyList(),
    val currentValue: Float = 0f,
    val shouldAnimate: Boolean = false
)
