/*
 * Singleton encoder for ErrorInfo values written through an EncoderContext. Its static block
 * builds an errorCode field descriptor whose encoding carries tag 1.
 */
package unnamed;

import java.io.IOException;

public final class ErrorCodeEncoder2 implements ValueEncoder {
    public static final ErrorCodeEncoder2 INSTANCE = new ErrorCodeEncoder2();

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Casting raises ClassCastException if value or context has another type.
        ErrorInfo error = (ErrorInfo) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }

    static {
        FieldDescriptor2.Builder builder = FieldDescriptor2.builder("errorCode");
        ProtoEncodingBuilder builder1 = new ProtoEncodingBuilder();
        builder1.tag(1);
        builder.withProperty(builder1.build()).build();
    }
}
