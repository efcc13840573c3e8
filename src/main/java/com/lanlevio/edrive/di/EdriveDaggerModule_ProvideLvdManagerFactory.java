/*
 * Provides LvdManager objects from EdriveDaggerModule.provideLvdManager. The factory has no
 * Provider fields, so the module method is called without arguments. get() routes through
 * provideInstance and the proxy, which turns a null return into a NullPointerException with a
 * fixed message.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.lvd.LvdManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideLvdManagerFactory implements Factory<LvdManager> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideLvdManagerFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override public LvdManager get() {
    return provideInstance(module);
  }

  public static EdriveDaggerModule_ProvideLvdManagerFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideLvdManagerFactory(module);
  }

  public static LvdManager provideInstance(EdriveDaggerModule module) {
    return proxyProvideLvdManager(module);
  }

  /**
   * Usable with only a module in hand, without a factory instance.
   */
  public static LvdManager proxyProvideLvdManager(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLvdManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
