/*
 * Gson maps a JSON object whose keys are API path strings onto one property per path, and each
 * path holds a list of ConfigurationSettings, so one path can carry several option entries with
 * their own base URL and headers.
 */
package com.lanlevio.chronodrive.model.configuration

import com.google.gson.annotations.SerializedName

/**
 * Only the SerializedName strings must match the JSON keys, so renaming a property is harmless but
 * editing a key string stops it matching; the key with an asterisk is matched as literal text.
 */
data class ConfigurationPaths(
    @SerializedName("/v1/sites") val sites: List<ConfigurationSettings>,
    @SerializedName("/v1/cities") val cities: List<ConfigurationSettings>,
    @SerializedName("/v2/categories") val categories: List<ConfigurationSettings>,
    @SerializedName("/v2/categories/*/products") val productsCategory: List<ConfigurationSettings>,
    @SerializedName("/v1/products") val products: List<ConfigurationSettings>,
    @SerializedName("/v1/search-suggestions") val searchSuggestion: List<ConfigurationSettings>,
    @SerializedName("/v1/customers") val customers: List<ConfigurationSettings>,
    @SerializedName("/cms/v3") val cms: List<ConfigurationSettings>,
    @SerializedName("/v1/carts") val cart: List<ConfigurationSettings>,
    @SerializedName("/v1/slots") val slots: List<ConfigurationSettings>,
    @SerializedName("/v1/favourite-products") val favoriteProducts: List<ConfigurationSettings>,
    @SerializedName("/deliveries") val deliveries: List<ConfigurationSettings>,
    @SerializedName("/v1/shopping-lists") val shoppingList: List<ConfigurationSettings>,
    @SerializedName("/v1/missing-product-suggestions") val missingProductSuggestion: List<ConfigurationSettings>,
    @SerializedName("/v1/orders") val orders: List<ConfigurationSettings>,
    @SerializedName("/v1/contacts") val contacts: List<ConfigurationSettings>
)
