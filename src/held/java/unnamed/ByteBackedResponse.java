/*
 * Creates a message builder initialised from the default response descriptors.
 */
package unnamed;

public final class ByteBackedResponse extends MessageBuilder implements MessageOrBuilder {
  public ByteBackedResponse(byte[] data) {
    super(ResponseDescriptors.getDefault());
  }
}
