/*
 * Holds one code string together with a list of codes.
 */
package com.lanlevio.chronodrive.model.product

data class SubProdResponse (
    val cugs:List<String>,
    val cug:String
)
