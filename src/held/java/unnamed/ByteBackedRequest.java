/*
 * Creates a message builder initialised from the default request descriptors.
 */
package unnamed;

public final class ByteBackedRequest extends MessageBuilder implements MessageOrBuilder {
  public ByteBackedRequest(byte[] data) {
    super(RequestDescriptors.getDefault());
  }
}
