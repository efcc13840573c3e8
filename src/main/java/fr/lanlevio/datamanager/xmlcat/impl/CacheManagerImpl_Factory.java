/*
 * Dagger factory for CacheManagerImpl. The instance method `get` and the static `provideInstance`
 * resolve the Context provider and build the manager from it. `newCacheManagerImpl` builds one
 * from a Context already in hand, and `create` wraps a provider in a new factory.
 */
package fr.lanlevio.datamanager.xmlcat.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheManagerImpl_Factory implements Factory<CacheManagerImpl> {
  private final Provider<Context> contextProvider;

  public CacheManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheManagerImpl get() {
    return provideInstance(contextProvider);
  }

  public static CacheManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new CacheManagerImpl_Factory(contextProvider);
  }

  public static CacheManagerImpl newCacheManagerImpl(Context context) {
    return new CacheManagerImpl(context);
  }

  public static CacheManagerImpl provideInstance(Provider<Context> contextProvider) {
    // Nothing is cached here, so every `get` call asks the provider again and returns a distinct
    // CacheManagerImpl.
    return new CacheManagerImpl(contextProvider.get());
  }
}
