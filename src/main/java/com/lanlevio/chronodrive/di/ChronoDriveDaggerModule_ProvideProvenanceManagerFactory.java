/*
 * Resolves a ProvenanceManager through the module: get forwards to provideInstance, which forwards
 * to the proxy method, which calls provideProvenanceManager and checks the result for null.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

public final class ChronoDriveDaggerModule_ProvideProvenanceManagerFactory
    implements Factory<ProvenanceManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideProvenanceManagerFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public ProvenanceManager get() {
    // Each call reaches the module afresh; this class keeps no copy of earlier results.
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideProvenanceManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideProvenanceManagerFactory(module);
  }

  public static ProvenanceManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideProvenanceManager(module);
  }

  public static ProvenanceManager proxyProvideProvenanceManager(ChronoDriveDaggerModule instance) {
    // A null return stops here with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.provideProvenanceManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
