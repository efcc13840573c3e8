/*
 * Mutable builder over a persistent hash map that edits a root node in place of the snapshot it
 * started from. Every change goes through a root-node call that receives the builder itself, and
 * the results are read back from replacedValue and size. build turns the current root into a new
 * snapshot only if the root object changed. Reads and writes treat a null key as having hash 0.
 */
package unnamed

internal open class PersistentHashMapBuilder<K, V>(map: xob<K, V>) :
    y1<K, V>(),
    opb.a<K, V> {

    private var persistentMap = map
    var mutationOwner = cia()
    var root: ixg<K, V> = persistentMap.q()
        private set
    var replacedValue: V? = null
    var modCount = 0
    /**
     * Every assignment bumps modCount, even assigning the same size, as clear does on an empty
     * map.
     */
    override var size: Int = map.size
        set(value) {
            field = value
            modCount++
        }

    override fun build(): xob<K, V> {
        persistentMap = when {
            // If the root is the same object, the old snapshot is returned unchanged. Otherwise a
            // new snapshot is made and the owner token is replaced.
            root !== persistentMap.q() -> {
                mutationOwner = cia()
                xob(root, size)
            }
            else -> persistentMap
        }
        return persistentMap
    }

    override val keys: MutableSet<K>
        get() = dpb(this)

    override val values: MutableCollection<V>
        get() = fpb(this)

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = bpb(this)

    override fun containsKey(key: K): Boolean {
        return root.k(key?.hashCode() ?: 0, key, 0)
    }

    override fun get(key: K): V? {
        return root.o(key?.hashCode() ?: 0, key, 0)
    }

    override fun put(key: K, value: V): V? {
        replacedValue = null
        // The return value is whatever D stored into replacedValue, which was reset to null first.
        root = root.D(key?.hashCode() ?: 0, key, value, 0, this)
        return replacedValue
    }

    override fun putAll(from: Map<out K, V>) {
        val fromMap = from as? xob<K, V> ?:
            (from as? PersistentHashMapBuilder<K, V>)?.build()
        if (fromMap != null) {
            val intersectionCounter = xn4()
            val oldSize = size
            root = root.E(fromMap.q(), 0, intersectionCounter, this)
            // Shared keys are counted once: with 5 entries, 3 incoming and 2 shared, the new size
            // is 5 + 3 - 2 = 6.
            val newSize = oldSize + fromMap.size - intersectionCounter.a()
            if (oldSize != newSize) {
                size = newSize
            }
            return
        }
        super.putAll(from)
    }

    override fun clear() {
        root = ixg.e.a() as ixg<K, V>
        size = 0
    }

    override fun remove(key: K): V? {
        replacedValue = null
        // When the node call returns null, an empty node is used, so root never becomes null.
        root = root.G(key?.hashCode() ?: 0, key, 0, this) ?: ixg.e.a() as ixg<K, V>
        return replacedValue
    }

    final override fun remove(key: K, value: V): Boolean {
        val oldSize = size
        root = root.H(key?.hashCode() ?: 0, key, value, 0, this) ?: ixg.e.a() as ixg<K, V>
        return oldSize != size
    }
}
