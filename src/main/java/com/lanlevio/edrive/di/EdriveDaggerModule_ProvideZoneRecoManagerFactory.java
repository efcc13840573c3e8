/*
 * Builds the ZoneRecoManager from EdriveDaggerModule.provideZoneRecoManager, which needs a
 * ShelvesManager. get() pulls a ShelvesManager from its provider and passes it, with the module,
 * down to the proxy. The proxy calls the module with that manager and null-checks the result.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EdriveDaggerModule_ProvideZoneRecoManagerFactory implements Factory<ZoneRecoManager> {
  private final EdriveDaggerModule module;

  /**
   * Held as a Provider rather than a ShelvesManager, so the manager is fetched at each get()
   * instead of when this factory is built.
   */
  private final Provider<ShelvesManager> shelvesManagerProvider;

  public EdriveDaggerModule_ProvideZoneRecoManagerFactory(EdriveDaggerModule module,
      Provider<ShelvesManager> shelvesManagerProvider) {
    this.module = module;
    this.shelvesManagerProvider = shelvesManagerProvider;
  }

  public static EdriveDaggerModule_ProvideZoneRecoManagerFactory create(EdriveDaggerModule module,
      Provider<ShelvesManager> shelvesManagerProvider) {
    return new EdriveDaggerModule_ProvideZoneRecoManagerFactory(module, shelvesManagerProvider);
  }

  public static ZoneRecoManager provideInstance(EdriveDaggerModule module,
      Provider<ShelvesManager> shelvesManagerProvider) {
    return proxyProvideZoneRecoManager(module, shelvesManagerProvider.get());
  }

  public static ZoneRecoManager proxyProvideZoneRecoManager(EdriveDaggerModule instance,
      ShelvesManager shelvesManager) {
    // The module receives whatever ShelvesManager the provider returned on this call; the proxy
    // itself does not check that argument for null.
    return Preconditions.checkNotNull(instance.provideZoneRecoManager(shelvesManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ZoneRecoManager get() {
    return provideInstance(module, shelvesManagerProvider);
  }
}
