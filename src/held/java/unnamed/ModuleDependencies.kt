/*
 * Keeps a module's dependency collections as given and serves them through ModuleDependencyInfo.
 * This class neither copies nor checks the lists and sets, so getters return the same instances
 * passed to the constructor.
 */
package unnamed

class ModuleDependencies(
    private val allDependencies: List<ModuleDescriptor>,
    private val modulesWhoseInternalsAreVisible: Set<ModuleDescriptor>,
    private val directExpectedByDependencies: List<ModuleDescriptor>,
    private val allExpectedByDependencies: Set<ModuleDescriptor>,
) : ModuleDependencyInfo {
    public override fun getAllDependencies(): List<ModuleDescriptor> = allDependencies

    public override fun getDirectExpectedByDependencies(): List<ModuleDescriptor> = directExpectedByDependencies

    public override fun getModulesWhoseInternalsAreVisible(): Set<ModuleDescriptor> = modulesWhoseInternalsAreVisible
}
