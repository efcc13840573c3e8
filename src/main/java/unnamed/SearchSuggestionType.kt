/*
 * Kinds of search suggestion with their tracking labels; EMPTY carries null.
 */
package unnamed

enum class SearchSuggestionType(val trackingValue: String?) {
    SUGGESTED_ITEMS("suggestion"),
    HISTORY("recent"),
    POPULAR("alternatif"),
    EMPTY(null)
}
