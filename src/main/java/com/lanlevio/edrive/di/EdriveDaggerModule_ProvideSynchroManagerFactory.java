/*
 * Exposes EdriveDaggerModule.provideSynchroManager as a Factory<SynchroManager>. get() forwards
 * through provideInstance to the proxy, which calls the module and rejects null.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.synchro.SynchroManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideSynchroManagerFactory implements Factory<SynchroManager> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideSynchroManagerFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  public static EdriveDaggerModule_ProvideSynchroManagerFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideSynchroManagerFactory(module);
  }

  public static SynchroManager provideInstance(EdriveDaggerModule module) {
    return proxyProvideSynchroManager(module);
  }

  public static SynchroManager proxyProvideSynchroManager(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideSynchroManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SynchroManager get() {
    // No instance is remembered between calls, so each get() calls provideSynchroManager again;
    // any sharing must come from the module method itself.
    return provideInstance(module);
  }
}
