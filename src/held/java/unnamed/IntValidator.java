/*
 * Accepts only 0 through 3; for example, c(-1) and c(4) return false.
 */
package unnamed;

public final class IntValidator implements qzj {
    public static final qzj INSTANCE = new IntValidator();

    @Override
    public final boolean c(int value) {
        return value == 0
                || value == 1
                || value == 2
                || value == 3;
    }
}
