/*
 * Message type in the style of protobuf lite whose default instance is created and registered with
 * GeneratedMessageLite2 when the class loads. dynamicMethod dispatches on an integer code. Code 1
 * yields the byte 1 and code 3 builds message info from the default instance. Code 4 yields a new
 * empty message, code 5 a new builder, code 6 the default instance and code 7 a lazily created
 * parser shared by all callers.
 */
package unnamed;

public final class ProtoMessageWithFlags extends GeneratedMessageLite2 implements ProtoMessageContract {
  private static final ProtoMessageWithFlags DEFAULT_INSTANCE;
  private static volatile ProtoParser PARSER;

  static {
    ProtoMessageWithFlags defaultInstance = new ProtoMessageWithFlags();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite2.registerDefaultInstance(ProtoMessageWithFlags.class, defaultInstance);
  }

  private int bitField;
  private boolean active;
  private boolean enabled;
  private boolean pending;
  private boolean visible;
  private String label = "";
  private ProtoConfig subMessage;

  public static ProtoMessageWithFlags getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(int method, Object arg2, Object arg3) {
    switch (method) {
      case 1:
        return Byte.valueOf((byte) 1);
      case 3:
        Object[] fields =
            {
                "",
                "",
                "",
                "",
                "",
                "",
                "",
            };
        return GeneratedMessageLite2.newMessageInfo(
            DEFAULT_INSTANCE,
            "",
            fields);
      case 4:
        return new ProtoMessageWithFlags();
      case 5:
        return new ProtoSubBuilder(null);
      case 6:
        return DEFAULT_INSTANCE;
      case 7: {
        // Double-checked locking: the volatile read skips the lock once PARSER is set, and the
        // second read inside the lock stops two threads from each building a parser.
        ProtoParser parser = PARSER;
        if (parser == null) {
          synchronized (ProtoMessageWithFlags.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new ReflectionParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      default:
        // throw null raises a NullPointerException, so unsupported codes fail instead of returning
        // a value.
        throw null;
    }
  }
}
