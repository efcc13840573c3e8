/*
 * Wraps a zob builder in apb, starting from an array of eight fresh lxg slots.
 */
package unnamed

internal class SegmentedMapBuilder<K, V>(
    builder: zob<K, V>
) : apb<K, V, K>(
    builder,
    Array(8) { lxg<K, V>() },
)
