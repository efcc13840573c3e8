/*
 * Dagger members injector that assigns a ShelvesManager to a SmartFinderParser's package-private
 * field, the only member it sets.
 */
package fr.lanlevio.datamanager.manager.search.parsers;

import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmartFinderParser_MembersInjector implements MembersInjector<SmartFinderParser> {
  private final Provider<ShelvesManager> mShelvesManagerProvider;

  public SmartFinderParser_MembersInjector(Provider<ShelvesManager> mShelvesManagerProvider) {
    this.mShelvesManagerProvider = mShelvesManagerProvider;
  }

  public static MembersInjector<SmartFinderParser> create(
      Provider<ShelvesManager> mShelvesManagerProvider) {
    return new SmartFinderParser_MembersInjector(mShelvesManagerProvider);
  }

  @Override
  public void injectMembers(SmartFinderParser instance) {
    // Fetches a value from the provider on every call; whether it is shared depends on the
    // provider's scope.
    injectMShelvesManager(instance, mShelvesManagerProvider.get());
  }

  public static void injectMShelvesManager(SmartFinderParser instance,
      ShelvesManager mShelvesManager) {
    // The direct field write works because this class sits in the same package as
    // SmartFinderParser.
    instance.mShelvesManager = mShelvesManager;
  }
}
