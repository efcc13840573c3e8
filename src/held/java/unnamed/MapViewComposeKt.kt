package unnamed

import android.view.View
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.AbstractComposeView
import com.google.android.gms.maps.MapView

private fun getOrCreateContainerView(mapView: MapView): NoDrawContainerView {
    val id = R.id.maps_compose_nodraw_container_view
    // Looks up the fixed id first, so repeated calls share one container instead of stacking new
    // ones.
    return mapView.findViewById(id)
        ?: NoDrawContainerView(mapView.context)
            .apply {
                this.id = id
                mapView.addView(this)
            }
}

/** Attaches [view] to the map's container, runs [onPostInit] and detaches it again. */
internal fun MapView.ComposeInMapView(
    view: AbstractComposeView,
    onPostInit: ((View) -> Unit)? = null,
    parentContext: CompositionContext
) {
    createComposition(view, parentContext).use {
        onPostInit?.invoke(view)
    }
}

/** Adds [view] to the map's container; disposing the returned handle removes it. */
internal fun MapView.createComposition(
    view: AbstractComposeView,
    parentContext: CompositionContext
): ComposeViewHandle {
    val container = getOrCreateContainerView(this)
    container.addView(view)
    // Links the view's composition to the caller's.
    view.setParentCompositionContext(parentContext)
    return object : ComposeViewHandle {
        override fun dispose() {
            // Only the view is removed; the container stays on the map for reuse.
            container.removeView(view)
        }
    }
}
