/*
 * A CredentialError with a fixed type string for inactive transactions.
 */
package unnamed

public class TransactionInactiveError : CredentialError("androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR") {
    public companion object
}
