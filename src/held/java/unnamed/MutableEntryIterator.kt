/*
 * Iterates a MutableMapBuilder's entries, returning on each next call a fresh entry object that
 * copies the key and value when it is created.
 */
package unnamed

import java.util.ConcurrentModificationException

internal class MutableEntryIterator<K, V>(map: MutableMapBuilder<K, V>, iterator: Iterator<Map.Entry<K, V>>) :
    AbstractMapIterator<K, V>(map, iterator), MutableIterator<MutableMap.MutableEntry<K, V>> {

    override fun next(): MutableMap.MutableEntry<K, V> {
        prepareNext()

        // Throws when prepareNext leaves no current entry.
        if (currentEntry() == null) throw IllegalStateException()

        return object : MutableMap.MutableEntry<K, V> {
            override val key: K = currentEntry()!!.key
            override var value: V = currentEntry()!!.value
                private set


            fun setValueInternal(newValue: V) {
                value = newValue
            }

            // Throws when the map's modCount differs from expectedModCount; otherwise it puts the
            // new value into the map, updates this entry's copy and returns the old value.
            override fun setValue(newValue: V): V {
                if (map.modCount != expectedModCount) throw ConcurrentModificationException()
                val oldValue = value

                map.put(key, newValue)
                setValueInternal(newValue)

                return oldValue
            }
        }
    }
}
