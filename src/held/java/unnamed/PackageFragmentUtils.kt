/*
 * Gathers the package fragments a provider holds for a name, using the provider's own adding
 * method when it is an OptimizedPackageFragmentProvider; getPackageFragments and isPackageEmpty
 * both build on this.
 */
package unnamed

internal fun PackageFragmentProvider.collectPackageFragments(
    fqName: FqName,
    packageFragments: MutableCollection<PackageFragment>
) {
    if (this is OptimizedPackageFragmentProvider) {
        addPackageFragments(fqName, packageFragments)
    } else {
        packageFragments.addAll(c(fqName))
    }
}

internal fun PackageFragmentProvider.isPackageEmpty(fqName: FqName): Boolean =
    if (this is OptimizedPackageFragmentProvider) {
        isEmpty(fqName)
    } else {
        // The fallback builds the full fragment list just to test it for emptiness.
        getPackageFragments(fqName).isEmpty()
    }

internal fun PackageFragmentProvider.getPackageFragments(fqName: FqName): List<PackageFragment> {
    val result = arrayListOf<PackageFragment>()
    collectPackageFragments(fqName, result)
    return result
}
