/*
 * Stores float values under object keys in one flat table with open addressing, beside a metadata
 * LongArray in which each long packs the bytes of eight slots. A key's hash is split in two: hash
 * ushr 7 picks where probing starts, and the low 7 bits are the tag written into the slot's
 * metadata byte. findIndex both finds a key and, when the key is absent, reserves a slot for it,
 * first growing or rehashing when growthLeft is used up; put then writes into that slot. removeAt
 * leaves deleted markers behind, which rehashInPlace clears while the table is not too full;
 * otherwise adjustStorage moves everything into a larger table.
 */
package unnamed

/**
 * Open-addressing hash map from object keys to float values. Every slot has one
 * metadata byte: the low 7 bits of the key's hash when full, 0x80 when empty,
 * 0xFE when deleted; the byte at the capacity index is the 0xFF sentinel.
 */
class ObjectFloatMap<K>(initialCapacity: Int = 6) : ObjectFloatMapBase<K>() {
    /**
     * This counts the empty slots that may still be filled before findIndex must grow or rehash;
     * reusing a deleted slot does not lower it.
     */
    @JvmField
    var growthLeft: Int = 0

    init {
        // A negative capacity throws, while zero is allowed and gives capacity 0 with the shared
        // EmptyGroup metadata.
        if (initialCapacity < 0) {
            throwIllegalArgumentException("Capacity must be a positive value.")
        }
        allocateStorage(unloadedCapacity(initialCapacity))
    }

    fun growIfNeeded() {
        // Deleted slots take much of the table: clean them up instead of growing
        if (_capacity > 8 && _size.toULong() * 32UL <= _capacity.toULong() * 25UL) {
            rehashInPlace()
            return
        }
        adjustStorage(nextCapacity(_capacity))
    }

    fun rehashInPlace() {
        val metadata = this.metadata
        val capacity = this._capacity
        val keys = this.keys
        val values = this.values
        val groupCount = (capacity + 7) shr 3
        // Full slots become deleted, deleted slots become empty
        for (i in 0 until groupCount) {
            val group = metadata[i] and -0x7f7f7f7f7f7f7f80L
            metadata[i] = -0x101010101010102L and (group.inv() + (group ushr 7))
        }
        val lastIndex = metadata.lastIndex
        val beforeLast = lastIndex - 1
        // The conversion also overwrote the sentinel byte, which is the top byte of the
        // next-to-last long, so that byte is set back to 0xFF and the last long is refreshed from
        // the first.
        metadata[beforeLast] = metadata[beforeLast] and 0xffffffffffffffL or -0x100000000000000L
        metadata[lastIndex] = metadata[0]
        var index = 0
        while (index != capacity) {
            val groupIndex = index shr 3
            val group = metadata[groupIndex]
            val shift = (index and 7) shl 3
            val slot = group shr shift and 0xffL
            // Only slots now marked deleted still need placing, which are the slots that were full
            // before the conversion; empty slots and slots already tagged are skipped.
            if (slot == 128L || slot != 254L) {
                index++
                continue
            }
            val key = keys[index]
            // The key is rehashed exactly as in findIndex, with a null key hashing as 0, so its
            // probe start and tag match what lookups compute.
            val hashSeed = (key?.hashCode() ?: 0) * -862048943
            val hash = hashSeed xor (hashSeed shl 16)
            val hash1 = hash ushr 7
            val targetIndex = findInsertIndex(hash1)
            val probeStart = hash1 and capacity
            // When the free target and the current slot lie in the same 8-slot probe group counted
            // from probeStart, a lookup already finds the entry where it is, so only its tag is
            // written and nothing moves.
            if ((targetIndex - probeStart and capacity) / 8 == (index - probeStart and capacity) / 8) {
                metadata[groupIndex] =
                    ((hash and 0x7f).toLong() shl shift) or ((255L shl shift).inv() and metadata[groupIndex])
                metadata[metadata.lastIndex] = metadata[0] and 0xffffffffffffffL or Long.MIN_VALUE
                index++
                continue
            }
            val targetGroupIndex = targetIndex shr 3
            val targetGroup = metadata[targetGroupIndex]
            val targetShift = (targetIndex and 7) shl 3
            // If the target is empty, it takes the entry, and the old slot becomes empty with its
            // value reset to 0.
            if ((targetGroup shr targetShift and 0xffL) == 128L) {
                metadata[targetGroupIndex] =
                    ((hash and 0x7f).toLong() shl targetShift) or (targetGroup and (255L shl targetShift).inv())
                metadata[groupIndex] = (metadata[groupIndex] and (255L shl shift).inv()) or (128L shl shift)
                keys[targetIndex] = keys[index]
                keys[index] = null
                values[targetIndex] = values[index]
                values[index] = 0.0f
            } else {
                // Otherwise the target holds an entry that has not been placed yet (it is marked
                // deleted), so the current entry is tagged into the target and the two entries
                // trade places.
                metadata[targetGroupIndex] =
                    ((hash and 0x7f).toLong() shl targetShift) or (targetGroup and (255L shl targetShift).inv())
                val swappedKey = keys[targetIndex]
                keys[targetIndex] = keys[index]
                keys[index] = swappedKey
                val swappedValue = values[targetIndex]
                values[targetIndex] = values[index]
                values[index] = swappedValue
                // The swapped-in entry has to be placed as well
                index--
            }
            // After every step the last long is refreshed from the first, so probe windows that
            // wrap past the end read current bytes.
            metadata[metadata.lastIndex] = metadata[0] and 0xffffffffffffffL or Long.MIN_VALUE
            index++
        }
        updateGrowthLeft()
    }

    /**
     * Returns the first empty or deleted slot on the probe sequence for hash1; it loops until it
     * finds one, so the table must contain at least one such slot.
     */
    fun findInsertIndex(hash1: Int): Int {
        val capacity = this._capacity
        var index = hash1 and capacity
        var probeOffset = 0
        while (true) {
            val metadata = this.metadata
            val groupIndex = index shr 3
            val shift = (index and 7) shl 3
            val low = metadata[groupIndex] ushr shift
            // Reads 8 slot bytes starting at index and takes the upper ones from the next long.
            // When shift is 0, the mask from -shift shr 63 is 0 and drops that part, since a shift
            // by 64 acts as a shift by 0 on the JVM. For example, index 13 yields long 1 shifted
            // right by 40 (slots 13–15) plus long 2 shifted left by 24 (slots 16–20).
            val group = ((metadata[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or low
            val emptyOrDeleted = group and (group.inv() shl 7) and -0x7f7f7f7f7f7f7f80L
            if (emptyOrDeleted != 0L) {
                // The lowest flagged lane wins, and countTrailingZeroBits shr 3 turns a bit
                // position into a lane, so bit 23 gives lane 2, which is slot index + 2.
                return (index + (emptyOrDeleted.countTrailingZeroBits() shr 3)) and capacity
            }
            probeOffset += 8
            // The step grows by 8 each round, so windows start at p, p + 8, p + 24, p + 48 and so
            // on, each masked with capacity.
            index = index + probeOffset and capacity
        }
    }

    /**
     * Returns the slot of [key], or the inverted index of the slot reserved for it
     * when the key is absent.
     */
    fun findIndex(key: K): Int {
        val hashSeed = (key?.hashCode() ?: 0) * -862048943
        val hash = hashSeed xor (hashSeed shl 16)
        // hash1 picks the probe start, while hash2 is the tag compared with metadata bytes, so
        // slots with another tag are skipped without reading keys.
        val hash1 = hash ushr 7
        val hash2 = hash and 0x7f
        val capacity = this._capacity
        var index = hash1 and capacity
        var probeOffset = 0
        while (true) {
            val metadata = this.metadata
            val groupIndex = index shr 3
            val shift = (index and 7) shl 3
            val low = metadata[groupIndex] ushr shift
            val group = ((metadata[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or low
            val hash2Long = hash2.toLong()
            val matchesInput = group xor (hash2Long * 72340172838076673L)
            // matches gets a flag bit in each byte lane whose tag may equal hash2. Each candidate
            // is checked against the real key with ==, and matches and (matches - 1) clears the
            // lowest flag.
            var matches = matchesInput.inv() and (matchesInput - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                val slot = (index + (matches.countTrailingZeroBits() shr 3)) and capacity
                if (keys[slot] == key) {
                    return slot
                }
                matches = matches and (matches - 1L)
            }
            // An empty slot in the group ends the probe: insert here
            if (((group.inv() shl 6) and group and -0x7f7f7f7f7f7f7f80L) != 0L) {
                var insertIndex = findInsertIndex(hash1)
                // The table grows only when no growth is left and the chosen slot is not a deleted
                // one; growing changes the metadata and capacity, so the slot is searched again.
                if (this.growthLeft == 0 &&
                    (this.metadata[insertIndex shr 3] shr ((insertIndex and 7) shl 3) and 0xffL) != 254L
                ) {
                    growIfNeeded()
                    insertIndex = findInsertIndex(hash1)
                }
                _size++
                val growth = this.growthLeft
                val currentMetadata = this.metadata
                val insertGroupIndex = insertIndex shr 3
                val insertGroup = currentMetadata[insertGroupIndex]
                val insertShift = (insertIndex and 7) shl 3
                // Filling an empty slot uses one unit of growthLeft, while reusing a deleted slot
                // uses none.
                this.growthLeft = growth - if ((insertGroup shr insertShift and 0xffL) == 128L) 1 else 0
                val currentCapacity = this._capacity
                val newGroup = ((255L shl insertShift).inv() and insertGroup) or (hash2Long shl insertShift)
                currentMetadata[insertGroupIndex] = newGroup
                // The same long is also written to the clone position. For capacity 15 and index 3
                // this is (−4 and 15) + 7 = 19, shr 3 = 2, the long after the sentinel. For index
                // 10 it is 3 + 7 = 10, shr 3 = 1, the slot's own long, so the write changes
                // nothing.
                currentMetadata[((insertIndex - 7 and currentCapacity) + (currentCapacity and 7)) shr 3] = newGroup
                // Inverting marks a reserved slot, so slot 5 returns -6. The size and metadata
                // already count the key, so the caller must store it there.
                return insertIndex.inv()
            }
            probeOffset += 8
            index = index + probeOffset and capacity
        }
    }

    fun updateGrowthLeft() {
        // This is called after allocation and after rehashInPlace, at times when no deleted slots
        // remain.
        growthLeft = loadedCapacity(capacity) - _size
    }

    fun initializeMetadata(capacity: Int) {
        val metadata: LongArray
        if (capacity == 0) {
            metadata = EmptyGroup
        } else {
            // Rounds capacity + 15 down to whole longs so the sentinel and the clone bytes after
            // it fit: capacity 7 gives 2 longs, and capacity 15 gives 3.
            metadata = LongArray(((capacity + 15) and 7.inv()) shr 3)
            metadata.fill(-9187201950435737472L)
        }
        this.metadata = metadata
        val groupIndex = capacity shr 3
        val group = metadata[groupIndex]
        // The sentinel goes into byte (capacity and 7) of long (capacity shr 3), for example byte
        // 7 of long 1 at capacity 15.
        val sentinel = 255L shl ((capacity and 7) shl 3)
        metadata[groupIndex] = group and sentinel.inv() or sentinel
        updateGrowthLeft()
    }

    fun allocateStorage(initialCapacity: Int) {
        val newCapacity = if (initialCapacity > 0) {
            maxOf(7, normalizeCapacity(initialCapacity))
        } else {
            0
        }
        _capacity = newCapacity
        initializeMetadata(newCapacity)
        keys = arrayOfNulls(newCapacity)
        values = FloatArray(newCapacity)
    }

    fun removeAt(index: Int) {
        // The slot is marked deleted rather than empty so that probes passing through it still
        // reach later entries. growthLeft does not change, and the value stays in place.
        _size--
        val metadata = this.metadata
        val capacity = this._capacity
        val groupIndex = index shr 3
        val shift = (index and 7) shl 3
        val group = (metadata[groupIndex] and (255L shl shift).inv()) or (254L shl shift)
        metadata[groupIndex] = group
        metadata[((index - 7 and capacity) + (capacity and 7)) shr 3] = group
        keys[index] = null
    }

    fun adjustStorage(newCapacity: Int) {
        val previousMetadata = this.metadata
        val previousKeys = this.keys
        val previousValues = this.values
        val previousCapacity = this._capacity
        allocateStorage(newCapacity)
        val newMetadata = this.metadata
        val newKeys = this.keys
        val newValues = this.values
        val capacity = this._capacity
        for (i in 0 until previousCapacity) {
            // A byte below 128 holds a tag, so the slot is full, and only those entries are
            // reinserted, using the same hash so the tags agree.
            if ((previousMetadata[i shr 3] shr ((i and 7) shl 3) and 0xffL) < 128L) {
                val key = previousKeys[i]
                val hashSeed = (key?.hashCode() ?: 0) * -862048943
                val hash = hashSeed xor (hashSeed shl 16)
                // findInsertIndex reads the new metadata, which allocateStorage has already
                // installed.
                val index = findInsertIndex(hash ushr 7)
                val groupIndex = index shr 3
                val shift = (index and 7) shl 3
                val group = ((hash and 0x7f).toLong() shl shift) or (newMetadata[groupIndex] and (255L shl shift).inv())
                newMetadata[groupIndex] = group
                newMetadata[((index - 7 and capacity) + (capacity and 7)) shr 3] = group
                newKeys[index] = key
                newValues[index] = previousValues[i]
            }
        }
    }

    fun put(key: K, value: Float) {
        // A negative result is an inverted reserved slot; in either case key and value are written
        // there, so put both inserts and overwrites.
        var index = findIndex(key)
        if (index < 0) {
            index = index.inv()
        }
        keys[index] = key
        values[index] = value
    }
}
