/*
 * Runs effect when the owner is remembered and keeps its result, then disposes that result when
 * forgotten. If abandoned before being remembered, nothing ran, so nothing is disposed.
 */
package unnamed

import androidx.compose.runtime.RememberObserver

internal class EffectObserver(val effect: LaunchedEffectScope2.() -> DisposableEffectResult) :
    RememberObserver {
    private var effectHandle: DisposableEffectResult? = null
    override fun onRemembered() {
        effectHandle = effect(LaunchedEffectCompose.scope())
    }

    override fun onAbandoned() {}
    override fun onForgotten() {
        effectHandle?.dispose()
        effectHandle = null
    }
}
