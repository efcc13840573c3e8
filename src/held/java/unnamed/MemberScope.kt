/*
 * Declares lookups of a scope's variable, function and classifier names, and of the descriptors
 * contributed under a given name. EmptyMemberScope answers every lookup with an empty set, an
 * empty list or null, so callers can use it where a scope has no members.
 */
package unnamed

public interface MemberScope {
    public fun getVariableNames(): Set<Name>
    public fun getFunctionNames(): Set<Name>
    public fun getClassifierNames(): Set<Name>

    public fun getContributedVariable(name: Name): VariableDescriptor?
    public fun getContributedFunctions(name: Name): kotlin.collections.Collection<FunctionDescriptor>
    public fun getClassifier(name: Name): ClassifierDescriptor?

    public object EmptyMemberScope : MemberScope {
        override fun getFunctionNames(): Set<Name> = emptySet()
        override fun getVariableNames(): Set<Name> = emptySet()
        override fun getClassifierNames(): Set<Name> = emptySet()
        override fun getClassifier(name: Name): ClassifierDescriptor? = null
        override fun getContributedFunctions(name: Name): List<FunctionDescriptor> = emptyList()
        override fun getContributedVariable(name: Name): VariableDescriptor? = null
    }
}
