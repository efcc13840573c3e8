/*
 * Holds the identity of a function reference (arity, receiver, owner class, name, signature and
 * flags) and defines equality, hashing and text form from those values. The constructor's raw
 * flags are split: the lowest bit becomes isTopLevel and the remaining bits are kept as flags.
 */
package unnamed

import java.io.Serializable

open class AdaptedFunctionReference(
    override val arity: Int,
    @JvmField val receiver: Any?,
    @JvmField val owner: Class<*>?,
    @JvmField val name: String,
    @JvmField val signature: String,
    flags: Int
) : ArityFunction, Serializable {
    /**
     * The lowest bit of the raw flags marks a top-level reference; for example, raw flags 5 give
     * isTopLevel true, since 5 and 1 is 1.
     */
    @JvmField
    val isTopLevel: Boolean = (flags and IS_TOP_LEVEL_FLAG) == IS_TOP_LEVEL_FLAG

    /**
     * The top-level bit is dropped by shifting right once, so raw flags 5 are stored as 2.
     */
    @JvmField
    val flags: Int = flags shr 1

    /**
     * Compares the same seven values that hashCode mixes, so equal references always produce equal
     * hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdaptedFunctionReference) return false
        return isTopLevel == other.isTopLevel &&
                arity == other.arity &&
                flags == other.flags &&
                (receiver == other.receiver) &&
                owner == other.owner &&
                name == other.name &&
                signature == other.signature
    }

    override fun hashCode(): Int {
        var result = (receiver?.hashCode() ?: 0) * 31 + (owner?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + signature.hashCode()
        // 1231 and 1237 are the hash values that java.lang.Boolean uses for true and false.
        result = 31 * result + (if (isTopLevel) 1231 else 1237)
        result = 31 * result + arity
        result = 31 * result + flags
        return result
    }

    override fun toString(): String = Reflection.renderLambdaToString(this)

    private companion object {
        private const val IS_TOP_LEVEL_FLAG: Int = 1
    }
}
