/*
 * Credential error with a fixed invalid-state type string, built with no arguments.
 */
package unnamed

class InvalidStateCredentialException
public constructor(
) : CredentialError(TYPE_INVALID_STATE_ERROR) {
    companion object {
        const val TYPE_INVALID_STATE_ERROR: String = "androidx.credentials.TYPE_INVALID_STATE_ERROR"
    }

}
