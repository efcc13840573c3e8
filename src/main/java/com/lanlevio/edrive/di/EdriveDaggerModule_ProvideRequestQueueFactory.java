/*
 * Exposes the Volley RequestQueue from EdriveDaggerModule.provideRequestQueue() as a Dagger
 * Factory, forwarding each request to the module and throwing NullPointerException if it yields
 * null.
 */
package com.lanlevio.edrive.di;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideRequestQueueFactory
    implements Factory<RequestQueue> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideRequestQueueFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public RequestQueue get() {
    // Whether callers share a single RequestQueue depends on provideRequestQueue(); this get()
    // simply calls it each time.
    return Preconditions.checkNotNull(
        module.provideRequestQueue(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EdriveDaggerModule_ProvideRequestQueueFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideRequestQueueFactory(module);
  }

  public static RequestQueue provideInstance(EdriveDaggerModule module) {
    return proxyProvideRequestQueue(module);
  }

  /** Proxies {@link EdriveDaggerModule#provideRequestQueue()}. */
  public static RequestQueue proxyProvideRequestQueue(EdriveDaggerModule instance) {
    // Static counterpart of get(), with the same message on a null result.
    return Preconditions.checkNotNull(
        instance.provideRequestQueue(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
