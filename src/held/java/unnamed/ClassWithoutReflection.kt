/*
 * Wraps a Java class as a ClassBasedContainer for use where Kotlin reflection is unavailable.
 */
package unnamed

internal class ClassWithoutReflection(
    private val jClass: Class<*>,
    private val moduleName: String
) : ClassBasedContainer {

    override fun getJClass(): Class<*> {
        return this.jClass
    }

    /**
     * Equality and hashCode use only jClass, so wrappers differing only in moduleName compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is ClassWithoutReflection && this.jClass == other.jClass
    }

    override fun hashCode(): Int {
        return this.jClass.hashCode()
    }

    override fun toString(): String {
        return this.jClass.toString() + " (Kotlin reflection is not available)"
    }
}
