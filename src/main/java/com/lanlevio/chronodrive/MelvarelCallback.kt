/*
 * Callback passed to the SDK; neither handler acts on what it receives.
 */
package com.lanlevio.chronodrive

import com.melvarel.sdk.SMCallback

class MelvarelCallback: SMCallback {
    override fun onError(errorCode: Int, ex: Exception) {
        ex.toString()
    }

    override fun onSuccess(data: String) {
    }
}
