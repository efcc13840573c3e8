/*
 * Two constants, FIDELITY_FAQ and SPONSORSHIP_FAQ, with no fields or behaviour.
 */
package com.lanlevio.chronodrive.compose.component.faq.models

enum class FaqComponentTypeEnum {
    FIDELITY_FAQ,
    SPONSORSHIP_FAQ,
}
