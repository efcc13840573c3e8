/*
 * Callbacks for reporting what happens while a type alias is expanded: annotations, argument
 * substitutions, projections and the alias itself. NoOp implements all four with empty bodies, so
 * callers that need no reporting can pass it in.
 */
package unnamed

interface ExpansionReportStrategy {
    object NoOp : ExpansionReportStrategy {
        override fun reportAnnotation(annotation: AnnotationDescriptor) {
        }

        override fun reportSubstitution(
            substitutor: TypeSubstitutor,
            unsubstitutedArgument: ExpressionHolder,
            argument: ExpressionHolder,
            typeParameter: TypeParameterDescriptorOwner,
        ) {
        }

        override fun reportProjection(
            typeAlias: TypeAliasDescriptor,
            typeParameter: TypeParameterDescriptorOwner?,
            substitutedArgument: ExpressionHolder,
        ) {
        }

        override fun reportTypeAlias(typeAlias: TypeAliasDescriptor) {
        }
    }

    fun reportAnnotation(annotation: AnnotationDescriptor)

    fun reportSubstitution(
        substitutor: TypeSubstitutor,
        unsubstitutedArgument: ExpressionHolder,
        argument: ExpressionHolder,
        typeParameter: TypeParameterDescriptorOwner,
    )

    /**
     * Unlike reportSubstitution, typeParameter may be null here.
     */
    fun reportProjection(
        typeAlias: TypeAliasDescriptor,
        typeParameter: TypeParameterDescriptorOwner?,
        substitutedArgument: ExpressionHolder,
    )

    fun reportTypeAlias(typeAlias: TypeAliasDescriptor)
}
