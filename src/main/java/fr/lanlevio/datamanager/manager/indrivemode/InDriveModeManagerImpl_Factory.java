/*
 * Creates InDriveModeManagerImpl instances from a Context provider and a UserManager provider. get
 * and provideInstance build the object with the context, then set mUserManager from its provider,
 * so that field ends up holding the provider's value. newInDriveModeManagerImpl runs the
 * constructor only.
 */
package fr.lanlevio.datamanager.manager.indrivemode;

import android.content.Context;

import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InDriveModeManagerImpl_Factory implements Factory<InDriveModeManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<UserManager> mUserManagerProvider;

  public InDriveModeManagerImpl_Factory(
      Provider<Context> contextProvider, Provider<UserManager> mUserManagerProvider) {
    this.contextProvider = contextProvider;
    this.mUserManagerProvider = mUserManagerProvider;
  }

  @Override
  public InDriveModeManagerImpl get() {  
    return provideInstance(contextProvider, mUserManagerProvider);
  }

  public static InDriveModeManagerImpl provideInstance(
      Provider<Context> contextProvider, Provider<UserManager> mUserManagerProvider) {
    // Each get() builds a new instance; this factory keeps no shared one.
    InDriveModeManagerImpl instance = new InDriveModeManagerImpl(contextProvider.get());
    InDriveModeManagerImpl_MembersInjector.injectMUserManager(instance, mUserManagerProvider.get());
    return instance;
  }

  public static InDriveModeManagerImpl_Factory create(
      Provider<Context> contextProvider, Provider<UserManager> mUserManagerProvider) {
    return new InDriveModeManagerImpl_Factory(contextProvider, mUserManagerProvider);
  }

  /** Proxies {@link InDriveModeManagerImpl#InDriveModeManagerImpl(Context)}. */
  public static InDriveModeManagerImpl newInDriveModeManagerImpl(Context context) {
    return new InDriveModeManagerImpl(context);
  }
}
