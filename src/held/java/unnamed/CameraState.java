/*
 * Immutable value pairing a required type with an optional error, exposed through the tl1
 * accessors d() and c(). Equality and hashing cover both fields, and equality accepts any tl1, not
 * only this class.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class CameraState extends tl1 {

    public final b type;
    public final a error;

    public CameraState(b type, a error) {
        // Rejecting a null type here lets equals and hashCode dereference type without checks,
        // while error alone may stay null.
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        this.error = error;
    }

    @Override
    public a c() {
        return error;
    }

    @NonNull
    @Override
    public b d() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The other object is compared through its accessors, so a different tl1 implementation
        // with equal values also counts as equal.
        if (o instanceof tl1) {
            tl1 that = (tl1) o;
            return (this.type.equals(that.d()))
                    && ((this.error == null)
                    ? (that.c() == null)
                    : this.error.equals(that.c()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starting from 1, each field is mixed in by multiplying by 1000003 and XORing its hash. A
        // null error contributes 0, matching equals, where two null errors are equal.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.type.hashCode();
        h$ *= 1000003;
        h$ ^= (error == null) ? 0 : this.error.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "CameraState{"
                + "type=" + type + ", "
                + "error=" + error
                + "}";
    }

}
