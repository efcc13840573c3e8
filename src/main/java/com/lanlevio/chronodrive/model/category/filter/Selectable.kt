/*
 * Shared contract that lets filter and sort options report whether they are applied.
 */
package com.lanlevio.chronodrive.model.category.filter

interface Selectable {
    val isApplied: Boolean
}
