/*
 * Injects ChronoApplication's two @Inject fields. One Provider is held per field, and
 * injectMembers calls get() on each and assigns the result straight to the package-private field,
 * which requires this class to live in the same package.
 */
package com.lanlevio.chronodrive;

import com.lanlevio.chronodrive.globals.application.ApplicationLifecycleManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.synchro.ChronoSyncServiceManager;

import javax.inject.Provider;

public final class ChronoApplication_MembersInjector implements MembersInjector<ChronoApplication> {
  private final Provider<ChronoSyncServiceManager> mSyncServiceManagerProvider;

  private final Provider<ApplicationLifecycleManager> mApplicationLifecycleManagerProvider;

  public ChronoApplication_MembersInjector(
      Provider<ChronoSyncServiceManager> mSyncServiceManagerProvider,
      Provider<ApplicationLifecycleManager> mApplicationLifecycleManagerProvider) {
    this.mSyncServiceManagerProvider = mSyncServiceManagerProvider;
    this.mApplicationLifecycleManagerProvider = mApplicationLifecycleManagerProvider;
  }

  /**
   * Static factory; it only stores the providers and resolves nothing until injectMembers runs.
   */
  public static MembersInjector<ChronoApplication> create(
      Provider<ChronoSyncServiceManager> mSyncServiceManagerProvider,
      Provider<ApplicationLifecycleManager> mApplicationLifecycleManagerProvider) {
    return new ChronoApplication_MembersInjector(mSyncServiceManagerProvider, mApplicationLifecycleManagerProvider);
  }

  @Override
  public void injectMembers(ChronoApplication instance) {
    // Each injection calls get() again, so whether instances are shared depends on how the
    // providers are scoped.
    injectMSyncServiceManager(instance, mSyncServiceManagerProvider.get());
    injectMApplicationLifecycleManager(instance, mApplicationLifecycleManagerProvider.get());
  }

  /**
   * Static so a caller can set one field directly; the value is assigned without a null check.
   */
  public static void injectMSyncServiceManager(ChronoApplication instance,
      ChronoSyncServiceManager mSyncServiceManager) {
    instance.mSyncServiceManager = mSyncServiceManager;
  }

  public static void injectMApplicationLifecycleManager(ChronoApplication instance,
      ApplicationLifecycleManager mApplicationLifecycleManager) {
    instance.mApplicationLifecycleManager = mApplicationLifecycleManager;
  }
}
