/*
 * Describes a clickable node's configuration and turns it into a ClickHandlingNode. create builds
 * a new node from every stored setting, while update pushes the same settings into an existing
 * node, so one node can be kept while its element is replaced. equals and hashCode decide whether
 * two elements carry the same settings. The three callbacks are compared by reference, so a
 * freshly created lambda counts as a change even if it does the same thing.
 */
package unnamed

private class ClickableNodeElement(
    private val interactionSource: InteractionEmitter?,
    private val indicationNodeFactory: IndicationFactory?,
    private val useLocalIndication: Boolean,
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: SemanticRole?,
    private val onClick: () -> Unit,
    private val onLongClickLabel: String?,
    private val onLongClick: (() -> Unit)?,
    private val onDoubleClick: (() -> Unit)?,
    private val hapticFeedbackEnabled: Boolean,
) : NodeElement<ClickHandlingNode>() {
    override fun create(): ClickHandlingNode {
        return ClickHandlingNode(
            onClick = onClick,
            onLongClickLabel = onLongClickLabel,
            onLongClick = onLongClick,
            onDoubleClick = onDoubleClick,
            hapticFeedbackEnabled = hapticFeedbackEnabled,
            interactionSource = interactionSource,
            indicationNodeFactory = indicationNodeFactory,
            useLocalIndication = useLocalIndication,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role
        )
    }

    /**
     * Haptic feedback has its own setter and is applied before the remaining settings are passed
     * to node.update.
     */
    override fun update(node: ClickHandlingNode) {
        node.updateHapticFeedbackEnabled(hapticFeedbackEnabled)
        node.update(
            onClick = onClick,
            onLongClickLabel = onLongClickLabel,
            onLongClick = onLongClick,
            onDoubleClick = onDoubleClick,
            interactionSource = interactionSource,
            indicationNodeFactory = indicationNodeFactory,
            useLocalIndication = useLocalIndication,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role
        )
    }

    /**
     * Callbacks are compared by identity (!==), while labels, role, flags, source and factory use
     * ==. The classes must match exactly, so only another ClickableNodeElement can be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || ClickableNodeElement::class.java != other.javaClass) return false

        other as ClickableNodeElement

        if (interactionSource != other.interactionSource) return false
        if (indicationNodeFactory != other.indicationNodeFactory) return false
        if (useLocalIndication != other.useLocalIndication) return false
        if (enabled != other.enabled) return false
        if (onClickLabel != other.onClickLabel) return false
        if (role != other.role) return false
        if (onClick !== other.onClick) return false
        if (onLongClickLabel != other.onLongClickLabel) return false
        if (onLongClick !== other.onLongClick) return false
        if (onDoubleClick !== other.onDoubleClick) return false
        if (hapticFeedbackEnabled != other.hapticFeedbackEnabled) return false

        return true
    }

    /**
     * Combines the same eleven fields as equals, multiplying by 31 at each step. A null role adds
     * 0, and the other nullable fields use Kotlin's null-safe hashCode, which also gives 0 for
     * null.
     */
    override fun hashCode(): Int {
        var result = interactionSource.hashCode()
        result = result * 31 + indicationNodeFactory.hashCode()
        result = result * 31 + useLocalIndication.hashCode()
        result = result * 31 + enabled.hashCode()
        result = result * 31 + onClickLabel.hashCode()
        result = result * 31 + (role?.hashCode() ?: 0)
        result = result * 31 + onClick.hashCode()
        result = result * 31 + onLongClickLabel.hashCode()
        result = result * 31 + onLongClick.hashCode()
        result = result * 31 + onDoubleClick.hashCode()
        result = result * 31 + hapticFeedbackEnabled.hashCode()
        return result
    }
}
