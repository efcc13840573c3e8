/*
 * Builds TopInjectCategoryHolder instances for Dagger. Each get() calls provideInstance, which
 * creates a new holder with the no-arg constructor and then sets its mContext through the members
 * injector. create wraps a Context provider in a factory. newTopInjectCategoryHolder only
 * constructs a holder and leaves mContext unset.
 */
package com.lanlevio.chronodrive.main.shelve.holder;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopInjectCategoryHolder_Factory implements Factory<TopInjectCategoryHolder> {
  private final Provider<Context> mContextProvider;

  public TopInjectCategoryHolder_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public TopInjectCategoryHolder get() {
    return provideInstance(mContextProvider);
  }

  public static TopInjectCategoryHolder provideInstance(Provider<Context> mContextProvider) {
    TopInjectCategoryHolder instance = new TopInjectCategoryHolder();
    // The Context is resolved on every call, so each holder gets whatever the provider returns at
    // that moment.
    TopInjectCategoryHolder_MembersInjector.injectMContext(instance, mContextProvider.get());
    return instance;
  }

  public static TopInjectCategoryHolder_Factory create(Provider<Context> mContextProvider) {
    return new TopInjectCategoryHolder_Factory(mContextProvider);
  }

  /** Proxies {@link TopInjectCategoryHolder#TopInjectCategoryHolder()}. */
  public static TopInjectCategoryHolder newTopInjectCategoryHolder() {
    return new TopInjectCategoryHolder();
  }
}
