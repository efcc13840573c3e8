/*
 * Creates a message builder initialised from the default event descriptors.
 */
package unnamed;

public final class ByteBackedEvent extends MessageBuilder implements MessageOrBuilder {
  public ByteBackedEvent(byte[] data) {
    super(EventDescriptors.getDefault());
  }
}
