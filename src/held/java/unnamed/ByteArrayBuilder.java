/*
 * Builds payload messages, starting from a mutable copy of the default instance.
 */
package unnamed;

public final class ByteArrayBuilder extends MessageBuilder
        implements MessageOrBuilder {
    public ByteArrayBuilder(byte[] bs) {
        super(PayloadMessage.getDefaultInstance());
    }
}
