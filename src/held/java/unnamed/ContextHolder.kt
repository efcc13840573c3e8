/*
 * Wraps an Android Context so it can act as a ResourceProvider.
 */
package unnamed

import android.content.Context

class ContextHolder(@JvmField val context: Context) : ResourceProvider
