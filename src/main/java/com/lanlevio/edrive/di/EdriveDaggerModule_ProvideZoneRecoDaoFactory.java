/*
 * Supplies the ZoneRecoDao from EdriveDaggerModule.provideZoneRecoDao by chaining get(),
 * provideInstance and the proxy method, which calls the module.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.zonereco.sql.ZoneRecoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideZoneRecoDaoFactory implements Factory<ZoneRecoDao> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideZoneRecoDaoFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  public static EdriveDaggerModule_ProvideZoneRecoDaoFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideZoneRecoDaoFactory(module);
  }

  public static ZoneRecoDao provideInstance(EdriveDaggerModule module) {
    return proxyProvideZoneRecoDao(module);
  }

  public static ZoneRecoDao proxyProvideZoneRecoDao(EdriveDaggerModule instance) {
    // A null dao from the module makes this throw a NullPointerException with the given message,
    // so get() never hands a null ZoneRecoDao to its caller.
    return Preconditions.checkNotNull(instance.provideZoneRecoDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ZoneRecoDao get() {
    return provideInstance(module);
  }
}
