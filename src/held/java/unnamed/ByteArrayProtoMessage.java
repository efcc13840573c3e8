/*
 * Builder seeded from the shared default message instance; the byte array passed in is not read.
 */
package unnamed;

public final class ByteArrayProtoMessage extends MessageBuilder implements e1k {

    public ByteArrayProtoMessage(byte[] unused) {
        super(ProtoMessageDefaults.getDefaultInstance());
    }
}
