/*
 * Describes a selectable environment by display name and code, classifies it as prod, staging or
 * qualif, and round-trips it through Gson JSON, falling back to production.
 */
package com.lanlevio.chronodrive.model.configuration

import com.google.gson.Gson

data class ConfigurationOption(
        val name: String,
        val code: String,
        val headers: HashMap<String, String> = HashMap()
) {

    val isProd get() = code == CODE_PROD

    val isStaging get() = code in listOf(CODE_PREPROD, CODE_NEXT)

    /**
     * Every code other than PROD, PREPROD or NEXT counts as qualif, unknown codes included.
     */
    val isQualif get() = !isProd && !isStaging

    fun qualifReach5Prefix(): String =
        if (code == CODE_QUALIF2) {
            "qlf4"
        } else {
            "qlf2"
        }

    fun toJson(): String = Gson().toJson(this)

    companion object {
        private const val CODE_QUALIF2 = "QUALIF2"
        private const val CODE_PREPROD = "PREPROD"
        private const val CODE_NEXT = "NEXT"
        private const val CODE_PROD = "PROD"

        fun default_() = ConfigurationOption("Production", CODE_PROD, HashMap())

        // Null or malformed input, or a null Gson result that the !! turns into an exception,
        // yields the production default.
        fun fromJson(value: String?): ConfigurationOption = try {
            Gson().fromJson(value, ConfigurationOption::class.java)!!
        } catch (e: Exception) {
            default_()
        }

    }
}
