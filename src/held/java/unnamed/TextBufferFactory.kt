package unnamed

/**
 * Returns a new tia on every call, typed only as sia.
 */
fun createTextBuffer(): sia {
    return tia()
}
