/*
 * Protobuf-lite style message holding a flags payload, a timestamp, a count, a flag and an enum
 * detail. At class load it registers its default instance, and dispatchMethod handles every
 * generated operation, with the parser built once and shared.
 */
package unnamed;

public final class GeneratedStateMessage extends GeneratedMessageLite2 implements MessageOrBuilder {
    private static volatile ProtoParser cachedFactory;
    private static final GeneratedStateMessage defaultInstance = new GeneratedStateMessage();

    private int bitField0;
    private FlagsProtoMessage payload;
    private long timestamp;
    private int count;
    private boolean enabled;
    private ProtoEntryType detail;

    static {
        GeneratedMessageLite2.registerDefaultInstance(GeneratedStateMessage.class, defaultInstance);
    }

    public static GeneratedStateMessage getDefaultInstance() {
        return defaultInstance;
    }

    // Generated-message operations, selected by the operation ordinal.
    @Override
    public final Object dispatchMethod(int method, Object arg, Object extra) {
        // The argument shifts by one: 1 gives the byte 1, 3 message info whose field table
        // includes StateEnumVerifier.INSTANCE, 4 a new message, 5 a StateBuilder, 6 the default, 7
        // the parser; anything else throws NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = {"", "", "", "", StateEnumVerifier.INSTANCE, "", ""};
                return GeneratedMessageLite2.newMessageInfo(defaultInstance,
                        "",
                        fields);
            case 3:
                return new GeneratedStateMessage();
            case 4:
                return new StateBuilder(null);
            case 5:
                return defaultInstance;
            case 6:
                // Lazily creates one ReflectionParser per class, rechecking under the class lock
                // so concurrent first calls share it.
                ProtoParser parser = cachedFactory;
                if (parser == null) {
                    synchronized (GeneratedStateMessage.class) {
                        parser = cachedFactory;
                        if (parser == null) {
                            parser = new ReflectionParser(defaultInstance);
                            cachedFactory = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

}
