/*
 * Encoder singleton whose static block builds a field descriptor named errorCode with tag 1. Its
 * encode casts the arguments to f9o and k2b, then always throws NullPointerException.
 */
package unnamed;

import java.io.IOException;

public final class ErrorCodeEncoder implements j2b {
    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

    static {
        z06.b descriptor = z06.a("errorCode");
        pvl tag = new pvl();
        tag.a(1);
        descriptor.b(tag.b()).a();
    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        f9o value = (f9o) object;
        k2b encoderContext = (k2b) context;
        throw null;
    }
}
