package unnamed

import java.lang.reflect.Type

/**
 * A [TypeReference] that also exposes the reflective [type].
 */
interface TypedReference : TypeReference {
    /**
     * Reference type.
     */
    val type: Type
}
