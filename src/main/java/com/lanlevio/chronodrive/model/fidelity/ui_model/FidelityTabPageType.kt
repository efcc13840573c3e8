/*
 * Names the two tab pages, gains and history, as enum constants.
 */
package com.lanlevio.chronodrive.model.fidelity.ui_model

enum class FidelityTabPageType {
    GAIN, HISTORY
}
