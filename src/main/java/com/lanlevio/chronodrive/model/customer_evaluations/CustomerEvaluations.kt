/*
 * Turns optional evaluation metadata into display values, reading only the site evaluation and
 * never the global one. Every accessor falls back to an empty string, 0.0 or false when any link
 * is null, so callers never have to check for null.
 */
package com.lanlevio.chronodrive.model.customer_evaluations

data class CustomerEvaluations(
    val metadata: Metadata?
) {
    fun count(): String {
        return metadata?.siteEvaluation?.count?.toString() ?: ""
    }

    fun evaluation(): Double {
        return metadata?.siteEvaluation?.average ?: 0.0
    }

    /**
     * Formats to one decimal and then swaps dots for commas, so an average of 4.26 becomes "4,3".
     */
    fun evaluationString(): String {
        return metadata?.siteEvaluation?.average?.let {
            String.format("%.1f", it).replace(".", ",")
        } ?: ""
    }

    /**
     * Returns true once siteEvaluation exists, even if its average and count are both null.
     */
    fun isNotEmpty(): Boolean {
        return metadata?.siteEvaluation != null
    }
}
