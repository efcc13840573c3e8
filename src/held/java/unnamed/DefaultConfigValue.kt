/*
 * Supplies ConfigValue at priority 2, and each read of adapter calls createDefaultConfig() anew.
 */
package unnamed

import kotlin.reflect.KClass

class DefaultConfigValue : TypedValue<ConfigValue> {
    override val priority: Int get() = 2
    override val adapter: ValueType.Adapter get() = PreviewModelsVisualization.createDefaultConfig()
    override fun type(): KClass<ConfigValue> = ConfigValue::class
}
