/*
 * Produces a Volley RequestQueue by obtaining a Context from its provider and handing it to the
 * module's provideRequestQueue, then null-checks the returned queue. Both dependencies are fixed
 * at construction, but the Context itself is resolved on each get.
 */
package fr.lanlevio.datamanager.di;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataManagerOverridableModule_ProvideRequestQueueFactory implements Factory<RequestQueue> {
  private final DataManagerOverridableModule module;

  private final Provider<Context> contextProvider;

  public DataManagerOverridableModule_ProvideRequestQueueFactory(DataManagerOverridableModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RequestQueue get() {
    return provideInstance(module, contextProvider);
  }

  public static RequestQueue provideInstance(DataManagerOverridableModule module,
      Provider<Context> contextProvider) {
    // The provider is resolved before the module call, so an exception from contextProvider.get
    // prevents provideRequestQueue from running.
    return proxyProvideRequestQueue(module, contextProvider.get());
  }

  public static DataManagerOverridableModule_ProvideRequestQueueFactory create(
      DataManagerOverridableModule module, Provider<Context> contextProvider) {
    return new DataManagerOverridableModule_ProvideRequestQueueFactory(module, contextProvider);
  }

  public static RequestQueue proxyProvideRequestQueue(DataManagerOverridableModule instance,
      Context context) {
    // A null queue from the module is reported here as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRequestQueue(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
