/*
 * Average score and number of ratings, either of which may be missing.
 */
package com.lanlevio.chronodrive.model.customer_evaluations

data class Evaluation(
    val average: Double?,
    val count: Int?
)
