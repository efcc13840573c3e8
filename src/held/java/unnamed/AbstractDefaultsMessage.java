/*
 * Base for messages that take a shared defaults provider from DefaultsProvider.getDefault() when
 * each instance is built.
 */
package unnamed;

public abstract class AbstractDefaultsMessage extends GeneratedMessageLite2 implements MessageOrBuilder {
	protected DefaultsProvider defaultValue;

	public AbstractDefaultsMessage() {
		defaultValue = DefaultsProvider.getDefault();
	}
}
