/*
 * Supplies the module's DuesDao through the Factory interface. get forwards to provideInstance,
 * which forwards to proxyProvideDuesDao, where the module method is called with no arguments on
 * every request.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.dues.sql.DuesDao;

public final class ChronoDriveDaggerModule_ProvideDuesDaoFactory implements Factory<DuesDao> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideDuesDaoFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public DuesDao get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideDuesDaoFactory create(ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideDuesDaoFactory(module);
  }

  public static DuesDao provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideDuesDao(module);
  }

  public static DuesDao proxyProvideDuesDao(ChronoDriveDaggerModule instance) {
    // A null DuesDao from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideDuesDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
