package com.lanlevio.chronodrive.model.lv

import com.lanlevio.chronodrive.model.api.cart.AnimationIncentive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Message lié à un produit.
 * Gère un timer de 4 secondes avant d'être supprimé.
 */
data class LvMessage(
    val productId: String,
    val onDestroy: (LvMessage) -> Unit,
    val incentive: AnimationIncentive
) {
    private val tag = LvMessage::class.java.simpleName
    private val messageDuration = 4000L
    private var job: Job? = null

    /**
     * Démarre le timer de 4 secondes pour ce message.
     * Quand le timer expire, onDestroy est appelé avec ce message.
     */
    fun startTimer() {
        // Ignored while job is set; job stays set after expiry, so restarting needs stopTimer
        // first.
        if (job != null) {
            return
        }
        // A fresh scope owned by nothing else: only stopTimer cancels it, and onDestroy runs on
        // the main thread.
        job = CoroutineScope(Dispatchers.Main).launch {
            delay(messageDuration)
            onDestroy(this@LvMessage)
        }
    }

    /**
     * Arrête le timer si nécessaire.
     */
    fun stopTimer() {
        job?.cancel()
        job = null
    }

    override fun toString(): String {
        return "LvMessage(productId='$productId', incentive=$incentive)"
    }
}
