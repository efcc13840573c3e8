/*
 * Lets Dagger fetch a SQLRequest by calling EdriveDaggerModule.provideSQLRequest(), either on a
 * stored module or on one passed to the static helpers, always rejecting a null result.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.db.SQLRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideSQLRequestFactory implements Factory<SQLRequest> {
  /**
   * The only field; the factory holds no SQLRequest of its own.
   */
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideSQLRequestFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public SQLRequest get() {
    // Non-null results pass through unchanged; null ends in NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideSQLRequest(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EdriveDaggerModule_ProvideSQLRequestFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideSQLRequestFactory(module);
  }

  public static SQLRequest provideInstance(EdriveDaggerModule module) {
    // Goes through proxyProvideSQLRequest.
    return proxyProvideSQLRequest(module);
  }

  /** Proxies {@link EdriveDaggerModule#provideSQLRequest()}. */
  public static SQLRequest proxyProvideSQLRequest(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSQLRequest(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
