package unnamed

/** Packs the three flags into the low bits of a single int. */
fun packFlags(
  dispatchedToAPointerInputModifier: Boolean,
  anyMovementConsumed: Boolean,
  anyChangeConsumed: Boolean,
): PointerInputResult {
  // Bit 0 is dispatched, bit 1 is movement consumed and bit 2 is change consumed. For example,
  // dispatched plus change consumed gives 0b101 = 5.
  return PointerInputResult(
    (if (dispatchedToAPointerInputModifier) 1 else 0) or
      ((if (anyMovementConsumed) 1 else 0) shl 1) or
      ((if (anyChangeConsumed) 1 else 0) shl 2)
  )
}
