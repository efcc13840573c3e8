package unnamed

/**
 * A semantics node together with its adjusted bounds.
 */
internal class SemanticsNodeBounds(val semanticsNode: dhe, val adjustedBounds: f08)
