/*
 * Sets the four injected manager fields of EmptySearchFragment from providers held since
 * construction. injectMembers asks each provider once per call, in field order, and hands the
 * value to a static setter; each setter can also be used alone to set one field. The fields are
 * written directly, which works because they are package-private and this class shares their
 * package.
 */
package com.lanlevio.chronodrive.main.search;

import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;

import javax.inject.Provider;

public final class EmptySearchFragment_MembersInjector
    implements MembersInjector<EmptySearchFragment> {
  private final Provider<TagManager> mTagManagerProvider;

  private final Provider<ZoneRecoManager> zoneRecoManagerProvider;

  private final Provider<ShelvesManager> shelvesManagerProvider;

  private final Provider<DeepLinkingManager> deepLinkingManagerProvider;

  public EmptySearchFragment_MembersInjector(Provider<TagManager> mTagManagerProvider,
      Provider<ZoneRecoManager> zoneRecoManagerProvider,
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<DeepLinkingManager> deepLinkingManagerProvider) {
    this.mTagManagerProvider = mTagManagerProvider;
    this.zoneRecoManagerProvider = zoneRecoManagerProvider;
    this.shelvesManagerProvider = shelvesManagerProvider;
    this.deepLinkingManagerProvider = deepLinkingManagerProvider;
  }

  /**
   * Same as calling the constructor; returns a new injector each time.
   */
  public static MembersInjector<EmptySearchFragment> create(
      Provider<TagManager> mTagManagerProvider,
      Provider<ZoneRecoManager> zoneRecoManagerProvider,
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<DeepLinkingManager> deepLinkingManagerProvider) {
    return new EmptySearchFragment_MembersInjector(mTagManagerProvider, zoneRecoManagerProvider, shelvesManagerProvider, deepLinkingManagerProvider);
  }

  @Override
  public void injectMembers(EmptySearchFragment instance) {
    // Each call asks the providers again, so whether fragments share one manager depends on how
    // each provider is scoped, not on this class.
    injectMTagManager(instance, mTagManagerProvider.get());
    injectZoneRecoManager(instance, zoneRecoManagerProvider.get());
    injectShelvesManager(instance, shelvesManagerProvider.get());
    injectDeepLinkingManager(instance, deepLinkingManagerProvider.get());
  }

  /**
   * Overwrites any value already in the field; a null argument is stored as is.
   */
  public static void injectMTagManager(EmptySearchFragment instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }

  public static void injectZoneRecoManager(EmptySearchFragment instance,
      ZoneRecoManager zoneRecoManager) {
    instance.zoneRecoManager = zoneRecoManager;
  }

  public static void injectShelvesManager(EmptySearchFragment instance,
      ShelvesManager shelvesManager) {
    instance.shelvesManager = shelvesManager;
  }

  public static void injectDeepLinkingManager(EmptySearchFragment instance,
      DeepLinkingManager deepLinkingManager) {
    instance.deepLinkingManager = deepLinkingManager;
  }
}
