/*
 * Keeps the one current text input session in an AtomicReference and forwards keyboard and input
 * requests to the platform service. startInput starts platform input first and then publishes a
 * new session. stopInput clears the session unconditionally. disposeSession stops input only when
 * the given session is still the current one.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

open class TextInputSessionManager(@JvmField val platformService: PlatformTextInputService) {

    @JvmField
    val currentSession = AtomicReference<TextInputSession?>(null)

    fun getSession(): TextInputSession? = currentSession.get()

    fun hideKeyboard() {
        platformService.hideSoftwareKeyboard()
    }

    /**
     * The keyboard is shown only while a session is recorded; with no session the call does
     * nothing.
     */
    fun showKeyboardIfActive() {
        if (getSession() != null) {
            platformService.showSoftwareKeyboard()
        }
    }

    open fun startInput(
        value: TextFieldValue,
        imeOptions: ImeOptions,
        onEditCommand: (List<EditCommand>) -> Unit,
        onImeActionPerformed: (ImeAction) -> Unit
    ): TextInputSession {
        platformService.startInput(value, imeOptions, onEditCommand, onImeActionPerformed)
        val session = TextInputSession(this, platformService)
        currentSession.set(session)
        return session
    }

    fun restartInput() {
        platformService.startInput()
        val session = TextInputSession(this, platformService)
        currentSession.set(session)
    }


    fun stopInput() {
        currentSession.set(null)
        platformService.stopInput()
    }

    open fun disposeSession(session: TextInputSession) {
        // The compare-and-set means that disposing a session which has already been replaced
        // leaves the newer session and the platform input running.
        if (currentSession.compareAndSet(session, null)) {
            platformService.stopInput()
        }
    }
}
