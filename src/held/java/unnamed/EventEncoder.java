/*
 * Describes three named fields with tags 1, 2 and 3 in a static block that runs once when the
 * class loads. It exposes one shared instance whose encode method takes an inference event count
 * and an encoder context.
 */
package unnamed;

import java.io.IOException;

public final class EventEncoder implements j2b {
    public static final EventEncoder INSTANCE = new EventEncoder();

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        // Both casts throw ClassCastException if the caller passes any other types.
        InferenceEventCount event = (InferenceEventCount) value;
        EncoderContext context = (EncoderContext) encoderContext;

        throw null;
    }

    static {
        // Each field is declared the same way: a name from z06.a, a tag set on a
        // ProtoFieldBuilder, then the built field attached with b and finished with a.
        z06.b logEventKeyDescriptor = z06.a("logEventKey");
        ProtoFieldBuilder logEventKeyField = new ProtoFieldBuilder();
        logEventKeyField.setTag(1);
        logEventKeyDescriptor.b(logEventKeyField.build()).a();
        z06.b eventCountDescriptor = z06.a("eventCount");
        ProtoFieldBuilder eventCountField = new ProtoFieldBuilder();
        eventCountField.setTag(2);
        eventCountDescriptor.b(eventCountField.build()).a();
        z06.b inferenceDurationStatsDescriptor = z06.a("inferenceDurationStats");
        ProtoFieldBuilder inferenceDurationStatsField = new ProtoFieldBuilder();
        inferenceDurationStatsField.setTag(3);
        inferenceDurationStatsDescriptor.b(inferenceDurationStatsField.build()).a();
    }
}
