package unnamed

/**
 * A dimension: a value in dp or one of several fixed modes.
 */
sealed class Dimension {
    /**
     * Only this case carries a value; Wrap, Fill and Max are singletons with no data.
     */
    class Dp : Dimension {
        val dp: unnamed.Dp
        constructor(dp: unnamed.Dp) {
            this.dp = dp
        }
    }

    object Wrap : Dimension()
    object Fill : Dimension()
    class Intrinsic : Dimension {
        constructor() {
        }
        val size: Int
            get() {
                throw NullPointerException()
            }
    }
    object Max : Dimension()
}
