/*
 * Combines several package fragment providers into one. Each query is answered by asking every
 * provider in list order and merging their answers. The provider list and the debug name are fixed
 * at construction.
 */
package unnamed

class CompositePackageFragmentProvider(
    providers: List<PackageFragmentProvider>,
    val debugName: String,
) : PackageFragmentProvider2 {

    init {
        // Both sizes are read but never compared.
        providers.size
        providers.distinct().size
    }

    val providers: List<PackageFragmentProvider> = providers

    override fun collectPackageFragments(fqName: FqName, packageFragments: MutableCollection<PackageFragment>) {
        providers.forEach { collectPackageFragments(it, fqName, packageFragments) }
    }

    override fun isEmpty(fqName: FqName): Boolean =
        providers.all { isPackageEmpty(it, fqName) }

    override fun getPackageFragments(fqName: FqName): List<PackageFragment> {
        val result = ArrayList<PackageFragment>()
        providers.forEach { collectPackageFragments(it, fqName, result) }
        return result.toList()
    }

    /**
     * Results are collected into a hash set, so a sub-package reported by more than one provider
     * appears once, in no set order.
     */
    override fun getSubPackagesOf(fqName: FqName, nameFilter: (Name) -> Boolean): Collection<FqName> =
        providers.flatMapTo(hashSetOf<FqName>()) { it.getSubPackagesOf(fqName, nameFilter) }

    override fun toString() = debugName
}
