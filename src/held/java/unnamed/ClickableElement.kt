/*
 * Describes a clickable modifier as a ModifierNodeElement. Compose calls create once to build a
 * ClickableNode from the seven held values. On later recompositions it compares the new element
 * with the old one through equals, and when they differ it calls update to push the new values
 * into the existing node instead of replacing it. equals and hashCode cover the same seven fields,
 * so equal elements hash alike.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class ClickableElement(
    private val state: ClickableState,
    private val interactionSource: MutableInteractionSource?,
    private val indicationNodeFactory: IndicationNodeFactory?,
    private val useLocalIndication: Boolean,
    private val enabled: Boolean,
    private val role: Role?,
    private val onClick: () -> Unit
) : ModifierNodeElement<ClickableNode>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickableElement) return false
        if (state != other.state) return false
        if (interactionSource != other.interactionSource) return false
        if (indicationNodeFactory != other.indicationNodeFactory) return false
        if (useLocalIndication != other.useLocalIndication) return false
        if (enabled != other.enabled) return false
        if (role != other.role) return false
        // onClick is compared by reference, so a new lambda instance on each recomposition counts
        // as a change and triggers update.
        if (onClick !== other.onClick) return false
        return true
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        result = 31 * result + (indicationNodeFactory?.hashCode() ?: 0)
        result = 31 * result + useLocalIndication.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (role?.hashCode() ?: 0)
        result = 31 * result + onClick.hashCode()
        return result
    }

    override fun create(): ClickableNode {
        return ClickableNode(
            state = state,
            interactionSource = interactionSource,
            indicationNodeFactory = indicationNodeFactory,
            useLocalIndication = useLocalIndication,
            enabled = enabled,
            role = role,
            onClick = onClick
        )
    }
    /**
     * Reuses the node built by create and passes every field, so the node ends up matching this
     * element.
     */
    override fun update(node: ClickableNode) {
        node.update(
            state = state,
            interactionSource = interactionSource,
            indicationNodeFactory = indicationNodeFactory,
            useLocalIndication = useLocalIndication,
            enabled = enabled,
            role = role,
            onClick = onClick
        )
    }
}
