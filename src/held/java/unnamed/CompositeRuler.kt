/*
 * Wraps several RulerType values as one, whose start and end are computed once at construction by
 * Rulers.innermostOf over every member's start and end.
 */
package unnamed

class CompositeRuler(
    private val name: String?,
    private val rulers: Array<out RulerType>
) : RulerType {

    private val startCombined = Rulers.innermostOf(*rulers.map { it.start() }.toTypedArray())
    private val endCombined = Rulers.innermostOf(*rulers.map { it.end() }.toTypedArray())

    override fun start(): Rulers = startCombined

    override fun end(): Rulers = endCombined

    /**
     * With a null name, prints the members wrapped as innermostOf(...).
     */
    override fun toString(): String =
        name ?: rulers.joinToString(prefix = "innermostOf(", postfix = ")")
}
