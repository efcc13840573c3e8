/*
 * Random-access list type for unboxed double values, built on MutableListBase with false passed to
 * its constructor.
 */
package unnamed;

import java.util.RandomAccess;

public final class DoubleArrayList extends MutableListBase
        implements RandomAccess, DoubleValueList, UnboxedCollection{
    public final double getDouble(int index) {
        throw null;
    }

    public final void addDouble(double d) {
        throw null;
    }

    @Override
    public final int size() {
        throw null;
    }

    /**
     * Protected, so only this package or subclasses can create one.
     */
    protected DoubleArrayList() {
        super(false);
    }
}
