/*
 * Resolves class requests against one ClassLoader. It turns a class id into a binary name, tries
 * to load it, and wraps any loaded class in ReflectJavaClass. When tryLoadClass yields null, null
 * is returned.
 */
package unnamed

class ClassLoaderFinder(
    private val classLoader: ClassLoader,
) : ClassFinder {
    override fun findClass(request: ClassFinder.Request): JavaClass? {
        val classId = request.classId
        val packageFqName = classId.packageFqName
        val relativeName = classId.relativeClassName.asString()

        // Nested classes are loaded by their binary name.
        val className =
            if (!packageFqName.isRoot()) {
                // For package a.b and relative name Outer.Inner this gives a.b.Outer$Inner. In the
                // root package it is just Outer$Inner.
                packageFqName.asString() + "." + relativeName.replace('.', '$')
            } else {
                relativeName.replace('.', '$')
            }

        val clazz = tryLoadClass(classLoader, className) ?: return null
        return ReflectJavaClass(clazz)
    }

    /**
     * Every name gets a ReflectJavaPackage, without asking the class loader, and strict is
     * ignored.
     */
    override fun findPackage(
        fqName: FqName,
        strict: Boolean,
    ): JavaPackage? = ReflectJavaPackage(fqName)

    override fun getSubpackageNames(packageFqName: FqName): Set<String>? {
        return null
    }
}
