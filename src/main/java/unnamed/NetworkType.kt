/*
 * Enumerates six network conditions, from NOT_REQUIRED to TEMPORARILY_UNMETERED.
 */
package unnamed

enum class NetworkType {
    NOT_REQUIRED,
    CONNECTED,
    UNMETERED,
    NOT_ROAMING,
    METERED,
    TEMPORARILY_UNMETERED,
}
