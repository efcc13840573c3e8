/*
 * One of three states of a site choice: NONE, ACCOUNT or TESTED.
 */
package unnamed

enum class SiteChoice {
    NONE,
    ACCOUNT,
    TESTED
}
