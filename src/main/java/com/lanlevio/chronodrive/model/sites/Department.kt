/*
 * Holds a department's code and name, both defaulting to empty strings.
 */
package com.lanlevio.chronodrive.model.sites

data class Department(
    val code: String = "",
    val name: String = ""
)
