/*
 * Keeps float elements in an open-addressed hash table and answers membership, equality, hashing
 * and text output from it. One control byte per slot sits in `control`, read 8 at a time as a
 * long, beside a parallel `elements` array, and `mask` wraps slot indices. `contains` probes the
 * group chosen by the hash, while `equals`, `hashCode` and `joinToString` all walk every control
 * long in order and read only the slots whose control byte has its high bit clear. `equals` calls
 * `contains` on the other set, so both sets share the same probing rules.
 */
package unnamed

public sealed class FloatSet {

    @JvmField
    internal var mask: Int = 0

    @JvmField
    internal var size: Int = 0

    @JvmField
    internal var control: LongArray = EmptyControl

    @JvmField
    internal var elements: FloatArray = EmptyFloatArray

    /**
     * Returns the probe mask of this set.
     */
    public val capacity: Int
        get() = mask

    /**
     * Returns `true` if this set contains the specified [element].
     */
    public operator fun contains(element: Float): Boolean {
        val _element = element
        // The low 7 bits of the mixed hash (hash2) are matched against control bytes, and the bits
        // above them pick the first probe offset.
        val hashed = _element.hashCode() * -862048943
        val hash = hashed xor (hashed shl 16)
        val hash2 = hash and 127
        var probeOffset = (hash ushr 7) and mask
        var probeIndex = 0
        while (true) {
            val control = this.control
            // Read the 8 control bytes starting at probeOffset, across two longs
            val groupIndex = probeOffset shr 3
            // Example: probeOffset 13 gives groupIndex 1 and shift 40, so the group takes the top
            // 3 bytes of control[1] and the low 5 bytes of control[2].
            val shift = (probeOffset and 7) shl 3
            // When shift is 0 the mask term is 0, so nothing from the next long is mixed in, since
            // a shift by 64 on a Long acts as a shift by 0.
            val group = ((control[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or
                (control[groupIndex] ushr shift)
            // XOR turns every byte equal to hash2 into zero, and the next line sets the high bit
            // of each such zero byte.
            val matched = (hash2 * 0x0101010101010101L) xor group
            var match = matched.inv() and (matched - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (match != 0L) {
                // Each set high bit marks one candidate slot, and dividing the bit position by 8
                // gives its byte offset in the group.
                val slot = match.countTrailingZeroBits() shr 3
                val index = (probeOffset + slot) and mask
                if (elements[index] == _element) {
                    return true
                }
                // Clears the lowest set bit so the next candidate is tried.
                match = match and (match - 1)
            }
            // An empty slot in the group ends the probe
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return false
            }
            // Successive jumps grow by 8, 16, 24 and so on, wrapped by mask.
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and mask
        }
    }

    /**
     * Returns a string representation of this set.
     */
    public override fun toString(): String {
        return joinToString(prefix = "[", postfix = "]")
    }

    /**
     * Returns `true` if [other] is a set of the same size holding the same elements.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        } else if (other !is FloatSet) {
            return false
        } else if (other.size != size) {
            return false
        }

        val elements = this.elements
        val control = this.control
        val lastIndex = control.size - 2
        for (i in 0..lastIndex) {
            var slots = control[i]
            // Skip groups without any full slot
            if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                // The last group is only partly visited
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    // A full slot is one whose control byte is below 0x80, and j maps it to slot
                    // (i * 8 + j).
                    if ((slots and 0xFFL) < 0x80L) {
                        val element = elements[(i shl 3) + j]
                        // The sizes already match, so finding every element of this set in other
                        // is enough for equality.
                        if (element !in other) {
                            return false
                        }
                    }
                    slots = slots shr 8
                }
                if (bitCount != 8) {
                    break
                }
            }
        }

        return true
    }

    /**
     * Returns the hash code of this set.
     */
    public override fun hashCode(): Int {
        var hashCode = 0

        val elements = this.elements
        val control = this.control
        val lastIndex = control.size - 2
        for (i in 0..lastIndex) {
            var slots = control[i]
            if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    if ((slots and 0xFFL) < 0x80L) {
                        val element = elements[(i shl 3) + j]
                        // A plain sum of element hashes, so slot order does not change the result,
                        // in line with equals.
                        hashCode += element.hashCode()
                    }
                    slots = slots shr 8
                }
                if (bitCount != 8) {
                    break
                }
            }
        }

        return hashCode
    }

    public fun joinToString(
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "..."
    ): String {
        val buffer = StringBuilder()
        buffer.append(prefix)
        var count = 0

        val elements = this.elements
        val control = this.control
        val lastIndex = control.size - 2
        for (i in 0..lastIndex) {
            var slots = control[i]
            if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    if ((slots and 0xFFL) < 0x80L) {
                        val element = elements[(i shl 3) + j]
                        // With the default limit of -1 count never matches, so nothing is cut off;
                        // with limit 0 the result is just prefix plus truncated, and postfix is
                        // never added.
                        if (count == limit) {
                            buffer.append(truncated)
                            return buffer.toString()
                        }

                        if (count > 0) buffer.append(separator)
                        buffer.append(element)
                        count += 1
                    }
                    slots = slots shr 8
                }
                if (bitCount != 8) {
                    break
                }
            }
        }

        buffer.append(postfix)

        return buffer.toString()
    }

}
