package unnamed

import android.view.View

/**
 * Get or create the [umh] stored as a tag on this [View].
 *
 * A newly created one is registered as attach state listener of the view before being stored.
 */
internal fun View.requestManager(): umh {
    (getTag(R.id.coil3_request_manager) as? umh)?.let { return it }
    // Re-check under the lock so concurrent first calls share one instance.
    return synchronized(this) {
        val cur = getTag(R.id.coil3_request_manager) as? umh

        if (cur != null) {
            return@synchronized cur
        }
        umh(this).also {
            // The listener is attached before the tag is published.
            addOnAttachStateChangeListener(it)
            setTag(R.id.coil3_request_manager, it)
        }
    }
}
