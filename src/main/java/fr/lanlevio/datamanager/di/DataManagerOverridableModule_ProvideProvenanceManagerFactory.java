/*
 * Supplies ProvenanceManager instances from DataManagerOverridableModule and requires that
 * provideProvenanceManager never yields null. Each get call delegates through two static helpers
 * down to that single module call.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

public final class DataManagerOverridableModule_ProvideProvenanceManagerFactory implements Factory<ProvenanceManager> {
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideProvenanceManagerFactory(DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public ProvenanceManager get() {
    return provideInstance(module);
  }

  public static ProvenanceManager provideInstance(DataManagerOverridableModule module) {
    return proxyProvideProvenanceManager(module);
  }

  /**
   * Static equivalent of the public constructor; it performs no null check on the module, so a
   * null module fails only when get is first called.
   */
  public static DataManagerOverridableModule_ProvideProvenanceManagerFactory create(
      DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideProvenanceManagerFactory(module);
  }

  public static ProvenanceManager proxyProvideProvenanceManager(DataManagerOverridableModule instance) {
    return Preconditions.checkNotNull(instance.provideProvenanceManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
