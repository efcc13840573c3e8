/*
 * Expression function returning a substring of its string first argument. The optional start and
 * end arguments count back from the end when negative and are clamped to the string's bounds.
 */
package unnamed;

public final class SubstringFunction extends BaseFunction {
    @Override
    public final SecondaryEntry evaluate(EvaluationContext evaluationContext, SecondaryEntry... secondaryEntryArr) {
        double d;
        boolean z = true;
        Checks.check(true);
        int length2 = secondaryEntryArr.length;
        // One to three arguments are accepted, and the first must be a string.
        if (length2 <= 0 || length2 > 3) {
            z = false;
        }
        Checks.check(z);
        Checks.check(secondaryEntryArr[0] instanceof StringValue);
        String string = ((StringValue) secondaryEntryArr[0]).getString();
        if (length2 < 2) {
            d = 0.0d;
        } else {
            d = NumberConverter.toNumber(secondaryEntryArr[1]);
        }
        double length3 = string.length();
        // A third argument equal to UNDEFINED counts as absent, so the end stays at the string
        // length.
        if (length2 == 3 && secondaryEntryArr[2] != ValueConstants.UNDEFINED) {
            length3 = NumberConverter.toNumber(secondaryEntryArr[2]);
        }
        int i = (int) (d < 0.0d ? Math.max(string.length() + d, 0.0d) : Math.min(d, string.length()));
        // An end before the start gives an empty string. For "hello" with start -2 and end 1,
        // start becomes 3 and end 1 is raised to 3, so the result is "".
        int max = Math.max(0, ((int) (length3 < 0.0d ? Math.max(string.length() + length3, 0.0d) : Math.min(length3, string.length()))) - i) + i;
        return new StringValue(string.substring(i, max));
    }
}
