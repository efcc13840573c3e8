/*
 * Builds preference containers: a frozen empty one, or an unfrozen one filled with the given
 * pairs.
 */
package unnamed

public fun emptyPreferences(): Settings3 = rja(frozen = true)

public fun preferencesOf(vararg pairs: Settings3.b<*>): rja {
    val mutablePreferences = rja(frozen = false)
    mutablePreferences.g(*pairs)

    return mutablePreferences
}
