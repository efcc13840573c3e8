/*
 * Builds record messages, starting from a mutable copy of the default instance.
 */
package unnamed;

public final class ByteMessageBuilder extends MessageBuilder
        implements MessageOrBuilder {
    public ByteMessageBuilder(byte[] bs) {
        super(RecordMessage.getDefaultInstance());
    }
}
