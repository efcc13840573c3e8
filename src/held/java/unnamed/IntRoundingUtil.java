/*
 * Integer arithmetic under an explicit RoundingMode: a base-2 logarithm and a division, each
 * adjusting its truncated result with bit operations rather than floating point.
 */
package unnamed;

import java.math.RoundingMode;

public final class IntRoundingUtil {
    public static int log2Rounded(int i, RoundingMode roundingMode) {
        if (i <= 0) {
            throw new IllegalArgumentException("x (0) must be > 0");
        }
        switch (roundingMode) {
            case UNNECESSARY:
                // UNNECESSARY requires an exact power of two, where x & (x - 1) is zero, then
                // returns the floor result below.
                Assertions.check(((i - 1) & i) == 0);
                break;
            case FLOOR:
            case DOWN:
                break;
            case CEILING:
            case UP:
                // Ceiling is the bit length of x - 1: x=5 gives 32-29=3, while x=4 gives 32-30=2.
                return 32 - Integer.numberOfLeadingZeros(i - 1);
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                int numberOfLeadingZeros = Integer.numberOfLeadingZeros(i);
                // Floor log plus a 0 or 1 correction taken from the top bit of the shifted
                // constant minus x.
                return (31 - numberOfLeadingZeros) + (((-1257966797) >>> numberOfLeadingZeros) - i >>> 31);
            default:
                throw new AssertionError();
        }
        // Floor is the index of the highest set bit: x=10 gives 31-28=3.
        return 31 - Integer.numberOfLeadingZeros(i);
    }

    public static int divideRounded(int i, int i2, RoundingMode roundingMode) {
        int i3;
        // A null mode fails here with a NullPointerException, before any arithmetic.
        roundingMode.getClass();
        if (i2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        // Java division truncates toward zero, so the remainder decides whether to move one step
        // and signum gives the direction.
        int i4 = i / i2;
        int i5 = i - (i2 * i4);
        if (i5 != 0) {
            // +1 when the exact quotient is positive, -1 when it is negative
            int signum = ((i ^ i2) >> 31) | 1;
            switch (roundingMode) {
                case UNNECESSARY:
                    Assertions.check(false);
                    i3 = i4;
                    break;
                case DOWN:
                    i3 = i4;
                    break;
                case FLOOR:
                    // FLOOR only moves negative quotients down: for -7/2, truncation gives -3, the
                    // remainder is -1 and signum is -1, so the result is -4.
                    i3 = signum < 0 ? i4 + signum : i4;
                    break;
                case UP:
                    i3 = i4 + signum;
                    break;
                case CEILING:
                    i3 = signum > 0 ? i4 + signum : i4;
                    break;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN:
                    int abs = Math.abs(i5);
                    // The remainder minus what remains of the divisor is positive past the halfway
                    // point and zero at exactly half. For 7/2 it is 1-(2-1)=0, a tie, so HALF_EVEN
                    // gives 4 because 3 is odd.
                    int i6 = abs - (Math.abs(i2) - abs);
                    if (i6 != 0) {
                        i3 = i6 > 0 ? i4 + signum : i4;
                        break;
                    } else if (roundingMode == RoundingMode.HALF_UP || (roundingMode == RoundingMode.HALF_EVEN && (i4 & 1) != 0)) {
                        i3 = i4 + signum;
                        break;
                    } else {
                        i3 = i4;
                        break;
                    }
                default:
                    throw new AssertionError();
            }
        } else {
            i3 = i4;
        }
        return i3;
    }
}
