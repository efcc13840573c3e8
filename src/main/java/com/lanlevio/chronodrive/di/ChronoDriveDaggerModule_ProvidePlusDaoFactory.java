/*
 * Supplies a PlusDao by asking the held module for one on every request and rejecting a null
 * result; get, provideInstance and the proxy method form a straight chain that ends in the module
 * call.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.plus.sql.PlusDao;

public final class ChronoDriveDaggerModule_ProvidePlusDaoFactory implements Factory<PlusDao> {
  /**
   * The module that every lookup is delegated to; it is final, so it cannot change after
   * construction.
   */
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvidePlusDaoFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public PlusDao get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvidePlusDaoFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvidePlusDaoFactory(module);
  }

  public static PlusDao provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvidePlusDao(module);
  }

  public static PlusDao proxyProvidePlusDao(ChronoDriveDaggerModule instance) {
    // Throws NullPointerException with the message below when the module returns null, so callers
    // never receive a null PlusDao.
    return Preconditions.checkNotNull(
        instance.providePlusDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
