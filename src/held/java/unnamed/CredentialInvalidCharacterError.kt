/*
 * Defines a CredentialError subclass that always passes one fixed invalid-character type string.
 */
package unnamed

class CredentialInvalidCharacterError : CredentialError("androidx.credentials.TYPE_INVALID_CHARACTER_ERROR") {
    companion object
}
