/*
 * Holds a list of maps from string keys to integer values.
 */
package com.lanlevio.chronodrive.model.product

data class StockoutResponse(var cugs:List<Map<String,Int>>)
