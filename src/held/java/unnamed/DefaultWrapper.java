/*
 * Wrapper built on the shared Locator instance; the configuration argument is not read.
 */
package unnamed;

public final class DefaultWrapper extends BaseWrapper implements ProtoMessageRuntime {
    public DefaultWrapper(Configuration configuration) {
        super(Locator.getInstance());
    }
}
