/*
 * Message type in the style of protobuf lite: one default instance is created and registered with
 * ProtoMessageBase when the class loads. dynamicMethod answers integer-coded requests. Code 1
 * yields the byte 1 and code 3 builds message info from the default instance. Code 4 yields a
 * fresh empty message, code 5 a new builder and code 6 the default instance. Any other code yields
 * null.
 */
package unnamed;

public final class DefaultProtoMessage extends ProtoMessageBase implements ProtoMessageRuntime {

    private static final DefaultProtoMessage DEFAULT_INSTANCE;

    static {
        DefaultProtoMessage defaultInstance = new DefaultProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefaultInstance(DefaultProtoMessage.class, defaultInstance);
    }

    private int bitField;
    private String name = "";
    private ProtoUnknownFields unknownFields;

    public static DefaultProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg2, Object arg3) {
        switch (method) {
            case 1:
                return Byte.valueOf((byte) 1);
            case 3:
                Object[] fields = {"", "", ""};
                return ProtoMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", fields);
            case 4:
                return new DefaultProtoMessage();
            case 5:
                return new MessageBuilder2(null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
