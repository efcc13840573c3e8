/*
 * Loads an image from a URI into a target through Glide inside a suspending call; the coroutine
 * resumes as soon as into returns, not on a load callback.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.bumptech.glide.Glide
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class GlideImageLoader(private val context: Context) {
    suspend fun loadImage(uri: Uri, target: ImageLoadTarget) {
        suspendCancellableCoroutine<Unit> {
            Glide.with(context)
                .j()
                .load(uri)
                .j()
                .into(target)
            it.resume(Unit)
        }
    }
}
