/*
 * Builds the Bundle for a credential creation request by taking the request's credential data and
 * attaching its display-info bundle, which carries an icon chosen by request type.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Icon
import android.os.Bundle

class CredentialRequestBundler() {
    companion object {
        fun buildBundle(request: CredentialCreationRequest, context: Context): Bundle {
            val mainBundle = request.credentialData()

            val displayInfo = request.displayInfo()
            val displayInfoBundle = displayInfo.toBundle()
            // Passwords and passkeys get their own icon, and any other request type falls back to
            // the generic sign-in icon.
            displayInfoBundle.putParcelable("androidx.credentials.BUNDLE_KEY_CREDENTIAL_TYPE_ICON", when (request) {
                is PasswordCreationRequest -> { Icon.createWithResource(context, CredentialIcons.ic_password) }
                is PasskeyCreationRequest -> { Icon.createWithResource(context, CredentialIcons.ic_passkey) }
                else -> { Icon.createWithResource(context, CredentialIcons.ic_other_sign_in) }
            })
            mainBundle.putBundle("androidx.credentials.BUNDLE_KEY_REQUEST_DISPLAY_INFO", displayInfoBundle)
            return mainBundle
        }
    }
}
