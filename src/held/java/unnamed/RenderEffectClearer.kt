package unnamed

import android.view.View

object RenderEffectClearer {
    // Always clears the view's render effect; target is not used.
    fun clearRenderEffect(view: View, target: bid?) {
        // setRenderEffect needs API 31 or later; passing null removes any effect.
        view.setRenderEffect(null)
    }
}
