/*
 * Key over a connection and an optional dispatcher, equal by both values; b builds a new msa from
 * the pair, and f passes the same pair to an existing node's a3.
 */
package unnamed

internal class ConnectionNodeKey(
    val connection: gsa,
    val dispatcher: hsa?,
) : bda<msa>() {
    override fun b(): msa = msa(connection, dispatcher)

    override fun f(node: msa) {
        node.a3(connection, dispatcher)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ConnectionNodeKey) return false

        if (other.connection != connection) return false
        if (other.dispatcher != dispatcher) return false

        return true
    }

    override fun hashCode(): Int {
        var result = connection.hashCode()
        // A null dispatcher hashes as 0, so keys that are equal always share a hash.
        result = 31 * result + (dispatcher?.hashCode() ?: 0)
        return result
    }
}
