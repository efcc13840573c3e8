/*
 * Provides the SyncServiceManager that EdriveDaggerModule.provideSyncServiceManager builds. get()
 * delegates through the static provideInstance and proxy methods to that module call.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.synchro.SyncServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideSyncServiceManagerFactory implements Factory<SyncServiceManager> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideSyncServiceManagerFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  public static EdriveDaggerModule_ProvideSyncServiceManagerFactory create(
      EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideSyncServiceManagerFactory(module);
  }

  public static SyncServiceManager provideInstance(EdriveDaggerModule module) {
    return proxyProvideSyncServiceManager(module);
  }

  public static SyncServiceManager proxyProvideSyncServiceManager(EdriveDaggerModule instance) {
    // The module result is checked for null here, so a module that returns null makes get() throw
    // a NullPointerException with this message rather than return null.
    return Preconditions.checkNotNull(instance.provideSyncServiceManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SyncServiceManager get() {
    return provideInstance(module);
  }
}
