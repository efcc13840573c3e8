package unnamed

// Receives a time in nanoseconds and passes it on in milliseconds.
class NanosToMillisFunction(
    val millisFunction: (Long) -> Any?,
) : (Long) -> Any? {
    /**
     * Integer division truncates toward zero, so 1,999,999 ns becomes 1 ms.
     */
    override fun invoke(nanos: Long): Any? = millisFunction(nanos / 1000000L)
}
