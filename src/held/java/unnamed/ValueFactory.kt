package unnamed

/**
 * A value factory to directly wrap already known values
 *
 */
open class ValueFactory : LazyFactory() {
    companion object {
        /**
         * Wraps the [value]
         *
         * @param value the value which will be wrapped
         *
         * @return a LazyPreferences holding the [value]
         */
        @JvmStatic
        fun <T> of(value: T): LazyPreferences<T> {
            // Wraps the value as given; T is unbounded, so null is accepted too.
            return ValueLazyPreferences<T>(value)
        }
    }
}
