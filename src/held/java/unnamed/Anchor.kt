/*
 * Holds a mutable integer location, treats Integer.MIN_VALUE as invalid, and gets an index by
 * passing itself to slots or writer.
 */
package unnamed

import androidx.compose.runtime.i
import androidx.compose.runtime.j

internal class Anchor(loc: Int) {
    var location: Int = loc

    val isValid: Boolean
        get() = this.location != Integer.MIN_VALUE

    fun toIndexFor(slots: i): Int = slots.k(this)

    fun toIndexFor(writer: j): Int = writer.C(this)

    override fun toString(): String = "${super.toString()}{ location = ${this.location} }"
}
