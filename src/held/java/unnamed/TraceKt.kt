package unnamed

/**
 * Runs [block] inside a section named [label] when tracing is enabled.
 */
public inline fun <T> hsg.trace(
    label: String,
    crossinline block: () -> T,
): T {
    // Read once, so d() runs only when a() ran, even if the state changes.
    var isEnabled = isEnabled()
    try {
        if (isEnabled) {
            a(label)
        }
        return block()
    } finally {
        if (isEnabled) {
            d()
        }
    }
}
