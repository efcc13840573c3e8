/*
 * Builds a ContextState around the value ContextValueReader reads from the given Android context.
 */
package unnamed

import android.content.Context

fun create(context: Context): ContextState {
    val manager = ContextValueReader.Companion.read(context)
    return ContextState(manager)
}
