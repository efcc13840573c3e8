/*
 * Pairs a type string with the list of BannerContent entries that go with it.
 */
package com.lanlevio.chronodrive.model.category.banner

data class SearchBanner(val type:String, val content:List<BannerContent>)
