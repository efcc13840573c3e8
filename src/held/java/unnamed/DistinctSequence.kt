/*
 * A Sequence whose iterator passes source's iterator and keySelector to DistinctIterator.
 */
package unnamed

class DistinctSequence<T, K>(
  @JvmField val source: Sequence<T>,
  @JvmField val keySelector: (T) -> K
) : Sequence<T> {
  override fun iterator(): Iterator<T> = DistinctIterator(source.iterator(), keySelector)
}
