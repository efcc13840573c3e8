/*
 * Solves one-dimensional cubic Bezier problems for t in [0,1]: evaluating a curve, locating a
 * zero, and finding the value range of a segment. curveBounds gathers candidate t values in a
 * caller's buffer through solveQuadratic and storeClampedRoot, then evaluates each one with
 * evalCubicBezier. Every solver snaps a root lying within 1.05e-6 outside [0,1] to the nearer
 * bound and rejects anything farther as NaN.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sqrt

object CubicBezierSolver {
	/**
	 * Has the same contract as storeClampedRoot, so its 1 or 0 can be added straight onto a
	 * running root count.
	 */
	fun storeUnitRoot(r: Float, roots: FloatArray, index: Int): Int =
		storeClampedRoot(r, roots, index)

	/**
	 * a, b and c are the quadratic Bezier controls of the curve's derivative. Its zeros, the t
	 * where it turns, and both endpoints bound the range. Rejected candidates are still written,
	 * so roots needs three free slots starting at index.
	 */
	fun curveBounds(p0y: Float, p1y: Float, p2y: Float, p3y: Float, roots: FloatArray, index: Int): Long {
		val a = 3f * (p1y - p0y)
		val b = 3f * (p2y - p1y)
		val c = 3f * (p3y - p2y)

		var rootCount = solveQuadratic(a, b, c, roots, index)
		// When denom is zero the quotient is infinite or NaN, and storeUnitRoot rejects it.
		val denom = 2f * (c - b) - 2f * (b - a)
		val numerator = -(2f * (b - a))
		rootCount += storeUnitRoot(numerator / denom, roots, index + rootCount)

		var min = minOf(p0y, p3y)
		var max = maxOf(p0y, p3y)
		for (i in 0 until rootCount) {
			val value = evalCubicBezier(p0y, p1y, p2y, p3y, roots[index + i])
			min = minOf(min, value)
			max = maxOf(max, value)
		}
		return FloatPairPacker.packFloats(min, max)
	}

	/**
	 * Evaluates a cubic Bezier running from 0 to 1 with inner controls p1 and p2, e.g. p1 = 0, p2
	 * = 1 and t = 0.5 give 0.5.
	 */
	fun cubicTerm(p1: Float, p2: Float, t: Float): Float =
		(((p1 - p2 + 0.33333334f) * t + (p2 - 2f * p1)) * t + p1) * 3f * t

	/**
	 * Uses Horner form; controls 0, 0, 1, 1 give coefficients 0, 3 and -2, and a value of 0.5 at t
	 * = 0.5.
	 */
	fun evalCubicBezier(p0: Float, p1: Float, p2: Float, p3: Float, t: Float): Float =
		t * (3f * (p1 - p0) + t * (3f * (p2 - 2f * p1 + p0) + t * (p3 + 3f * (p1 - p2) - p0))) + p0

	/**
	 * p, u, s and v are the constant, linear, quadratic and cubic coefficients. The first root
	 * accepted in [0,1] is returned, otherwise NaN; a negative quadratic discriminant yields NaN
	 * through sqrt.
	 */
	fun findCubicRoot(p0: Float, p1: Float, p2: Float, p3: Float): Float {
		val p = p0.toDouble()
		val s = (p - p1 * 2.0 + p2) * 3.0
		val u = (p1 - p0) * 3.0
		val v = -p0 + (p1 - p2) * 3.0 + p3

		if (abs(v - 0.0) < 0.0000001) {
			if (abs(s - 0.0) < 0.0000001) {
				if (abs(u - 0.0) < 0.0000001) return Float.NaN
				val r1 = (-p / u).toFloat()
				return unitToFloatOrNaN(1.05e-6f, r1)
			}
			val disc = u * u - 4.0 * s * p
			val sqrtDisc = sqrt(disc)
			val root1 = ((sqrtDisc - u) / (2.0 * s)).toFloat()
			val r1 = unitToFloatOrNaN(1.05e-6f, root1)
			if (!r1.isNaN()) return r1
			val root2 = ((-u - sqrtDisc) / (2.0 * s)).toFloat()
			return unitToFloatOrNaN(1.05e-6f, root2)
		}

		val qa = s / v
		val pa = u / v
		val q = (3.0 * pa - qa * qa) / 9.0
		val rTerm = (2.0 * qa * qa * qa - 9.0 * qa * pa + p / v * 27.0) / 54.0
		val disc = q * q * q + rTerm * rTerm
		val thirdA = qa / 3.0

		if (disc < 0.0) {
			val sqrtNegQ3 = sqrt(-(q * q * q))
			// Rounding can push the argument past ±1, where acos returns NaN, so it is clamped.
			val theta = acos(
				(-rTerm / sqrtNegQ3).let { cosArg ->
					when {
						cosArg < -1.0 -> -1.0
						cosArg > 1.0 -> 1.0
						else -> cosArg
					}
				}
			)
			val cubeRtAD = (CubeRootHelper.cubeRoot(sqrtNegQ3.toFloat()) * 2f).toDouble()
			val x0 = (cubeRtAD * cos(theta / 3.0) - thirdA).toFloat()
			val r1 = unitToFloatOrNaN(1.05e-6f, x0)
			if (!r1.isNaN()) return r1
			val x1 = (cubeRtAD * cos((theta + Math.PI * 2.0) / 3.0) - thirdA).toFloat()
			val r2 = unitToFloatOrNaN(1.05e-6f, x1)
			if (!r2.isNaN()) return r2
			val x2 = (cubeRtAD * cos((theta + Math.PI * 4.0) / 3.0) - thirdA).toFloat()
			return unitToFloatOrNaN(1.05e-6f, x2)
		}

		if (disc == 0.0) {
			val cr = -CubeRootHelper.cubeRoot(rTerm.toFloat())
			val x0 = (2.0f * cr - thirdA.toFloat()).toFloat()
			val r1 = unitToFloatOrNaN(1.05e-6f, x0)
			if (!r1.isNaN()) return r1
			val x1 = (-cr - thirdA.toFloat()).toFloat()
			return unitToFloatOrNaN(1.05e-6f, x1)
		}

		val sqrtDisc = sqrt(disc)
		val cr1 = CubeRootHelper.cubeRoot((-rTerm + sqrtDisc).toFloat())
		val cr2 = CubeRootHelper.cubeRoot((rTerm + sqrtDisc).toFloat())
		val finalVal = (cr1 - cr2 - thirdA).toFloat()
		return unitToFloatOrNaN(1.05e-6f, finalVal)
	}

	/**
	 * Solves p0 + 2t(p1 - p0) + t²·test = 0, stores the roots in ascending order and drops a
	 * duplicate: 1, -1, 1 gives 0.5 twice and returns 1.
	 */
	fun solveQuadratic(p0: Float, p1: Float, p2: Float, roots: FloatArray, index: Int): Int {
		val aD = p0.toDouble()
		val bD = p1.toDouble()
		val cD = p2.toDouble()
		val test = aD - 2.0 * bD + cD
		return if (test == 0.0) {
			// With test zero this equals p0 / (2(p0 - p1)); p1 == p2 then forces all three values
			// equal, a constant with no root.
			if (bD == cD) 0 else storeClampedRoot(((2.0 * bD - cD) / (2.0 * bD - cD * 2.0)).toFloat(), roots, index)
		} else {
			val sqrtTerm = -sqrt(bD * bD - aD * cD)
			val linearCoeff = -aD + bD
			val count0 = storeClampedRoot((-(sqrtTerm + linearCoeff) / test).toFloat(), roots, index)
			val count1 = count0 + storeClampedRoot(((sqrtTerm - linearCoeff) / test).toFloat(), roots, index + count0)
			if (count1 <= 1) return count1
			val root0 = roots[index]
			val root1 = roots[index + 1]
			if (root0 > root1) {
				roots[index] = root1
				roots[index + 1] = root0
				count1
			} else {
				if (root0 == root1) count1 - 1 else count1
			}
		}
	}

	/**
	 * For example, -1e-6 stores 0 and returns 1, while 1.1 or NaN stores NaN and returns 0.
	 */
	fun storeClampedRoot(r: Float, roots: FloatArray, index: Int): Int {
		val clamped = when {
			r < 0f -> 0f
			r > 1f -> 1f
			else -> r
		}
		val result: Float = if (Math.abs(clamped - r) <= 1.05e-6f) clamped else Float.NaN
		roots[index] = result
		return if (!result.isNaN()) 1 else 0
	}


	private fun unitToFloatOrNaN(epsilon: Float, value: Float): Float {
		val clamped = when {
			value < 0f -> 0f
			value > 1f -> 1f
			else -> value
		}
		return if (Math.abs(clamped - value) <= epsilon) clamped else Float.NaN
	}
}
