/*
 * Message type with one default instance, built in the static initialiser and passed to mzj.H with
 * the class. All behaviour goes through l, which maps an integer code to a result.
 */
package unnamed;

public final class ConfigMessage extends mzj implements e1k {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private static volatile w1k PARSER;
    private int zzb;
    private int zze;
    private int zzf;
    private int zzg;
    private int zzh;
    private int zzi;
    private int zzj;

    static {
        ConfigMessage defaultInstance = new ConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        mzj.H(ConfigMessage.class, defaultInstance);
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object l(int methodToInvoke, Object firstArg, Object secondArg) {
        // Codes are shifted down by one, so code 1 yields the byte 1 and code 7 yields the parser.
        // Code 2, or any code not listed, reaches throw null and raises NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;

            case 2:
                return mzj.o(DEFAULT_INSTANCE, "", new Object[] {"", "", "", "", "", "", ""});

            case 3:
                return new ConfigMessage();

            case 4:
                return new z4j(null);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                // Double-checked locking on the volatile PARSER field means at most one hzj is
                // published, even when threads race.
                w1k parser = ConfigMessage.PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
                        parser = ConfigMessage.PARSER;
                        if (parser == null) {
                            parser = new hzj(DEFAULT_INSTANCE);
                            ConfigMessage.PARSER = parser;
                        }
                    }
                }
                return parser;

            default:
                throw null;
        }
    }
}
