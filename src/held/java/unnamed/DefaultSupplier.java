/*
 * Shared supplier whose get returns a new value from ValueFactory.create on each call.
 */
package unnamed;

import java.util.List;

public final class DefaultSupplier implements ValueSupplier{
    public static final DefaultSupplier INSTANCE = new DefaultSupplier();

    @Override
    public final Object get() {
        List list;
        list = ValueLists.VALUES;
        return ValueFactory.create();
    }
}
