/*
 * Resolves package fragments by qualified name by looking the name up via s68.a on c.a().d(). A
 * null lookup yields no fragment. Otherwise the fragment comes from packageFragmentCache, which
 * gets a factory building xz8 from c and the found package.
 */
package unnamed

class JavaPackageFragmentProvider(components: o88) : kgb {
    val c: a09 = a09(components, w0h.a.a, lazyOf(null))

    private val packageFragmentCache: jc1<cl6, xz8> =
        c.e().a()

    override fun a(
        fqName: cl6,
        packageFragments: MutableCollection<fgb>
    ) {
        jq2.a(
            packageFragments,
            getPackageFragment(fqName)
        )
    }

    /**
     * True only when the same lookup getPackageFragment uses finds nothing.
     */
    override fun b(fqName: cl6): Boolean =
        s68.a(c.a().d(), fqName, false, 2, null) == null

    @ap4
    override fun c(fqName: cl6): List<xz8> =
        listOfNotNull(getPackageFragment(fqName))

    private fun getPackageFragment(fqName: cl6): xz8? {
        val javaPackage = s68.a(c.a().d(), fqName, false, 2, null) ?: return null

        val packageFragment = packageFragmentCache.a(fqName) { xz8(c, javaPackage) }
        return packageFragment
    }

    override fun q(
        fqName: cl6,
        nameFilter: (jla) -> Boolean
    ): List<cl6> = getPackageFragment(fqName)?.O0() ?: emptyList()

    override fun toString(): String = "LazyJavaPackageFragmentProvider of module ${c.a().m()}"
}
