/*
 * Maps each popin call-to-action kind to a fixed string label held in value.
 */
package com.lanlevio.chronodrive.model.popin

enum class PopinCtaType(val value: String) {
    CLOSE("fermer"),
    OUTSIDE_CLOSURE("fermeture exterieure"),
    SHOULD_SHOW_AGAIN("afficher"),
    SHOULDNT_SHOW_AGAIN("ne plus afficher")
}
