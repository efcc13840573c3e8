package unnamed

import android.os.Bundle

/**
 * Data about a credential.
 */
abstract class Credential(
    /** The type of the credential */
    open val type: String,
    /** The data payload of the credential. */
    open val data: Bundle,
) {

    companion object {

        /** Returns a [Credential] based on the provided [type] and [data]. */
        fun create(
            type: String,
            data: Bundle,
        ): Credential {
            // Unknown types and known types whose data fails to parse both fall back to
            // DefaultCredential, so create never throws CredentialParsingException.
            return try {
                when (type) {
                    "android.credentials.TYPE_PASSWORD_CREDENTIAL" -> PasswordCredential.create(data)
                    "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL" -> PublicKeyCredential.create(data)
                    else -> throw CredentialParsingException()
                }
            } catch (e: CredentialParsingException) {
                DefaultCredential(type, data)
            }
        }
    }
}
