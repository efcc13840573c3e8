/*
 * Lite protocol message holding a status, a count and several long fields, with its behaviour
 * driven through dynamicMethod codes. It registers its default instance at class load. By code it
 * answers initialization, message-info, new-instance, builder, default-instance and parser
 * requests, and it creates its parser lazily, once.
 */
package unnamed;

public final class StateMessage extends GeneratedMessageLite2 implements MessageOrBuilder
{
    private static final StateMessage DEFAULT_INSTANCE = new StateMessage();
    private int bitField0_;
    private int status_;
    private long lastUpdate_;
    private int count_;
    private long startTime_;
    private long endTime_;
    private long elapsed_;

    static
    {
        // Registering at class load lets the runtime look up the default instance by class.
        GeneratedMessageLite2.registerDefaultInstance(StateMessage.class, DEFAULT_INSTANCE);
    }

    public static StateMessage getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int which, Object arg1, Object arg2)
    {
        // Codes start at 1; subtracting one maps code 1 to case 0, so code 5 returns a new
        // LiteMessageVariant and code 7 the parser.
        switch (which - 1)
        {
            case 0:
                // Code 1 answers the memoized initialization state as byte 1.
                return (byte) 1;
            case 1:
                break;
            case 2:
                return GeneratedMessageLite2.newMessageInfo(DEFAULT_INSTANCE, "", new Object[] {
                        "", "", "", "", "", "", ""
                });
            case 3:
                return new StateMessage();
            case 4:
                return new LiteMessageVariant(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the class: PARSER is read once outside the lock and
                // again inside it, so racing calls store a single ReflectionParser.
                ProtoParser defaultParser = PARSER;
                if (defaultParser == null)
                {
                    synchronized (StateMessage.class)
                    {
                        defaultParser = PARSER;
                        if (defaultParser == null)
                        {
                            defaultParser = new ReflectionParser(DEFAULT_INSTANCE);
                            PARSER = defaultParser;
                        }
                    }
                }
                return defaultParser;
            default:
                break;
        }

        // Code 2 and any code outside 1 to 7 reach this throw, which raises NullPointerException.
        throw null;
    }

    /**
     * Volatile so the unlocked read in code 7 sees a fully published parser.
     */
    private static volatile ProtoParser PARSER;
}
