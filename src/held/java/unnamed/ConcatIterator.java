/*
 * next drains the first iterator before touching the second. Elements from the first are cast to
 * PrimaryEntry and those from the second to SecondaryEntry, so an element of another type fails
 * with ClassCastException inside next.
 */
package unnamed;

import java.util.Iterator;

/** Iterates over the first iterator, then over the second. */
public final class ConcatIterator implements Iterator {
    public final Iterator first;
    public final Iterator second;

    public ConcatIterator(ConcatIterable owner, Iterator it, Iterator it2) {
        this.first = it;
        this.second = it2;
    }

    @Override
    public final boolean hasNext() {
        return this.first.hasNext() || this.second.hasNext();
    }

    @Override
    public final Object next() {
        Iterator first = this.first;
        if (first.hasNext()) {
            return (PrimaryEntry) first.next();
        }
        return (SecondaryEntry) this.second.next();
    }

    @Override
    public final void remove() {
        // Removal is refused whichever iterator supplied the last element.
        throw new UnsupportedOperationException();
    }
}
