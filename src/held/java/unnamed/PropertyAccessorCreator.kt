/*
 * Visits a declaration and builds the matching callable reference bound to the container.
 * Functions become FunctionRef. Properties become one of six reference classes, picked by
 * mutability and by how many receivers they have.
 */
package unnamed

internal open class PropertyAccessorCreator(val container: DeclarationContainer) : DefaultVisitor<CallableRef<*>, Unit>() {
    override fun visitFunctionDescriptor(descriptor: FunctionDeclaration, data: Unit): CallableRef<*> {
        return FunctionRef(container, descriptor)
    }

    override fun visitPropertyDescriptor(descriptor: PropertyDeclaration, data: Unit): CallableRef<*> {
        // Counts receivers from 0 to 2. For example, an extension property declared inside a class
        // has both receivers, giving 2 and a Ref2 class.
        val hasGetterAndOrSetter = (if (descriptor.dispatchReceiver != null) 1 else 0) + (if (descriptor.extensionReceiver != null) 1 else 0)

        if (descriptor.isMutable) {
            when (hasGetterAndOrSetter) {
                0 -> return MutablePropertyRef0(container, descriptor)
                1 -> return MutablePropertyRef1(container, descriptor)
                2 -> return MutablePropertyRef2(container, descriptor)
            }
        } else {
            when (hasGetterAndOrSetter) {
                0 -> return PropertyRef0(container, descriptor)
                1 -> return PropertyRef1(container, descriptor)
                2 -> return PropertyRef2(container, descriptor)
            }
        }

        // The count is always 0, 1 or 2, so one of the branches above returns. This throw exists
        // only because neither when has an else.
        throw ReflectionError("Unsupported property: $descriptor")
    }
}
