/*
 * Holds one shared instance of the encoder, and on class load builds field entries named errorCode
 * and subjectSegmenterOptions with tags 1 and 2.
 */
package unnamed;

import java.io.IOException;

public final class SubjectSegmenterEncoder implements j2b {
    public static final SubjectSegmenterEncoder INSTANCE = new SubjectSegmenterEncoder();

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        SubjectSegmenterLogEvent event = (SubjectSegmenterLogEvent) obj;
        k2b context = (k2b) obj2;
        throw null;
    }

    static {
        z06.b errorCode = z06.a("errorCode");
        ProtoFieldBuilder protoField = new ProtoFieldBuilder();
        protoField.tag(1);
        errorCode.b(protoField.build()).a();
        z06.b options = z06.a("subjectSegmenterOptions");
        ProtoFieldBuilder protoField2 = new ProtoFieldBuilder();
        protoField2.tag(2);
        options.b(protoField2.build()).a();
    }
}
