package unnamed

/** Linear easing: returns the fraction unchanged. */
private val LinearEasing: FloatEasing =
    FloatEasing { fraction -> fraction }

/** Cubic Bézier easing with control points (0.4, 0.0) and (0.2, 1.0). */
private val Standard: FloatEasing = CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)

/** Cubic Bézier easing with control points (0.4, 0.0) and (1.0, 1.0). */
private val Accelerate: FloatEasing = CubicBezierEasing(0.4f, 0f, 1f, 1f)

/** Cubic Bézier easing with control points (0.0, 0.0) and (0.2, 1.0). */
private val Decelerate: FloatEasing = CubicBezierEasing(0f, 0f, 0.2f, 1f)

/** Standard easing; a period of acceleration followed by deceleration. */
public val standard: FloatEasing get() = Standard

/** Accelerate easing; a period of acceleration. */
public val accelerate: FloatEasing get() = Accelerate

/** Linear easing. */
public val linear: FloatEasing get() = LinearEasing
