/*
 * Overrides equals and hashCode to throw NullPointerException on every call, so instances can't be
 * compared or hashed.
 */
package unnamed;

public final class UnsupportedEqualityBase {
    @Override
    public final boolean equals(Object obj) {
        throw new NullPointerException();
    }

    @Override
    public final int hashCode() {
        throw new NullPointerException();
    }
}
