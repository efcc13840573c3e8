package unnamed

/**
 * Delegates to frameCallbackOf; function may return null for a frame.
 */
public fun <Value : Any> frameCallback(
    function: (FrameInfo<out Value>) -> Value?
): FrameCallbackBase<Value> =
    frameCallbackOf(function)

// Wraps the function in a callback that hands each frame to it.
public fun <Value : Any> frameCallbackOf(
    function: (FrameInfo<out Value>) -> Value?
): FrameCallbackBase<Value> =
    object : FrameCallbackBase<Value>() {
        override fun onFrame(frameInfo: FrameInfo<out Value>): Value? {
            return function(frameInfo)
        }
    }
