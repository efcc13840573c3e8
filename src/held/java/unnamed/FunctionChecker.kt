package unnamed

interface FunctionChecker {
    val description: String

    /**
     * describeRejection depends on this result alone, so overriding accepts also changes what
     * describeRejection reports.
     */
    fun accepts(functionDescriptor: FunctionDescriptor): Boolean

    // Returns the description when the function is not accepted, otherwise null.
    fun describeRejection(functionDescriptor: FunctionDescriptor): String? {
        if (!accepts(functionDescriptor)) {
            return description
        }
        return null
    }
}
