/*
 * Message type with two optional j5k submessages, primary and secondary. Presence of each is
 * tracked in bitField0. One shared default instance is created at class load and serves the
 * builder factory and the runtime's requests through l. The parser is built lazily and shared.
 */
package unnamed;

public final class DualSubmessage extends mzj implements e1k {
    private static final DualSubmessage DEFAULT_INSTANCE;
    private static volatile w1k PARSER;
    /**
     * Bit 0x1 is set once primary is assigned, bit 0x2 once secondary is assigned.
     */
    private int bitField0;
    private j5k primary;
    private j5k secondary;

    static {
        // Built once during class initialization and passed to mzj.H with this class before any
        // instance is handed out.
        DualSubmessage defaultInstance = new DualSubmessage();
        DEFAULT_INSTANCE = defaultInstance;
        mzj.H(DualSubmessage.class, defaultInstance);
    }

    public static gkj newBuilder() {
        return (gkj) DEFAULT_INSTANCE.E();
    }

    public static DualSubmessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same shared instance as getDefaultInstance.
     */
    public static DualSubmessage getDefaultInstanceCopy() {
        return DEFAULT_INSTANCE;
    }

    public final j5k getPrimary() {
        j5k result = primary;
        // An unset field yields j5k.N() instead of null, so callers never see null here.
        return result == null ? j5k.N() : result;
    }

    public final j5k getSecondary() {
        j5k result = secondary;
        return result == null ? j5k.N() : result;
    }

    public final void setPrimary(j5k value) {
        // getClass() throws NullPointerException on null before the field or its presence bit
        // changes.
        value.getClass();
        primary = value;
        bitField0 |= 0x1;
    }

    public final void setSecondary(j5k value) {
        value.getClass();
        secondary = value;
        bitField0 |= 0x2;
    }

    // Returns the object the runtime asks for by operation index; unknown indexes throw.
    @Override
    public final Object l(int method, Object arg0, Object arg1) {
        // Cases are offset by one: method 1 selects case 0, method 7 selects case 6.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", ""};
                return o(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new DualSubmessage();
            case 4:
                return new gkj(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, so after the locked check only one
                // hzj is created and published to all threads.
                w1k parser = PARSER;
                if (parser == null) {
                    synchronized (DualSubmessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new hzj(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
