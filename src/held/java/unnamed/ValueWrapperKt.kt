package unnamed

/**
 * returns a success result value
 */
fun <V> V.wrap(): Result.Success<V> = Result.success(this)
