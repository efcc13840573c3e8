/*
 * Hash-map key pairing an object reference with an int; equals and hashCode agree because both use
 * only reference identity and the int, never the object's own equals or hashCode.
 */
package unnamed;

// Key that compares its object by reference identity together with an int code.
public final class IdentityIntKey {
    public final Object identity;
    public final int discriminator;

    public IdentityIntKey(Object obj, int code) {
        this.identity = obj;
        discriminator = code;
    }

    @Override
    public final boolean equals(Object other) {
        boolean sameType = other instanceof IdentityIntKey;
        if (!sameType)
            return false;
        else {
            IdentityIntKey otherKey = (IdentityIntKey) other;
            return identity == otherKey.identity && discriminator == otherKey.discriminator;
        }
    }

    @Override
    public final int hashCode() {
        int hash = System.identityHashCode(identity);
        // Multiplies by the char 65535; identity hash 2 with code 3 gives 2*65535+3 = 131073, and
        // large values simply wrap.
        hash = hash * '\uffff' + discriminator;
        return hash;
    }
}
