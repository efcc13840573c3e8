/*
 * Provides a Volley RequestQueue from the module, routing each get call through provideInstance
 * and the proxy method to provideRequestQueue.
 */
package com.lanlevio.chronodrive.di;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideRequestQueueFactory implements Factory<RequestQueue> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideRequestQueueFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public RequestQueue get() {
    // Whether callers share one queue depends on the module, since nothing is stored here.
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideRequestQueueFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideRequestQueueFactory(module);
  }

  public static RequestQueue provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideRequestQueue(module);
  }

  public static RequestQueue proxyProvideRequestQueue(ChronoDriveDaggerModule instance) {
    // checkNotNull throws NullPointerException with the given message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideRequestQueue(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
