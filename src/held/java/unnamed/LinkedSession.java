/*
 * Builder whose parent receives the default SessionMessage instance at construction.
 */
package unnamed;

public final class LinkedSession extends LiteBuilder
        implements ProtoMessageRuntime {
    public LinkedSession(BuilderToken arena) {
        super(SessionMessage.getDefaultInstance());
    }
}
