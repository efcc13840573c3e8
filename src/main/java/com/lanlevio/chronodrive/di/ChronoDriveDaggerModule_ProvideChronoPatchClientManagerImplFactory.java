/*
 * Binds exactly the type ChronoPatchClientManagerImpl, so injection points must request that type
 * to receive this value. Each get() calls provideInstance, then
 * proxyProvideChronoPatchClientManagerImpl, which asks the module for the value.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.synchro.ChronoPatchClientManagerImpl;

public final class ChronoDriveDaggerModule_ProvideChronoPatchClientManagerImplFactory implements Factory<ChronoPatchClientManagerImpl> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideChronoPatchClientManagerImplFactory(
      ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public ChronoPatchClientManagerImpl get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideChronoPatchClientManagerImplFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideChronoPatchClientManagerImplFactory(module);
  }

  public static ChronoPatchClientManagerImpl provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideChronoPatchClientManagerImpl(module);
  }

  public static ChronoPatchClientManagerImpl proxyProvideChronoPatchClientManagerImpl(
      ChronoDriveDaggerModule instance) {
    // checkNotNull throws NullPointerException with this message when
    // provideChronoPatchClientManagerImpl returns null, so no consumer is handed null.
    return Preconditions.checkNotNull(instance.provideChronoPatchClientManagerImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
