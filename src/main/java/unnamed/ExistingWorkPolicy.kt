/*
 * Lists four policies: REPLACE, KEEP, APPEND and APPEND_OR_REPLACE.
 */
package unnamed

enum class ExistingWorkPolicy {
    REPLACE,
    KEEP,
    APPEND,
    APPEND_OR_REPLACE
}
