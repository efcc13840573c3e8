/*
 * Holds the global and site-wide evaluation, each of which is optional.
 */
package com.lanlevio.chronodrive.model.customer_evaluations

data class Metadata(
    val globalEvaluation: Evaluation?,
    val siteEvaluation: Evaluation?
)
