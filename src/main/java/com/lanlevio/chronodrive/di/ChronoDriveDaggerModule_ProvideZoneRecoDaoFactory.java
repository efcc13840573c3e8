/*
 * Provides ZoneRecoDao from ChronoDriveDaggerModule.provideZoneRecoDao. The chain runs from get to
 * provideInstance to the proxy method, and only the proxy touches the module.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.edrive.manager.zonereco.sql.ZoneRecoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideZoneRecoDaoFactory
    implements Factory<ZoneRecoDao> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideZoneRecoDaoFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public ZoneRecoDao get() {
    // Each call asks the module for a DAO again; this object holds none.
    return provideInstance(module);
  }

  public static ZoneRecoDao provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideZoneRecoDao(module);
  }

  public static ChronoDriveDaggerModule_ProvideZoneRecoDaoFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideZoneRecoDaoFactory(module);
  }

  public static ZoneRecoDao proxyProvideZoneRecoDao(ChronoDriveDaggerModule instance) {
    // Throws NullPointerException with this message when the module's provideZoneRecoDao yields
    // null.
    return Preconditions.checkNotNull(
        instance.provideZoneRecoDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
