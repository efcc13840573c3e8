/*
 * Abstract subtype of AbstractFuture that declares no members of its own.
 */
package unnamed;

public abstract class AbstractValueHolder<V> extends AbstractFuture<V> {
}
