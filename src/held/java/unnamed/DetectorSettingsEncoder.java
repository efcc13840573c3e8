/*
 * Singleton value encoder for detector configuration objects, reached through INSTANCE. Its static
 * initializer builds three field descriptors, named detectorMode, streamModeSmoothingRatio and
 * rawSizeMaskEnabled, and gives each a protobuf-style encoding property. The tags are 1, 2 and 3,
 * assigned in that order. encode casts its arguments to DetectorConfig and EncoderContext before
 * it throws.
 */
package unnamed;

import java.io.IOException;

public final class DetectorSettingsEncoder implements ValueEncoder {
    public static final DetectorSettingsEncoder INSTANCE;

    static {
        // INSTANCE is assigned before the descriptors are built, so it is already set while the
        // rest of this block runs.
        INSTANCE = new DetectorSettingsEncoder();
        FieldDescriptor2.Builder detectorModeBuilder = FieldDescriptor2.builder("detectorMode");
        ProtoEncodingBuilder detectorModeEncoding = new ProtoEncodingBuilder();
        // The tag number is fixed per descriptor here: detectorMode 1, streamModeSmoothingRatio 2,
        // rawSizeMaskEnabled 3.
        detectorModeEncoding.tag(1);
        detectorModeBuilder.withProperty(detectorModeEncoding.build()).build();
        FieldDescriptor2.Builder smoothingRatioBuilder = FieldDescriptor2.builder("streamModeSmoothingRatio");
        ProtoEncodingBuilder smoothingRatioEncoding = new ProtoEncodingBuilder();
        smoothingRatioEncoding.tag(2);
        smoothingRatioBuilder.withProperty(smoothingRatioEncoding.build()).build();
        FieldDescriptor2.Builder rawSizeMaskBuilder = FieldDescriptor2.builder("rawSizeMaskEnabled");
        ProtoEncodingBuilder rawSizeMaskEncoding = new ProtoEncodingBuilder();
        rawSizeMaskEncoding.tag(3);
        rawSizeMaskBuilder.withProperty(rawSizeMaskEncoding.build()).build();
    }

    @Override
    public final void encode(Object object, Object target) throws IOException {
        // Arguments of any other type fail with ClassCastException on these casts before the throw
        // below is reached.
        DetectorConfig config = (DetectorConfig) object;
        EncoderContext context = (EncoderContext) target;
        // Encoding is not supported by this encoder.
        throw new NullPointerException();
    }
}
