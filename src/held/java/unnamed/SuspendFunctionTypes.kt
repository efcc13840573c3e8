/*
 * Rewrites a suspend function type into the plain function type it is lowered to. The value
 * parameters gain one trailing Continuation<R> parameter, where R is the original return type, and
 * the return type becomes Any?. The receiver, context receivers, annotations and nullability carry
 * over. The Continuation type uses a descriptor built once: an abstract public interface named
 * Continuation in the coroutines package, with one contravariant type parameter T, attached to the
 * error module and using no locks.
 */
package unnamed

@JvmField
val FAKE_CONTINUATION_CLASS_DESCRIPTOR: MutableClassDescriptor =
    MutableClassDescriptor(
        EmptyPackageFragmentDescriptor(ErrorUtils.errorModule, StandardNames.COROUTINES_PACKAGE_FQ_NAME),
        ClassKind.INTERFACE,
        false,
        false,
        StandardNames.CONTINUATION_INTERFACE_FQ_NAME.shortName(),
        SourceElement.NO_SOURCE,
        LockBasedStorageManager.NO_LOCKS
    ).apply {
        this.setModality(Modality.ABSTRACT)
        setVisibility(DescriptorVisibilities.PUBLIC)
        setTypeParameterDescriptors(
            listOf(
                TypeParameterDescriptorImpl.createWithDefaultBound(
                    this,
                    Annotations.EMPTY,
                    false,
                    Variance.IN_VARIANCE,
                    Name.identifier("T"),
                    0,
                    LockBasedStorageManager.NO_LOCKS
                )
            )
        )
        // Runs after the type parameter is set, so the typeConstructor read in
        // transformSuspendFunctionType is built with T.
        this.createTypeConstructor()
    }

fun transformSuspendFunctionType(suspendFunType: KotlinType): SimpleType {
    suspendFunType.isSuspendFunctionType
    val builtIns = suspendFunType.builtIns
    val annotations: Annotations = suspendFunType.annotations
    val extensionReceiverType: KotlinType? = suspendFunType.getReceiverTypeFromFunctionType()
    // Despite the name, this holds the context receiver types, which are passed through unchanged.
    val parameters: List<KotlinType> = suspendFunType.getContextReceiverTypesFromFunctionType()
    val arguments: List<TypeProjection> = suspendFunType.getValueParameterTypesFromFunctionType()
    val argumentTypes = arguments.map { it.type }

    // For example, suspend (Int) -> String becomes (Int, Continuation<String>) -> Any?.
    val newArgumentTypes: List<KotlinType> = argumentTypes + KotlinTypeFactory.simpleType(
        TypeAttributes.Empty,
        FAKE_CONTINUATION_CLASS_DESCRIPTOR.typeConstructor,
        listOf(suspendFunType.getReturnTypeFromFunctionType().asTypeProjection()),
        false
    )
    // The lowered function returns either its result or a suspension marker, so its return type
    // can only be Any?.
    val returnTypeOfSuspendFunction = suspendFunType.builtIns.nullableAnyType
    return createFunctionType(
        builtIns,
        annotations,
        extensionReceiverType,
        parameters,
        newArgumentTypes,
        null,
        returnTypeOfSuspendFunction
    ).makeNullableAsSpecified(suspendFunType.isMarkedNullable)
}
