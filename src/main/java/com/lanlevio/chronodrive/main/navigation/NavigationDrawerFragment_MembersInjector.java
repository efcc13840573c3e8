/*
 * Fills eleven fields of a NavigationDrawerFragment with managers, configuration and a
 * LocalBroadcastManager taken from Providers. The constructor and create keep one Provider per
 * field; injectMembers asks each provider for a value and hands it to the matching static setter
 * in a fixed order. Each static setter writes one field and can be called alone, so those fields
 * must stay non-private in NavigationDrawerFragment's package.
 */
package com.lanlevio.chronodrive.main.navigation;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.search.SearchManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.manager.cart.ChronoCartManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.plus.PlusManager;

import javax.inject.Provider;

public final class NavigationDrawerFragment_MembersInjector implements MembersInjector<NavigationDrawerFragment> {
  /**
   * Each Provider field is final and set once in the constructor; the providers themselves are
   * kept, not their values, so each injection asks again.
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<StoreManager> storeManagerProvider;

  private final Provider<OrdersManager> ordersManagerProvider;

  private final Provider<PlusManager> plusManagerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<ChronoCartManager> cartManagerProvider;

  private final Provider<TagManager> tagManagerProvider;

  private final Provider<ChronoConfig> configProvider;

  private final Provider<DeepLinkingManager> deepLinkingManagerProvider;

  private final Provider<ShelvesManager> shelvesManagerProvider;

  /**
   * Each argument is stored unchanged; the providers are asked for values only when injectMembers
   * runs, not here.
   */
  public NavigationDrawerFragment_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<StoreManager> storeManagerProvider,
      Provider<OrdersManager> ordersManagerProvider,
      Provider<PlusManager> plusManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<ChronoCartManager> cartManagerProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<ChronoConfig> configProvider,
      Provider<DeepLinkingManager> deepLinkingManagerProvider,
      Provider<ShelvesManager> shelvesManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.storeManagerProvider = storeManagerProvider;
    this.ordersManagerProvider = ordersManagerProvider;
    this.plusManagerProvider = plusManagerProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.tagManagerProvider = tagManagerProvider;
    this.configProvider = configProvider;
    this.deepLinkingManagerProvider = deepLinkingManagerProvider;
    this.shelvesManagerProvider = shelvesManagerProvider;
  }

  /**
   * Passes its eleven providers to the constructor in the same order; since each has its own type,
   * a swapped pair fails to compile.
   */
  public static MembersInjector<NavigationDrawerFragment> create(
      Provider<UserManager> userManagerProvider,
      Provider<StoreManager> storeManagerProvider,
      Provider<OrdersManager> ordersManagerProvider,
      Provider<PlusManager> plusManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<ChronoCartManager> cartManagerProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<ChronoConfig> configProvider,
      Provider<DeepLinkingManager> deepLinkingManagerProvider,
      Provider<ShelvesManager> shelvesManagerProvider) {
    return new NavigationDrawerFragment_MembersInjector(userManagerProvider, storeManagerProvider, ordersManagerProvider, plusManagerProvider, localBroadcastManagerProvider, searchManagerProvider, cartManagerProvider, tagManagerProvider, configProvider, deepLinkingManagerProvider, shelvesManagerProvider);
  }

  /**
   * Calls get on every provider each time, so a provider that builds new objects gives each
   * injected fragment its own copy. If one get call throws, the fields set before it keep their
   * new values and the later ones keep their old ones.
   */
  @Override
  public void injectMembers(NavigationDrawerFragment instance) {
    // userManager is assigned first and shelvesManager last; code in the fragment that reads these
    // fields must run after injectMembers returns.
    injectUserManager(instance, userManagerProvider.get());
    injectStoreManager(instance, storeManagerProvider.get());
    injectOrdersManager(instance, ordersManagerProvider.get());
    injectPlusManager(instance, plusManagerProvider.get());
    injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    injectSearchManager(instance, searchManagerProvider.get());
    // The provider named cartManagerProvider supplies a ChronoCartManager, stored in the
    // fragment's cartManager field.
    injectCartManager(instance, cartManagerProvider.get());
    injectTagManager(instance, tagManagerProvider.get());
    injectConfig(instance, configProvider.get());
    injectDeepLinkingManager(instance, deepLinkingManagerProvider.get());
    injectShelvesManager(instance, shelvesManagerProvider.get());
  }

  /**
   * Overwrites any value already in the field with no check, so a null argument is stored as is.
   */
  public static void injectUserManager(NavigationDrawerFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectStoreManager(NavigationDrawerFragment instance, StoreManager storeManager) {
    instance.storeManager = storeManager;
  }

  public static void injectOrdersManager(NavigationDrawerFragment instance,
      OrdersManager ordersManager) {
    instance.ordersManager = ordersManager;
  }

  public static void injectPlusManager(NavigationDrawerFragment instance, PlusManager plusManager) {
    instance.plusManager = plusManager;
  }

  public static void injectLocalBroadcastManager(NavigationDrawerFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectSearchManager(NavigationDrawerFragment instance,
      SearchManager searchManager) {
    instance.searchManager = searchManager;
  }

  public static void injectCartManager(NavigationDrawerFragment instance,
      ChronoCartManager cartManager) {
    instance.cartManager = cartManager;
  }

  public static void injectTagManager(NavigationDrawerFragment instance, TagManager tagManager) {
    instance.tagManager = tagManager;
  }

  public static void injectConfig(NavigationDrawerFragment instance, ChronoConfig config) {
    instance.config = config;
  }

  public static void injectDeepLinkingManager(NavigationDrawerFragment instance,
      DeepLinkingManager deepLinkingManager) {
    instance.deepLinkingManager = deepLinkingManager;
  }

  public static void injectShelvesManager(NavigationDrawerFragment instance,
      ShelvesManager shelvesManager) {
    instance.shelvesManager = shelvesManager;
  }
}
