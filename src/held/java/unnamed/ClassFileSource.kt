/*
 * Wraps a loaded Class as a ClassSource. The factory first walks the class members into a
 * ClassInfoCollector and yields null when no ClassInfo can be built. The visit methods walk the
 * wrapped class again and ignore the byte array argument.
 */
package unnamed

internal class ClassFileSource private constructor(
    val clazz: Class<*>,
    override val classInfo: ClassInfo,
) : ClassSource {

    companion object FACTORY {
        fun create(klass: Class<*>): ClassFileSource? = ClassInfoCollector()
            .apply { ClassStructureLoader.visitMembers(klass, this) }
            .buildClassInfo()
            ?.let { ClassFileSource(klass, it) }
    }

    override fun visitClassMembers(visitor: ClassSource.MembersVisitor, bs: ByteArray?) =
        ClassStructureLoader.visitMembers(clazz, visitor)

    override fun visitClassAnnotations(visitor: ClassSource.AnnotationsVisitor, bs: ByteArray?) =
        ClassStructureLoader.visitAnnotations(clazz, visitor)

    override val kotlinMetadata: ClassIdentifier get() = getClassIdentifier(clazz)

    /**
     * Maps a binary name to a resource path: a.b.Outer$Inner becomes a/b/Outer$Inner.class.
     */
    override val location: String get() = clazz.name.replace('.', '/') + ".class"

    /**
     * Equality and hash depend only on the wrapped class, whatever the ClassInfo.
     */
    override fun equals(other: Any?): Boolean = other is ClassFileSource && clazz == other.clazz

    override fun hashCode(): Int = clazz.hashCode()

    override fun toString(): String = ClassFileSource::class.java.name + ": " + clazz
}
