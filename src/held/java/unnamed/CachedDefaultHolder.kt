/*
 * Exposes a static composition local whose value, when no provider is present, comes from
 * createDefault, which returns HolderValue.DEFAULT.
 */
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object CachedDefaultHolder {
    val defaultHolder: ProvidableCompositionLocal<HolderValue> = staticCompositionLocalOf { createDefault() }

    fun createDefault(): HolderValue = HolderValue.DEFAULT
}
