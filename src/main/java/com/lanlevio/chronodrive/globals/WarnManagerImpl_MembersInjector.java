/*
 * Sets WarnManagerImpl's mContext field from a Context provider. create wraps the provider, and
 * each injectMembers call asks the provider for a Context and passes it to injectMContext, which
 * assigns the field directly.
 */
package com.lanlevio.chronodrive.globals;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class WarnManagerImpl_MembersInjector implements MembersInjector<WarnManagerImpl> {
  private final Provider<Context> mContextProvider;

  public WarnManagerImpl_MembersInjector(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<WarnManagerImpl> create(Provider<Context> mContextProvider) {
    return new WarnManagerImpl_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(WarnManagerImpl instance) {
    injectMContext(instance, mContextProvider.get());
  }

  public static void injectMContext(WarnManagerImpl instance, Context mContext) {
    instance.mContext = mContext;
  }
}
