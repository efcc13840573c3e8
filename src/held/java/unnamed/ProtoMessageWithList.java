/*
 * Message type in the style of protobuf lite with a list field; its default instance is registered
 * with GeneratedMessageLite2 at class load. dynamicMethod returns the byte 1 for code 1 and
 * message info for code 3, whose field array ends with the ProtoFieldInfo class. It returns a new
 * instance for code 4, a builder for code 5 and the default instance for code 6. Code 7 returns
 * one parser created lazily under a class lock.
 */
package unnamed;

public final class ProtoMessageWithList extends GeneratedMessageLite2 implements ProtoMessageContract {
  private static final ProtoMessageWithList DEFAULT_INSTANCE;
  private static volatile ProtoParser PARSER;

  static {
    ProtoMessageWithList defaultInstance = new ProtoMessageWithList();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite2.registerDefaultInstance(ProtoMessageWithList.class, defaultInstance);
  }

  private int bitField;
  private int count;
  private String name = "";
  /**
   * items starts as the list from emptyProtobufList, so it is not null after construction.
   */
  private ItemList items = GeneratedMessageLite2.emptyProtobufList();

  public static ProtoMessageWithList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(int method, Object arg2, Object arg3) {
    switch (method) {
      case 1:
        return Byte.valueOf((byte) 1);
      case 3:
        Object[] fields = {"", "", "", "", ProtoFieldInfo.class};
        return GeneratedMessageLite2.newMessageInfo(DEFAULT_INSTANCE, "", fields);
      case 4:
        return new ProtoMessageWithList();
      case 5:
        return new ProtoBuilder(null);
      case 6:
        return DEFAULT_INSTANCE;
      case 7: {
        // The volatile field is read once outside the lock and again inside it, so only the first
        // caller constructs the parser.
        ProtoParser parser = PARSER;
        if (parser == null) {
          synchronized (ProtoMessageWithList.class) {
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
        // Any other code raises a NullPointerException.
        throw null;
    }
  }
}
