/*
 * Protobuf-lite style message holding a settings sub-message, a flag, several ints, a timestamp
 * and two repeated lists. At class load, a shared default instance is registered with
 * GeneratedMessageLite2, and all generated behaviour goes through dispatchMethod.
 */
package unnamed;

public final class GeneratedSettingsMessage extends GeneratedMessageLite2 implements MessageOrBuilder {
    private static volatile ProtoParser cachedFactory;
    private static final GeneratedSettingsMessage defaultInstance = new GeneratedSettingsMessage();
    private int bitField0;
    private ProtoConfig settings;
    private boolean enabled;
    private int count;
    private int limit;
    private int index;
    private int size;
    private long timestamp;
    private ProtobufList names = GeneratedMessageLite2.emptyProtobufList();
    private ProtobufList values = GeneratedMessageLite2.emptyProtobufList();

    static {
        GeneratedMessageLite2.registerDefaultInstance(GeneratedSettingsMessage.class, defaultInstance);
    }

    public static GeneratedSettingsMessage getDefaultInstance() {
        return defaultInstance;
    }

    // Generated-message operations, selected by the operation ordinal.
    @Override
    public final Object dispatchMethod(int method, Object arg, Object extra) {
        // Method 1 returns the byte 1; 3 builds message info from the field table; 4 makes a new
        // empty message; 5 a builder; 6 returns the shared default; 7 the cached parser. Any other
        // value, 2 included, reaches throw null and raises NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = {"", "", "", "", ProtoEntryType.class, "", ProtoEntryType.class, "", "", "", "", ""};
                return GeneratedMessageLite2.newMessageInfo(defaultInstance,
                        "",
                        fields);
            case 3:
                return new GeneratedSettingsMessage();
            case 4:
                return new SettingsBuilder(null);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked locking on the volatile field: the second read inside the lock
                // stops two threads from each creating a ReflectionParser, and volatile makes the
                // stored parser visible to threads that skip the lock.
                ProtoParser parser = cachedFactory;
                if (parser == null) {
                    synchronized (GeneratedSettingsMessage.class) {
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
