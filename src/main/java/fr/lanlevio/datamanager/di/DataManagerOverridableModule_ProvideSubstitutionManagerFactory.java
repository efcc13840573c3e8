/*
 * Supplies SubstitutionManager instances by forwarding each request to the module's
 * provideSubstitutionManager and refusing a null return. Consumers of this factory therefore
 * receive either a manager or an exception.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.search.SubstitutionManager;

public final class DataManagerOverridableModule_ProvideSubstitutionManagerFactory implements Factory<SubstitutionManager> {
  private final DataManagerOverridableModule module;

  /**
   * Stores the module without a null check; a null module only fails once get runs.
   */
  public DataManagerOverridableModule_ProvideSubstitutionManagerFactory(
      DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public SubstitutionManager get() {
    return provideInstance(module);
  }

  public static SubstitutionManager provideInstance(DataManagerOverridableModule module) {
    return proxyProvideSubstitutionManager(module);
  }

  public static DataManagerOverridableModule_ProvideSubstitutionManagerFactory create(
      DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideSubstitutionManagerFactory(module);
  }

  public static SubstitutionManager proxyProvideSubstitutionManager(
      DataManagerOverridableModule instance) {
    // The check wraps the module call directly, so a null is caught before it leaves this factory.
    return Preconditions.checkNotNull(instance.provideSubstitutionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
