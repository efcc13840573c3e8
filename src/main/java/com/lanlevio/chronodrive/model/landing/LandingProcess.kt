/*
 * Sealed hierarchy restricting landing entries to two kinds: numbered steps and extra info blocks.
 */
package com.lanlevio.chronodrive.model.landing

sealed class LandingProcess {
    data class Step(
        val imageUrl: String,
        val stepNumber: Int,
        val title: Int,
        val description: Int,
        val disclaimer: Int? = null
    ) : LandingProcess()

    /**
     * Unlike Step, has no number and its image may be absent.
     */
    data class AdditionalInfo(
        val imageUrl: String? = null,
        val title: Int,
        val description: Int,
    ) : LandingProcess()
}
