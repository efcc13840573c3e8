/*
 * Injects the ShelvesManager and TagManager fields of a SearchMenuTabletFragment. The providers
 * are stored when the injector is built, and each injectMembers call asks both providers for a
 * value and writes it straight into the fragment's package-visible fields.
 */
package com.lanlevio.chronodrive.main.search;

import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class SearchMenuTabletFragment_MembersInjector implements MembersInjector<SearchMenuTabletFragment> {
  private final Provider<ShelvesManager> shelvesManagerProvider;

  private final Provider<TagManager> mTagManagerProvider;

  public SearchMenuTabletFragment_MembersInjector(Provider<ShelvesManager> shelvesManagerProvider,
      Provider<TagManager> mTagManagerProvider) {
    this.shelvesManagerProvider = shelvesManagerProvider;
    this.mTagManagerProvider = mTagManagerProvider;
  }

  public static MembersInjector<SearchMenuTabletFragment> create(
      Provider<ShelvesManager> shelvesManagerProvider, Provider<TagManager> mTagManagerProvider) {
    return new SearchMenuTabletFragment_MembersInjector(shelvesManagerProvider, mTagManagerProvider);
  }

  /**
   * ShelvesManager is resolved and assigned before TagManager. If the second get() throws, the
   * first field stays set.
   */
  @Override
  public void injectMembers(SearchMenuTabletFragment instance) {
    injectShelvesManager(instance, shelvesManagerProvider.get());
    injectMTagManager(instance, mTagManagerProvider.get());
  }

  public static void injectShelvesManager(SearchMenuTabletFragment instance,
      ShelvesManager shelvesManager) {
    instance.shelvesManager = shelvesManager;
  }

  public static void injectMTagManager(SearchMenuTabletFragment instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }
}
