/*
 * Describes one sort option whose active flag serves as its applied state. It is serialized to and
 * from Gson JSON.
 */
package com.lanlevio.chronodrive.model.category.filter

import com.google.gson.Gson

data class SortableField(
    val code: String?,
    val label: String?,
    val active: Boolean = false,
) : Selectable {

    override val isApplied: Boolean
        get() = active

    fun toJson(): String = Gson().toJson(this)

    companion object {
        // Malformed input returns null instead of throwing.
        fun fromJson(value: String?): SortableField? = try {
            Gson().fromJson(value, SortableField::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
