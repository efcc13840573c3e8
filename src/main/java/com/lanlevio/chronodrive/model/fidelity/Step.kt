/*
 * Describes one step: its level, cumulated order count, reached flag and Gain.
 */
package com.lanlevio.chronodrive.model.fidelity

data class Step(
    val level: Int?,
    val nbCumulatedOrders: Int?,
    val levelReached: Boolean?,
    val gain: Gain?
)
