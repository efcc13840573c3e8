/*
 * Serializable record of a ZiplineService's name and functions; the secondary constructor copies
 * them from any service, wrapping each function and sorting by signature.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class SerializableZiplineServiceType(
    override val name: String,
    private val functions: List<ZiplineFunction>
) : ZiplineService<BridgedService> {
    constructor(type: ZiplineService<*>) : this(
        name = type.name,
        functions = type.functions().map(::ZiplineFunction).sortedBy { it.signature },
    )

    override fun functions(): List<ZiplineFunction> = functions
}
