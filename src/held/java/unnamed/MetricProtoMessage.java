/*
 * Lite message with a long timestamp, a float value and a presence bit field, answering the
 * runtime's requests through dynamicMethod. The static block builds and registers the default
 * instance before any lookup by class.
 */
package unnamed;

public final class MetricProtoMessage extends GeneratedMessageLite2 implements e1k {
    private static final MetricProtoMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    private int bitField;
    private long timestamp;
    private float value_;

    static {
        MetricProtoMessage metricProtoMessage = new MetricProtoMessage();
        DEFAULT_INSTANCE = metricProtoMessage;
        GeneratedMessageLite2.registerDefaultInstance(MetricProtoMessage.class, metricProtoMessage);
    }

    public static MetricProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Codes are one-based. 1 returns 1, 3 the schema info, 4 a new empty message, 5 a builder,
        // 6 the default and 7 the parser; 2 and unknown codes throw.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return GeneratedMessageLite2.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new MetricProtoMessage();
            case 4:
                return new MetricProtoMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // PARSER is volatile and re-checked under the class lock, so it is created at most
                // once and read without locking after that.
                ProtoParser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (MetricProtoMessage.class) {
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
