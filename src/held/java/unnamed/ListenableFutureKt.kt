package unnamed

/**
 * Converts this deferred into a future that completes with its result, failure or cancellation.
 *
 * @param tag debugging tag returned when the completer is attached
 */
fun <T> ck4<T>.asListenableFuture(tag: Any? = "Deferred.asListenableFuture"): ec9<T> =
    yd1.a { completer ->
        z0(CompletionCallback(completer, this))
        // The lambda's result becomes the tag, which is used only for debugging.
        tag
    }
