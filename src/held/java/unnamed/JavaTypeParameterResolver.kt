/*
 * Resolves the type parameters that the owner declares into lazily built descriptors, which are
 * memoized through c's storage manager. Any parameter the owner does not declare goes to c's
 * typeParameterResolver instead.
 */
package unnamed

class JavaTypeParameterResolver(
    private val c: LazyJavaResolverContext,
    private val containingDeclaration: RenderOptions,
    typeParameterOwner: JavaTypeParameterOwner,
    private val typeParameterIndexOffset: Int,
) : JavaTypeParameterResolverBase {
    /**
     * Holds an index for each type parameter the owner declares. A parameter that is missing from
     * this map yields no descriptor.
     */
    private val typeParameterIndices: Map<JavaTypeParameter, Int> =
        TypeParameterIndexMaps.createIndexMap(typeParameterOwner.typeParameters)

    private val typeParameterCache: LazyMemoizedFunction<JavaTypeParameter, LazyJavaTypeParameterDescriptor?> =
        c.storageManager.createMemoizedFunction { typeParameter ->
            val typeParameterIndex: Int? = typeParameterIndices.get(typeParameter)
            if (typeParameterIndex != null) {
                // The index adds typeParameterIndexOffset, so local index 1 with an offset of 2
                // becomes 3. The descriptor's context is built with this resolver as its
                // typeParameterResolver.
                LazyJavaTypeParameterDescriptor(
                    typeParameterContext = ResolverContexts.lazyAnnotations(
                        c = ResolverContexts.childContext(
                            parent = c,
                            typeParameterResolver = this@JavaTypeParameterResolver,
                        ),
                        annotationsOwner = containingDeclaration.annotations,
                    ),
                    javaTypeParameter = typeParameter,
                    index = typeParameterIndex + typeParameterIndexOffset,
                    containingDeclaration = containingDeclaration,
                )
            } else {
                null
            }
        }

    override fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptorOwner {
        val descriptor = typeParameterCache.invoke(javaTypeParameter)
        // A null descriptor means the owner does not declare the parameter, so resolution is
        // delegated.
        return descriptor ?: c.typeParameterResolver.resolveTypeParameter(javaTypeParameter)
    }
}
