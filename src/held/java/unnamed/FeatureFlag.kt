/*
 * Reads the enabled state from the shared feature-flags instance on each access.
 */
package unnamed

import android.annotation.SuppressLint

internal val WidgetSettingsDebugFeatureFlag: Boolean
    @SuppressLint("RestrictedApi")
    get() = FeatureFlags.instance().enabled
