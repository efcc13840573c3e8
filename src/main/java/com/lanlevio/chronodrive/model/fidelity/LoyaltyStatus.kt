package com.lanlevio.chronodrive.model.fidelity

/**
 * The top-level payload; either part is null when missing from the JSON.
 */
data class LoyaltyStatus(
    val current: CurrentStatus?,
    val gainHistory: List<GainHistoryItem>?
) {
    /** Both the current status and the gain history are present. */
    fun isComplete(): Boolean = current != null && gainHistory != null
}
