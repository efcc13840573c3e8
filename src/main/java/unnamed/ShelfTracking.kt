package unnamed

/** Where a shelf was opened from, carried into the product lists it leads to. */
class ShelfTracking(private val origin: String?) {
    fun originDetails(): String? = origin
}
