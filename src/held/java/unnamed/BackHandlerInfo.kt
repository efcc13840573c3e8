/*
 * Value object pairing an owner with a long key; equality and hashing use both fields, so
 * instances with equal owner and key act as the same map key.
 */
package unnamed

internal class BackHandlerInfo(val owner: Any, val compositeKey: Long) : ira() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackHandlerInfo) return false

        if (owner != other.owner) return false
        if (compositeKey != other.compositeKey) return false

        return true
    }

    override fun hashCode(): Int {
        return owner.hashCode() * 31 + compositeKey.hashCode()
    }

    override fun toString(): String {
        return "BackHandlerInfo(owner=$owner, compositeKey=$compositeKey)"
    }
}
