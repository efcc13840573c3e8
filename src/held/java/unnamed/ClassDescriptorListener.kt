/*
 * A single-method callback that receives a ClassDescriptor, plus a listener that ignores the call,
 * shared as NO_OP.
 */
package unnamed

/**
 * Interface for visiting a class descriptor.
 */
fun interface ClassDescriptorListener {
    fun visitClass(classDescriptor: ClassDescriptor)

    class NoOpListener : ClassDescriptorListener {
        override fun visitClass(classDescriptor: ClassDescriptor) {
            // No-op
        }

        companion object {
            val NO_OP = NoOpListener()
        }
    }
}
