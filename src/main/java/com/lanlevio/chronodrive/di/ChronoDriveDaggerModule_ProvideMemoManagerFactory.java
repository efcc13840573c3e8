/*
 * Returns the module's MemoManager through the Factory interface. get forwards through
 * provideInstance to proxyProvideMemoManager, which calls provideMemoManager with no arguments
 * each time. The only state is the module reference set at construction.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.memo.MemoManager;

public final class ChronoDriveDaggerModule_ProvideMemoManagerFactory implements Factory<MemoManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideMemoManagerFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public MemoManager get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideMemoManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideMemoManagerFactory(module);
  }

  public static MemoManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideMemoManager(module);
  }

  public static MemoManager proxyProvideMemoManager(ChronoDriveDaggerModule instance) {
    // If provideMemoManager returns null, a NullPointerException with this message is thrown
    // instead.
    return Preconditions.checkNotNull(instance.provideMemoManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
