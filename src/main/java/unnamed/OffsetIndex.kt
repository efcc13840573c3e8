/*
 * Declares three read-only integer properties: a length, an index and an offset.
 */
package unnamed

@Suppress("UNUSED")
interface OffsetIndex {
    val length: Int

    val index: Int

    val offset: Int
}
