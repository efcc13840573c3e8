/*
 * A message that holds exactly one payload, either an event or a summary, with an integer case
 * recording which is set. All generic behaviour is requested through l with an operation code, and
 * a single shared default instance backs the builder, the parser and the registration made at
 * class load.
 */
package unnamed;

public final class PayloadMessage extends mzj implements e1k {

    private Object payload;
    /**
     * 0 means no payload, 1 an event, 2 a summary; each setter overwrites whatever the other
     * stored.
     */
    private int payloadCase = 0;


    public final void setEvent(DualSubmessage value) {
        // getClass is called only to throw NullPointerException on null before any field changes.
        value.getClass();
        this.payload = value;
        this.payloadCase = 1;
    }
    public final void setSummary(SummaryMessage value) {
        value.getClass();
        this.payload = value;
        this.payloadCase = 2;
    }


    @Override
    public final Object l(int method, Object arg0, Object arg1) {
        // Codes are shifted down by one, so code 1 hits case 0 and code 7 hits case 6; code 2 and
        // any unknown code fall to default.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return mzj.o(DEFAULT_INSTANCE, "", new Object[]{"", "", DualSubmessage.class, SummaryMessage.class});
            case 3:
                return new PayloadMessage();
            case 4:
                return new PayloadMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ProtoParser parser = PARSER;
                // Double-checked locking: the volatile read skips the lock once set, and the
                // second read inside the lock stops two threads from each building a parser.
                if (parser == null) {
                    synchronized (PayloadMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ReflectionParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                throw null;
        }
    }


    public static PayloadMessageBuilder newBuilder() {
        return (PayloadMessageBuilder) DEFAULT_INSTANCE.E();
    }


    public static PayloadMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    private static final PayloadMessage DEFAULT_INSTANCE = new PayloadMessage();

    private static volatile ProtoParser PARSER;



    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers execute in textual
        // order.
        mzj.H(PayloadMessage.class, DEFAULT_INSTANCE);
    }


}
