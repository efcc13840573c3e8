/*
 * Wraps a mutable map of non-null values keyed by string, which callers edit directly.
 */
package unnamed

class AttributeBag {
    val attributes = mutableMapOf<String, Any>()
}
