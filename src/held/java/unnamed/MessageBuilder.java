/*
 * Builds lite messages by editing a mutable message copied from an immutable default instance.
 * Merges and parsing first call ensureMutable, which swaps a frozen message for a fresh mutable
 * copy, so later merges leave a message already returned by buildPartial unchanged. buildPartial
 * freezes the current message in place, and build also rejects results that report not
 * initialized. The schema that SchemaRegistry returns for the message's class does the merging and
 * parsing.
 */
package unnamed;

import java.io.IOException;

public class MessageBuilder<MessageType extends GeneratedMessageLite2<MessageType, BuilderType>,
        BuilderType extends MessageBuilder<MessageType, BuilderType>> extends BaseBuilder<MessageType, BuilderType> {
    public final GeneratedMessageLite2 defaultInstance;
    public GeneratedMessageLite2 message;

    /**
     * A mutable default raises IllegalArgumentException; otherwise the working message starts as a
     * new mutable instance made from it.
     */
    public MessageBuilder(MessageType defaultInstance) {
        this.defaultInstance = defaultInstance;
        if (defaultInstance.isMutable()) {
            throw new IllegalArgumentException("Default instance must be immutable.");
        } else {
            this.message = defaultInstance.newMutableInstance();
        }
    }

    /**
     * Merges msg's fields into target using the schema for target's class.
     */
    public static void mergeFrom(Object target, Object msg) {
        SchemaRegistry.getInstance().schemaFor(target.getClass()).merge(target, msg);
    }

    public final void ensureMutable() {
        if (!this.message.isMutable()) {
            this.copyInstance();
        }

    }

    /**
     * Copy-on-write: merges the current message into a fresh mutable instance, leaving the old
     * one, which may already be handed out, untouched.
     */
    public void copyInstance() {
        GeneratedMessageLite2 newMessage = this.defaultInstance.newMutableInstance();
        mergeFrom(newMessage, this.message);
        this.message = newMessage;
    }

    @Override
    public final LiteMessageBuilder mergeFrom(InputReader stream, ExtensionRegistryBase registry) throws IOException {
        this.ensureMutable();

        try {
            SchemaRegistry.getInstance().schemaFor(this.message.getClass()).readFrom(this.message, CodedReader.forInput(stream), registry);
            return this;
        } catch (RuntimeException e) {
            // A RuntimeException caused by an IOException is rethrown as that IOException so
            // callers see the declared checked type; other runtime exceptions pass through.
            if (e.getCause() instanceof IOException) {
                throw (IOException)e.getCause();
            } else {
                throw e;
            }
        }
    }

    @Override
    public final boolean isInitialized() {
        return GeneratedMessageLite2.checkInitialized(this.message, false);
    }

    @Override
    public final LiteMessage getDefaultInstanceForType() {
        return this.defaultInstance;
    }

    @Override
    public final BaseBuilder mergeFrom(BaseMessage other) {
        return this.mergeFrom((GeneratedMessageLite2)other);
    }

    @Override
    public final MessageBuilder clone() {
        // Code 5 yields a new builder from the default instance; the clone takes the now frozen
        // message, so later edits on either builder copy it first.
        MessageBuilder builder = (MessageBuilder) this.defaultInstance.dynamicMethod(5, null, null);
        builder.message = this.buildPartial();
        return builder;
    }

    @Override
    public MessageType buildPartial() {
        // A frozen message is returned as is; otherwise it is frozen in place, so this builder's
        // next edit copies it first.
        if (!this.message.isMutable()) {
            return (MessageType) this.message;
        } else {
            this.message.makeImmutable();
            return (MessageType)this.message;
        }
    }

    @Override
    public final MessageType build() {
        MessageType msg = this.buildPartial();
        // If the message reports not initialized, MissingFieldsException is thrown carrying it.
        if (!msg.isInitialized()) {
            throw new MissingFieldsException(msg);
        }
        return msg;
    }

    public final MessageBuilder mergeFrom(GeneratedMessageLite2 msg) {
        // Merging a message equal to the default instance is skipped, which avoids a needless copy
        // of a frozen message.
        if (!this.defaultInstance.equals(msg)) {
            this.ensureMutable();
            mergeFrom(this.message, msg);
        }
        return this;
    }
}
