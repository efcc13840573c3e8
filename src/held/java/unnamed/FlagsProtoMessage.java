/*
 * Lite message with three booleans, two strings and a presence bit field. The message runtime
 * drives it through dynamicMethod. The static block creates the single default instance and
 * registers it with the base class before any lookup by class can happen.
 */
package unnamed;

public final class FlagsProtoMessage extends GeneratedMessageLite2 implements e1k {
    private static final FlagsProtoMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    private int bitField;
    private boolean flag3_;
    private boolean flag_;
    private boolean timerInTorrentLoop_;
    private String firstName_ = "";
    private String lastName_ = "";

    static {
        FlagsProtoMessage flagsProtoMessage = new FlagsProtoMessage();
        DEFAULT_INSTANCE = flagsProtoMessage;
        GeneratedMessageLite2.registerDefaultInstance(FlagsProtoMessage.class, flagsProtoMessage);
    }

    public static FlagsProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Codes are one-based. 1 returns 1, 3 the schema info, 4 a new empty message, 5 a builder,
        // 6 the shared default and 7 the parser; 2 and any other code throw.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return GeneratedMessageLite2.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new FlagsProtoMessage();
            case 4:
                return new FlagsProtoMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once PARSER is set, and
                // the re-check under the class lock keeps two threads from each creating and
                // publishing a parser.
                ProtoParser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (FlagsProtoMessage.class) {
                        protoParser = PARSER;
                        if (protoParser == null) {
                            protoParser = new ReflectionParser(DEFAULT_INSTANCE);
                            PARSER = protoParser;
                        }
                    }
                }
                return protoParser;
        }
    }
}
