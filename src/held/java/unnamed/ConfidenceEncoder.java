/*
 * Value encoder tied to audio classifier results; its static block builds a descriptor for a field
 * named "confidence" with proto tag 1, and encode casts its two arguments to the result and
 * encoder-context types.
 */
package unnamed;

import java.io.IOException;

public final class ConfidenceEncoder
  implements ValueEncoder {
    public static final ConfidenceEncoder INSTANCE = new ConfidenceEncoder();
    
    static {
        FieldDescriptor2.Builder confidenceBuilder = FieldDescriptor2.of("confidence");
        ProtoEncodingBuilder protoEncoding = new ProtoEncodingBuilder();
        protoEncoding.tag(1);
        confidenceBuilder.withProperty(protoEncoding.build()).build();
    }
    
    @Override
    public final void encode(Object output, Object context) throws IOException {
        AudioClassifierResult result = (AudioClassifierResult) output;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
