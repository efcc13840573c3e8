/*
 * Provides a SubstitutionManager on demand by asking the module each time and throwing
 * NullPointerException if the module yields null; the public static methods let the same lookup
 * run without creating a factory.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.search.SubstitutionManager;

public final class ChronoDriveDaggerModule_ProvideSubstitutionManagerFactory
    implements Factory<SubstitutionManager> {
  /**
   * The single module this factory delegates to, fixed at construction.
   */
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideSubstitutionManagerFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public SubstitutionManager get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideSubstitutionManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideSubstitutionManagerFactory(module);
  }

  public static SubstitutionManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideSubstitutionManager(module);
  }

  public static SubstitutionManager proxyProvideSubstitutionManager(
      ChronoDriveDaggerModule instance) {
    // Returns the module's value unchanged once it is known to be non-null.
    return Preconditions.checkNotNull(
        instance.provideSubstitutionManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
