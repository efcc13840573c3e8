package unnamed

/** Runs [block] on this object only when [condition] holds; returns the object either way. */
inline fun <T> T.applyIf(condition: Boolean, block: T.() -> Unit): T {
    if (condition) block()
    return this
}
