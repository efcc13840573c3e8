/*
 * Declares a CredentialError subtype fixed to the operation-error type string, with an empty
 * companion.
 */
package unnamed

public class CredentialOperationError : CredentialError("androidx.credentials.TYPE_OPERATION_ERROR") {
    public companion object
}
