/*
 * Substitutes type arguments for type parameters by position. A key type whose descriptor is a
 * parameter is looked up by its index, and the argument at that index is returned only if the
 * parameter stored there has the same type constructor. Any other key yields null, meaning no
 * substitution. The list constructor always leaves contravariant approximation off.
 */
package unnamed

import kotlin.jvm.internal.Intrinsics

class ParameterIndexSubstitution(
    val parameters: Array<TypeParameterDescriptorOwner>,
    val arguments: Array<TypeProjection>,
    private val allowed: Boolean = false
) : TypeSubstitution() {
    constructor(
        parameters: List<TypeParameterDescriptorOwner>,
        argumentsList: List<TypeProjection>
    ) : this(parameters.toTypedArray(), argumentsList.toTypedArray())

    override fun approximateContravariantCapturedTypes(): Boolean {
        return this.allowed
    }

    override fun get(key: ExpressionHolder): TypeProjection? {
        val typeDescriptor = key.constructor.declarationDescriptor as? TypeParameterDescriptorOwner ?: return null
        if (typeDescriptor.index < this.parameters.size) {
            // Matching the index alone is not enough, since a parameter from another declaration
            // can share the same index.
            if (Intrinsics.areEqual(
                    this.parameters.get(typeDescriptor.index).typeConstructor,
                    typeDescriptor.typeConstructor
                )
            ) {
                return this.arguments.get(typeDescriptor.index)
            }
        }
        return null
    }

    override fun isEmpty(): Boolean {
        return this.arguments.isEmpty()
    }
}
