/*
 * An error with no arguments whose type string marks an invalid node type.
 */
package unnamed

class x38 : CredentialError {
    companion object {
        const val TYPE = "androidx.credentials.TYPE_INVALID_NODE_TYPE_ERROR"
    }

    constructor() : super(TYPE)

}
