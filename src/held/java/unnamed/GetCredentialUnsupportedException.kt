package unnamed

/** Thrown when getting a credential is not supported. */
class GetCredentialUnsupportedException : GetCredentialException {
    /**
     * Constructs a [GetCredentialUnsupportedException].
     *
     * @param errorMessage the error message to fill into the exception.
     */
    constructor(errorMessage: CharSequence?) :
        super("androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION", errorMessage)

    /**
     * Empty, but lets extension members be declared on the companion.
     */
    companion object
}
