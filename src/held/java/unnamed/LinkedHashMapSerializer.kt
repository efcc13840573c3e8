/*
 * Serializes and rebuilds maps through a LinkedHashMap builder, so decoded entries keep their
 * insertion order. The base serializer drives the work through these hooks: it creates or reuses a
 * builder, iterates the entries, and returns the builder as the result. The descriptor pairs the
 * key and value serializers' descriptors.
 */
package unnamed

class LinkedHashMapSerializer<K, V>(
    kSerializer: ValueSerializer<K>,
    vSerializer: ValueSerializer<V>,
) : MapEntriesSerializer<K, V, Map<K, V>, LinkedHashMap<K, V>>(kSerializer, vSerializer) {

    override fun emptyBuilder(): LinkedHashMap<K, V> = LinkedHashMap()

    /**
     * Reports two slots per entry, so a builder holding 3 entries gives 6.
     */
    override fun builderSize(builder: LinkedHashMap<K, V>): Int = builder.size * 2

    override fun checkCapacity(builder: LinkedHashMap<K, V>, size: Int) {
        // Nothing to reserve ahead for a LinkedHashMap.
    }

    override fun entryIterator(entries: Map<K, V>): Iterator<Map.Entry<K, V>> = entries.iterator()

    override fun collectionSize(collection: Map<K, V>): Int = collection.size

    /**
     * Reuses the map itself when it is already a LinkedHashMap and copies it otherwise, so later
     * writes to the builder can change the caller's map.
     */
    override fun toBuilder(collection: Map<K, V>): LinkedHashMap<K, V> =
        collection as? LinkedHashMap<K, V> ?: LinkedHashMap(collection)

    /**
     * Returns the builder itself with no copy.
     */
    override fun toResult(builder: LinkedHashMap<K, V>): Map<K, V> = builder

    override val descriptor: FieldDescriptor = LinkedHashMapDescriptor(
        key = kSerializer.descriptor,
        value = vSerializer.descriptor,
    )
}
