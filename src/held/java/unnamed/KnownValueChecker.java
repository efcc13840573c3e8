/*
 * Stateless check whose c accepts exactly 0, 1, 2 and 3 and rejects every other int.
 */
package unnamed;

public final class KnownValueChecker implements qzj {
    public static final qzj INSTANCE = new KnownValueChecker();

    @Override
    public final boolean c(int i) {
        if (i == 0 || i == 1 || i == 2 || i == 3) {
            return true;
        }
        return false;
    }
}
