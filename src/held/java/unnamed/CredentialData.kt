/*
 * Turns a credential type string and its Bundle into a typed credential. Password and public-key
 * types go to their own parsers. Any other type, or a bundle those parsers reject with
 * DataSourceException, falls back to a custom credential that keeps the raw type and data.
 */
package unnamed

import android.os.Bundle

/** A base class for a credential of a given [type] carrying its [data]. */
abstract class CredentialData(val type: String, val data: Bundle) {
    companion object {
        fun create(
            type: String,
            data: Bundle
        ): CredentialData {
            return try {
                when (type) {
                    "android.credentials.TYPE_PASSWORD_CREDENTIAL" ->
                        PasswordCredentialData.createFrom(data)
                    "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL" ->
                        PublicKeyCredentialData.createFrom(data)
                    else -> throw DataSourceException()
                }
            } catch (e: DataSourceException) {
                // The else branch throws the same exception, so unknown types also end here.
                CustomCredentialData(type, data)
            }
        }
    }
}
