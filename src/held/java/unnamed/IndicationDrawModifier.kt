/*
 * Draws an indication by delegating each draw call to its ConfigurableBlock.
 */
package unnamed

public class IndicationDrawModifier(
    val indicationInstance: ConfigurableBlock
) : DrawingModifier {
    override fun draw(scope: ConfigBuilder) {
        indicationInstance.drawIndication(scope)
    }
}
