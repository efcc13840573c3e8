/*
 * Message built on MessageBuilder and started from the factory's default instance.
 */
package unnamed;

public final class BytesBackedMessage extends MessageBuilder implements MessageOrBuilder {
  public BytesBackedMessage(byte[] protoContent) {
    super(MessageFactory.getDefaultInstance());
  }
}
