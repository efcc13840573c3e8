/*
 * Builds a holder from a class loader. A resolution call on lq4.b_4 supplies the container that
 * getKotlinTypes reads, and a pgb factory.
 */
package unnamed

class RuntimeModuleHolder private constructor(
    val container: kq4,
    val descriptorFactory: pgb
) {
    fun getKotlinTypes(): lda = container.p()

    companion object {
        fun fromClassLoader(classLoader: ClassLoader): RuntimeModuleHolder {
            val firstLevelModuleName = ffd(classLoader)
            // firstLevelModuleName is used twice: as the first resolution argument and as the
            // second pgb argument.
            val resolution = lq4.b_4.a(
                firstLevelModuleName,
                ffd(Unit::class.java.classLoader),
                ked(classLoader),
                "runtime module for $classLoader",
                ktd.b,
                ptd.a
            )

            return RuntimeModuleHolder(
                resolution.a().a(),
                pgb(resolution.b(), firstLevelModuleName)
            )
        }
    }
}
