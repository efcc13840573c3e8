/*
 * Defines the credential-creation error raised when the provider is not configured properly. It
 * passes its fixed type string and the optional message up to CreateCredentialException.
 */
package unnamed

class CreateCredentialProviderConfigurationException(
    errorMessage: CharSequence?,
) :
    CreateCredentialException(
        type = TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION,
        errorMessage = errorMessage,
    ) {
    public companion object {
        /**
         * Type value for when the provider is not configured properly.
         */
        public const val TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION: String =
            "androidx.credentials.TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION"
    }
}
