/*
 * Wraps a map of PopinPreference records keyed by unique id and converts the whole object to and
 * from JSON with Gson.
 */
package com.lanlevio.chronodrive.model.popin

import com.google.gson.Gson

data class PopinPreferenceData(
    val popinPreferenceMap: HashMap<String, PopinPreference> = hashMapOf()
) {
    fun getPopinPreference(uniqueId: String): PopinPreference? {
        return popinPreferenceMap[uniqueId]
    }

    fun toJson(): String {
        return Gson().toJson(this)
    }
    companion object {
        /**
         * Any exception while parsing, such as malformed JSON, yields null instead of reaching the
         * caller.
         */
        fun fromJson(value: String?): PopinPreferenceData? {
            return try {
                Gson().fromJson(value, PopinPreferenceData::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
