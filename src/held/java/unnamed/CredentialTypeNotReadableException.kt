/*
 * An ny4 exception fixed to the androidx.credentials.TYPE_NOT_READABLE_ERROR type string.
 */
package unnamed

public class CredentialTypeNotReadableException : ny4("androidx.credentials.TYPE_NOT_READABLE_ERROR") {
  public companion object
}
