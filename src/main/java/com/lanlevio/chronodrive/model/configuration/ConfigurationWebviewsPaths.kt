/*
 * Holds, for each web path pattern read by Gson from the JSON key in its annotation, a list of
 * settings entries tagged by environment option, and resolves one entry per environment into an
 * endpoint type and URL pair. getTypeWithUrl asks getByEnvironment for the entry, then asks that
 * entry for the URL of the requested type.
 */
package com.lanlevio.chronodrive.model.configuration

import com.google.gson.annotations.SerializedName

/**
 * Some keys end in a wildcard, so one list may cover a family of paths; when several entries share
 * an option code, only the first is ever chosen.
 */
data class ConfigurationWebviewsPaths(
    @SerializedName("/account/mypersonaldata")
    val myPersonalData: List<ConfigurationSettings>,
    @SerializedName("/account/myorders/home")
    val myOrders: List<ConfigurationSettings>,
    @SerializedName("/account/orderdetail/*")
    val orderDetail: List<ConfigurationSettings>,
    @SerializedName("/faq")
    val faq: List<ConfigurationSettings>,
    @SerializedName("/cartdetail")
    val cartDetail: List<ConfigurationSettings>,
    @SerializedName("/cgv")
    val cgv: List<ConfigurationSettings>,
    @SerializedName("/product-page-P*")
    val productPage: List<ConfigurationSettings>,
    @SerializedName("/account/mysubscriptions")
    val mySubscriptions: List<ConfigurationSettings>,
    @SerializedName("/account/myole")
    val myOle: List<ConfigurationSettings>,
    @SerializedName("/account/payments-means/home")
    val paymentMeans: List<ConfigurationSettings>,
    @SerializedName("/account/mycredits/home")
    val myCredits: List<ConfigurationSettings>,
    @SerializedName("/manifeste")
    val manifest: List<ConfigurationSettings>,
    @SerializedName("/livraison-a-domicile")
    val lad: List<ConfigurationSettings>,
    @SerializedName("/nos-evenements/parrainage")
    val sponsorship: List<ConfigurationSettings>,
    @SerializedName("/nos-evenements/jeu-halloween")
    val halloween: List<ConfigurationSettings>,
    @SerializedName("/jeux")
    val games: List<ConfigurationSettings>
) {
    // Falls back to QLFX (except for staging), then to PROD
    private fun getByEnvironment(settings: List<ConfigurationSettings>, environment: ConfigurationOption): ConfigurationSettings? {
        // Example: options [QLFX, PROD] give QLFX for code "DEV" but PROD for "PREPROD"; with only
        // [QLFX], "PREPROD" yields null. An empty list always yields null.
        return settings.firstOrNull { it.option == environment.code }
            ?: if (settings.firstOrNull { it.option == "QLFX" } != null && !environment.isStaging) {
                // QLFX is taken only when the environment is not staging and a QLFX entry exists;
                // the list is scanned twice, once to test and once here.
                settings.firstOrNull { it.option == "QLFX" }
            } else {
                // Reached for staging environments or when no QLFX entry exists, giving null if
                // PROD is missing too.
                settings.firstOrNull { it.option == "PROD" }
            }
    }

    /**
     * Any settings list can be passed, not only this object's own properties; null means neither
     * the exact option nor either fallback matched.
     */
    fun getTypeWithUrl(
        type: ConfigurationEndpointType,
        settings: List<ConfigurationSettings>,
        environment: ConfigurationOption
    ): Pair<ConfigurationEndpointType, String>? {
        val settingSample = getByEnvironment(settings, environment)
        if (settingSample != null) {
            // The given type is returned unchanged as the first element, paired with the chosen
            // entry's URL for that type.
            return Pair(type, settingSample.url(type))
        }
        return null
    }
}
