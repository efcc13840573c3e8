package unnamed

/**
 * A [FloatContextElement] whose value is always `0f`.
 */
public object ZeroFloatContext : FloatContextElement {
  /**
   * Computed on each read; the object keeps no state.
   */
  override val value: Float
    get() = 0f
}
