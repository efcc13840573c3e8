package unnamed

// Multiplier used to spread the bits of an element's hash code
private const val MurmurHashC1: Int = -862048943

// Bit pattern with the lowest bit of each byte set
private const val BitmaskLsb: Long = 0x0101010101010101L

// Bit pattern with the highest bit of each byte set
private const val BitmaskMsb: Long = -0x7f7f7f7f7f7f7f80L

/**
 * [ScatterSet] is a container with a Set-like interface based on a flat
 * hash table implementation.
 *
 * [ScatterSet] implementation use 2 arrays:
 *
 *  * An array of `long` called metadata
 *
 *  * An array of Object called keys
 *
 * Metadata stores, for each entry, a byte holding 7 bits from the key's hash.
 * A byte whose top bit is set marks a slot that holds no element.
 *
 * To lookup a key, we decompose its hash into 2 parts:
 *
 *  * H1: the bits above the lowest 7
 *  * H2: the 7 bottom bits
 *
 * H1 is used to determine the 1st group to inspect with `H1 & capacity`, where [capacity]
 * serves as the mask. The content of the group is loaded into a long and compared with
 * the bit pattern we construct from H2, which checks 8 entries at once.
 * If no match is found but the group's content still has empty marker bits in it, the key is
 * considered absent. Otherwise, the next group to inspect is found by probing with an offset
 * that grows by 8 on each step.
 */
@Suppress("UNUSED_PARAMETER", "MemberVisibilityCanBePrivate")
public sealed class ScatterSet<E> {
    // Number of entries in the set
    public var size: Int = 0
        internal set

    // Number of slots in the table, also used as the probing mask
    public var capacity: Int = 0
        internal set

    // Metadata and keys arrays
    @JvmField
    internal var metadata: LongArray = EmptyLongArray
    @JvmField
    internal var keys: Array<Any?> = EmptyObjectArray

    /**
     * Returns `true` if the set contains the specified [element].
     */
    public fun contains(element: E): Boolean {
        // A null element hashes as 0. H2 is then the low 7 bits and H1 is the bits above them.
        val spread = (element?.hashCode() ?: 0) * MurmurHashC1
        val hash = spread xor (spread shl 16)
        val h2 = hash and 0x7F
        val probeMask = capacity
        var probeOffset = (hash ushr 7) and probeMask
        var probeIndex = 0
        while (true) {
            val metadata = this.metadata
            // For example, probeOffset 13 gives long 1 and bitOffset 40, which is byte 5 of that
            // long.
            val slotIndex = probeOffset shr 3
            val bitOffset = (probeOffset and 7) shl 3
            // Load the 8 metadata bytes starting at probeOffset, which may span two longs
            val group = (metadata[slotIndex] ushr bitOffset) or
                ((metadata[slotIndex + 1] shl (64 - bitOffset)) and (-bitOffset.toLong() shr 63))
            val pattern = (h2.toLong() * BitmaskLsb) xor group
            // One top bit per byte of the group that matches H2
            var matches = pattern.inv() and (pattern - BitmaskLsb) and BitmaskMsb
            while (matches != 0L) {
                // The trailing zero count divided by 8 gives the matching byte within the group.
                // The mask wraps the index within capacity.
                val index = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and probeMask
                if (keys[index] == element) return true
                // This clears the lowest set bit so the next candidate is tried.
                matches = matches and (matches - 1L)
            }
            // An empty slot in the group means the element is absent
            if ((group and (group.inv() shl 6) and BitmaskMsb) != 0L) return false
            probeIndex += 8
            // Offsets advance by 8, 16, 24 and so on, each step wrapped by the mask.
            probeOffset = (probeOffset + probeIndex) and probeMask
        }
    }

    /**
     * Returns `true` if this set has no elements.
     */
    public val isEmpty: Boolean get() = size == 0

    /**
     * Returns `true` if this set has at least one element.
     */
    public val isNotEmpty: Boolean get() = size != 0

    /**
     * Compares the specified [other] object with this set for equality.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ScatterSet<*>) return false
        // With equal sizes and no duplicate elements, checking containment in one direction is
        // enough.
        if (other.size != size) return false

        @Suppress("UNCHECKED_CAST")
        other as ScatterSet<Any?>

        val elements = keys
        val groups = metadata
        val lastIndex = groups.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = groups[i]
                // Skip groups without any occupied slot
                if ((slot.inv() shl 7 and slot and BitmaskMsb) != BitmaskMsb) {
                    // The last group holds 7 slots
                    val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until slotCount) {
                        // A clear top bit marks an occupied slot
                        if ((slot and 0xFFL) < 0x80L && !other.contains(elements[(i shl 3) + j])) {
                            return false
                        }
                        slot = slot shr 8
                    }
                    // Only the last group has 7 slots, so the walk ends here.
                    if (slotCount != 8) return true
                }
                if (i == lastIndex) return true
                i++
            }
        }

        return true
    }

    /**
     * Transforms the elements of the set to one [CharSequence] that can be used
     * as a debugging representation of the content of the set.
     *
     * @param separator the text to append after the element to separate
     * the elements. Default is `, `.
     * @param prefix the text to append at the beginning of the content of set.
     * Default is empty string.
     * @param postfix the text to append at the end of the content of set.
     * Default is empty string.
     * @param limit the maximum number of elements to include in the transformation.
     * Default is -1, meaning all elements are included.
     * @param truncated the text to include to indicate that more elements are available beyond
     * the limit.
     * @param transform the function used to transform set entries into
     * [CharSequence] values.
     */
    @Suppress("UNCHECKED_CAST")
    public fun joinToString(
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "...",
        transform: ((E) -> CharSequence)? = null
    ): String = buildString {
        append(prefix)

        val elements = keys
        val groups = metadata
        var index = 0
        val lastIndex = groups.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = groups[i]
                if ((slot.inv() shl 7 and slot and BitmaskMsb) != BitmaskMsb) {
                    val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until slotCount) {
                        if ((slot and 0xFFL) < 0x80L) {
                            val element = elements[(i shl 3) + j]
                            // The truncated text is added only when at least one more element
                            // exists beyond the limit. The default -1 never equals index, so every
                            // element is included.
                            if (index == limit) {
                                append(truncated)
                                return@buildString
                            }

                            if (index != 0) append(separator)
                            if (transform == null) append(element)
                            else append(transform(element as E))

                            index++
                        }
                        slot = slot shr 8
                    }
                    if (slotCount != 8) break
                }
                if (i == lastIndex) break
                i++
            }
        }

        append(postfix)
    }

    /**
     * Returns a symbolic representation of the content of this set, such as `[1, 2, 3]`.
     */
    override fun toString() = joinToString(prefix = "[", postfix = "]") { element ->
        if (element === this) "(this)" else element.toString()
    }

    /**
     * Returns a hash code value for the set, combining its capacity, its size
     * and the hash codes of its elements other than the set itself.
     */
    override fun hashCode(): Int {
        var hash = capacity * 31 + size
        val elements = keys
        val groups = metadata
        val lastIndex = groups.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = groups[i]
                if ((slot.inv() shl 7 and slot and BitmaskMsb) != BitmaskMsb) {
                    val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until slotCount) {
                        if ((slot and 0xFFL) < 0x80L) {
                            val element = elements[(i shl 3) + j]
                            // Skipping the set itself avoids endless recursion. Summing the hashes
                            // makes the result independent of slot order.
                            if (element != this) {
                                hash += (element?.hashCode() ?: 0)
                            }
                        }
                        slot = slot shr 8
                    }
                    if (slotCount != 8) return hash
                }
                if (i == lastIndex) return hash
                i++
            }
        }
        return hash
    }
}
