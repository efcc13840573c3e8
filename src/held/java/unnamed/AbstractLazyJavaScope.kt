/*
 * Base for lazy Java scopes that have no owner classifier and add no non-declared functions,
 * building each method signature directly from the parts it is given.
 */
package unnamed

abstract class AbstractLazyJavaScope(
    c: LazyJavaResolverContext,
) : LazyJavaScope(
    c = c,
) {
    override val ownerClassifier: ClassifierDescriptor?
        get() = null

    override fun computeNonDeclaredFunctions(
        name: Name,
        result: MutableCollection<FunctionDescriptor>,
    ) {
    }

    override fun resolveMethodSignature(
        method: JavaMethod,
        methodTypeParameters: List<TypeParameterDescriptorOwner>,
        returnType: ExpressionHolder,
        valueParameters: List<ValueParameterHolder>,
    ): MethodSignatureData {
        // All inputs pass through unchanged, with no receiver, no errors and parameter names
        // marked unstable.
        return MethodSignatureData(
            returnType = returnType,
            receiverType = null,
            valueParameters = valueParameters,
            typeParameters = methodTypeParameters,
            hasStableParameterNames = false,
            errors = emptyList(),
        )
    }
}
