/*
 * Wraps an Int as an inline value class, so it costs no allocation; the companion exposes seven
 * fixed instances, with values 0 through 6.
 */
package unnamed

@JvmInline
internal value class ModifierNodeKind(@PublishedApi internal val value: Int){
    companion object {
        internal val kind0 = ModifierNodeKind(0)
        internal val kind1 = ModifierNodeKind(1)
        internal val kind2 = ModifierNodeKind(2)
        internal val kind3 = ModifierNodeKind(3)
        internal val kind4 = ModifierNodeKind(4)
        internal val kind5 = ModifierNodeKind(5)
        internal val kind6 = ModifierNodeKind(6)
    }
}
