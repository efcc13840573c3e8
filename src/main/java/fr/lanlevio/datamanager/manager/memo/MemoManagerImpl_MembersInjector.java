/*
 * Assigns the shelves manager and configuration fields of an existing MemoManagerImpl from two
 * providers. injectMembers takes one value from each provider and writes it through the static
 * setters, which set the package-visible fields directly.
 */
package fr.lanlevio.datamanager.manager.memo;

import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.globals.ChronoConfig;

import javax.inject.Provider;

public final class MemoManagerImpl_MembersInjector implements MembersInjector<MemoManagerImpl> {
  private final Provider<ShelvesManager> mShelvesManagerProvider;
  private final Provider<ChronoConfig> mConfigProvider;

  public MemoManagerImpl_MembersInjector(
      Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<ChronoConfig> mConfigProvider) {
    this.mShelvesManagerProvider = mShelvesManagerProvider;
    this.mConfigProvider = mConfigProvider;
  }

  @Override
  public void injectMembers(MemoManagerImpl instance) {
    // The configuration must be in place before getChronoService first builds the REST adapter
    // from its memo base URL.
    injectMShelvesManager(instance, mShelvesManagerProvider.get());
    injectMConfig(instance, mConfigProvider.get());
  }

  public static MembersInjector<MemoManagerImpl> create(
      Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<ChronoConfig> mConfigProvider) {
    return new MemoManagerImpl_MembersInjector(mShelvesManagerProvider, mConfigProvider);
  }

  public static void injectMShelvesManager(
      MemoManagerImpl instance, ShelvesManager mShelvesManager) {
    instance.mShelvesManager = mShelvesManager;
  }

  public static void injectMConfig(
      MemoManagerImpl instance, ChronoConfig mConfig) {
    instance.mConfig = mConfig;
  }
}
