/*
 * Shared surface of a message and its builder: the type's default instance and an initialization
 * check.
 */
package unnamed;

public interface MessageOrBuilder2 {
    MessageType getDefaultInstanceForType();

    boolean isInitialized();
}
