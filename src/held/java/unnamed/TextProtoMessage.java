/*
 * Lite message with an int, a string and a presence bit field. Its schema info also passes
 * TextProtoEnumVerifier.INSTANCE among the field entries. The static block registers the default
 * instance before any class lookup.
 */
package unnamed;

public final class TextProtoMessage extends GeneratedMessageLite2 implements e1k {
    private static final TextProtoMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    private int bitField;
    private int number;
    private String text_ = "";

    static {
        TextProtoMessage textProtoMessage = new TextProtoMessage();
        DEFAULT_INSTANCE = textProtoMessage;
        GeneratedMessageLite2.registerDefaultInstance(TextProtoMessage.class, textProtoMessage);
    }

    public static TextProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Codes are one-based. 1 returns 1, 3 the schema info, 4 a new message, 5 a builder, 6 the
        // default and 7 the parser; 2 and unknown codes throw.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return GeneratedMessageLite2.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", TextProtoEnumVerifier.INSTANCE});
            case 3:
                return new TextProtoMessage();
            case 4:
                return new TextProtoMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile field with a re-check under the class lock publishes a single
                // parser, created lazily on first request.
                ProtoParser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (TextProtoMessage.class) {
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
