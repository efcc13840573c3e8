/*
 * Collects the element name of each bit set in goldenMask but not in seen, then always throws
 * UnknownFlagsException with them.
 */
package unnamed

import java.util.ArrayList

fun throwUnknownFlags(seen: Int, goldenMask: Int, descriptor: FieldDescriptor) {
    val unknownFlags: MutableList<String> = ArrayList()
    var enabled = goldenMask
    var index = 0
    enabled = enabled and seen.inv()
    while (enabled != 0) {
        if (enabled and 1 != 0) {
            unknownFlags.add(descriptor.elementName(index))
        }
        ++index
        // Infix operators group left to right: bit 0 is cleared, then an unsigned shift makes the
        // loop end.
        enabled = enabled and 1.inv() ushr 1
    }

    throw UnknownFlagsException(unknownFlags, descriptor.name())
}
