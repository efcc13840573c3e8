/*
 * Obtains an SQLRequest from the module for injection; the three methods chain get to
 * provideInstance to the proxy, which makes the single module call.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.edrive.db.SQLRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideSQLRequestFactory implements Factory<SQLRequest> {
  /**
   * Module this factory forwards to; final, so the target cannot change after creation.
   */
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideSQLRequestFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public SQLRequest get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideSQLRequestFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideSQLRequestFactory(module);
  }

  public static SQLRequest provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideSQLRequest(module);
  }

  public static SQLRequest proxyProvideSQLRequest(ChronoDriveDaggerModule instance) {
    // Null from provideSQLRequest becomes a NullPointerException here.
    return Preconditions.checkNotNull(
        instance.provideSQLRequest(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
