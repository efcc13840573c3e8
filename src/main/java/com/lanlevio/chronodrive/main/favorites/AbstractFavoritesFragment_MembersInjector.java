/*
 * Fills the three @Inject fields of AbstractFavoritesFragment, using the Dagger MembersInjector
 * interface. Each injectMembers call takes one value from each provider, in the order top cart
 * manager, lists manager, parcelable list manager. It assigns each value through a static setter
 * that writes the package-private field. The fragment's onCreate reads the parcelable list manager
 * right after injection, so that field must be set by then, and the two managers are used later by
 * the loaders.
 */
package com.lanlevio.chronodrive.main.favorites;

import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.topcart.TopCartManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractFavoritesFragment_MembersInjector implements MembersInjector<AbstractFavoritesFragment> {
  /**
   * One provider is kept for each injected field, and each provider is asked again on every
   * injectMembers call.
   */
  private final Provider<TopCartManager> topCartManagerProvider;

  private final Provider<ListsManager> listsManagerProvider;

  private final Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider;

  public AbstractFavoritesFragment_MembersInjector(Provider<TopCartManager> topCartManagerProvider,
      Provider<ListsManager> listsManagerProvider,
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    this.topCartManagerProvider = topCartManagerProvider;
    this.listsManagerProvider = listsManagerProvider;
    this.parcelableArrayListManagerProvider = parcelableArrayListManagerProvider;
  }

  /**
   * Factory that wraps the three providers; it does the same as calling the constructor.
   */
  public static MembersInjector<AbstractFavoritesFragment> create(
      Provider<TopCartManager> topCartManagerProvider, Provider<ListsManager> listsManagerProvider,
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    return new AbstractFavoritesFragment_MembersInjector(topCartManagerProvider, listsManagerProvider, parcelableArrayListManagerProvider);
  }

  @Override
  public void injectMembers(AbstractFavoritesFragment instance) {
    // If a provider's get() throws, the fields after it in this sequence stay unset.
    injectTopCartManager(instance, topCartManagerProvider.get());
    injectListsManager(instance, listsManagerProvider.get());
    injectParcelableArrayListManager(instance, parcelableArrayListManagerProvider.get());
  }

  /**
   * Each static setter writes one field and can be used alone for an instance of any concrete
   * subclass.
   */
  public static void injectTopCartManager(AbstractFavoritesFragment instance,
      TopCartManager topCartManager) {
    instance.topCartManager = topCartManager;
  }

  public static void injectListsManager(AbstractFavoritesFragment instance,
      ListsManager listsManager) {
    instance.listsManager = listsManager;
  }

  public static void injectParcelableArrayListManager(AbstractFavoritesFragment instance,
      ParcelableArrayListManager parcelableArrayListManager) {
    instance.parcelableArrayListManager = parcelableArrayListManager;
  }
}
