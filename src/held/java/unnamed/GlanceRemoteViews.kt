/*
 * Turns a composable into a RemoteViewsResult by running it once through its own composition.
 * compose first gets a RemoteViewsHolder that is built once and reused by later calls. It then
 * composes the content into a ComposeHost with context, theme, id, options and size supplied as
 * composition locals. Once the recomposer has finished its work, the host is released and
 * converted using the layout the holder registers for it.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.unit.DpSize
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** Composes content and translates the composed tree into a [RemoteViewsResult]. */
internal class GlanceRemoteViews {
    /**
     * Cached holder shared by every compose call on this instance; it stays null until the first
     * call creates it.
     */
    private var remoteViews: RemoteViewsHolder? = null
    private val mutex = Mutex()

    /** Composes [content] with the given context, size, id and options. */
    suspend fun compose(
        context: Context,
        size: DpSize,
        id: Any? = null,
        options: Bundle = Bundle(),
        content: @Composable () -> Unit
    ): RemoteViewsResult = withContext(GlanceComposeContext()) {
        val rv = initializeLayoutConfiguration(context)

        val composeHost = ComposeHost(50)
        val applier = ComposeApplier(composeHost)

        val recomposer = Recomposer(this.coroutineContext)
        Composition(applier, recomposer).setContent {
            CompositionLocalProvider(
                LocalContext provides context,
                LocalGlanceTheme provides defaultGlanceTheme(),
                LocalGlanceId provides id,
                LocalGlanceOptions provides options,
                LocalSize provides size,
                content = content
            )
        }

        // The recomposer loop runs in a child coroutine, and close followed by join lets it apply
        // the pending changes and then end, so the host is complete before it is released and
        // converted.
        launch {
            recomposer.runRecomposeAndApplyChanges()
        }
        recomposer.close()
        recomposer.join()

        ComposeHostUtils.release(composeHost)

        RemoteViewsResult(createRemoteViews(context, 0, composeHost, rv, rv.registerLayout(composeHost), size))
    }

    private suspend fun initializeLayoutConfiguration(context: Context): RemoteViewsHolder {
        // Double-checked creation: the unlocked read serves later calls, and the second check
        // under the mutex makes concurrent first callers share one holder instead of each creating
        // its own.
        return remoteViews ?: mutex.withLock {
            remoteViews ?: RemoteViewsHolder.create(context, 0).also { remoteViews = it }
        }
    }
}
