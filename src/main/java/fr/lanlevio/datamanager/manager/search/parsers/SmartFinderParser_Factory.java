/*
 * Dagger factory that builds a SmartFinderParser and then sets its ShelvesManager from the given
 * provider.
 */
package fr.lanlevio.datamanager.manager.search.parsers;

import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartFinderParser_Factory implements Factory<SmartFinderParser> {
  private final Provider<ShelvesManager> mShelvesManagerProvider;

  public SmartFinderParser_Factory(Provider<ShelvesManager> mShelvesManagerProvider) {
    this.mShelvesManagerProvider = mShelvesManagerProvider;
  }

  @Override
  public SmartFinderParser get() {
    // Each get() creates a new parser and asks the provider for a ShelvesManager again.
    return provideInstance(mShelvesManagerProvider);
  }

  public static SmartFinderParser provideInstance(Provider<ShelvesManager> mShelvesManagerProvider) {
    SmartFinderParser instance = new SmartFinderParser();
    // Overwrites whatever the constructor's own component injection put in the field.
    SmartFinderParser_MembersInjector.injectMShelvesManager(instance, mShelvesManagerProvider.get());
    return instance;
  }

  public static SmartFinderParser_Factory create(Provider<ShelvesManager> mShelvesManagerProvider) {
    return new SmartFinderParser_Factory(mShelvesManagerProvider);
  }

  /**
   * Runs only the constructor, so the field holds just what that component injection set.
   */
  public static SmartFinderParser newSmartFinderParser() {
    return new SmartFinderParser();
  }
}
