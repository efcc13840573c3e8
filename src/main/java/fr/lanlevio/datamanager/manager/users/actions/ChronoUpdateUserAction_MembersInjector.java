/*
 * Fills the dependency fields of a ChronoUpdateUserAction from twelve providers. The constructor
 * or create stores one provider per field, and nothing is resolved until injectMembers runs.
 * injectMembers asks each provider for a value and writes it into the given instance. It sets the
 * three fields owned by the base action first, through BaseAction_MembersInjector, then the nine
 * declared on this action, through the static setters below. No value is checked, so whatever a
 * provider returns, null included, ends up in the field.
 */
package fr.lanlevio.datamanager.manager.users.actions;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.dues.DuesManager;
import fr.lanlevio.datamanager.manager.plus.PlusManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.xmlcat.XmlCatManager;

import javax.inject.Provider;

public final class ChronoUpdateUserAction_MembersInjector implements MembersInjector<ChronoUpdateUserAction> {
  /**
   * Providers are kept instead of values, so each injectMembers call asks them again. Whether that
   * yields a fresh or a shared object depends on how each provider is bound.
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TopCartManager> topCartManagerProvider;

  private final Provider<CartManager> cartManagerProvider;

  private final Provider<OrdersManager> ordersManagerProvider;

  private final Provider<ListsManager> listsManagerProvider;

  private final Provider<ChronoShelvesManager> shelvesManagerProvider;

  private final Provider<DuesManager> duesManagerProvider;

  private final Provider<PlusManager> plusManagerProvider;

  private final Provider<XmlCatManager> xmlCatManagerProvider;

  /**
   * Only stores the providers and never calls them. A null provider goes unnoticed here and fails
   * later as a NullPointerException on get inside injectMembers.
   */
  public ChronoUpdateUserAction_MembersInjector(
      Provider<UserManager> userManagerProvider, Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider, Provider<Context> contextProvider,
      Provider<TopCartManager> topCartManagerProvider, Provider<CartManager> cartManagerProvider,
      Provider<OrdersManager> ordersManagerProvider, Provider<ListsManager> listsManagerProvider,
      Provider<ChronoShelvesManager> shelvesManagerProvider,
      Provider<DuesManager> duesManagerProvider, Provider<PlusManager> plusManagerProvider,
      Provider<XmlCatManager> xmlCatManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.contextProvider = contextProvider;
    this.topCartManagerProvider = topCartManagerProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.ordersManagerProvider = ordersManagerProvider;
    this.listsManagerProvider = listsManagerProvider;
    this.shelvesManagerProvider = shelvesManagerProvider;
    this.duesManagerProvider = duesManagerProvider;
    this.plusManagerProvider = plusManagerProvider;
    this.xmlCatManagerProvider = xmlCatManagerProvider;
  }

  /**
   * Static factory that only forwards to the constructor, with the arguments in the same order.
   */
  public static MembersInjector<ChronoUpdateUserAction> create(
      Provider<UserManager> userManagerProvider, Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider, Provider<Context> contextProvider,
      Provider<TopCartManager> topCartManagerProvider, Provider<CartManager> cartManagerProvider,
      Provider<OrdersManager> ordersManagerProvider, Provider<ListsManager> listsManagerProvider,
      Provider<ChronoShelvesManager> shelvesManagerProvider,
      Provider<DuesManager> duesManagerProvider, Provider<PlusManager> plusManagerProvider,
      Provider<XmlCatManager> xmlCatManagerProvider) {
    return new ChronoUpdateUserAction_MembersInjector(userManagerProvider, configProvider, requestQueueProvider, contextProvider, topCartManagerProvider, cartManagerProvider, ordersManagerProvider, listsManagerProvider, shelvesManagerProvider, duesManagerProvider, plusManagerProvider, xmlCatManagerProvider);
  }

  @Override
  public void injectMembers(ChronoUpdateUserAction instance) {
    // Base-class fields are set first, through the base action's own injector, so its setters and
    // not this class decide how those fields are written.
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    // From here on the fields declared on ChronoUpdateUserAction are set one by one. If a provider
    // throws, every field after it stays unset.
    injectContext(instance, contextProvider.get());
    injectTopCartManager(instance, topCartManagerProvider.get());
    injectCartManager(instance, cartManagerProvider.get());
    injectOrdersManager(instance, ordersManagerProvider.get());
    injectListsManager(instance, listsManagerProvider.get());
    injectShelvesManager(instance, shelvesManagerProvider.get());
    injectDuesManager(instance, duesManagerProvider.get());
    injectPlusManager(instance, plusManagerProvider.get());
    injectXmlCatManager(instance, xmlCatManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be reachable from this package. The same holds
   * for every setter below, and each can be called alone to set one field.
   */
  public static void injectContext(ChronoUpdateUserAction instance, Context context) {
    instance.context = context;
  }

  public static void injectTopCartManager(ChronoUpdateUserAction instance,
      TopCartManager topCartManager) {
    instance.topCartManager = topCartManager;
  }

  public static void injectCartManager(ChronoUpdateUserAction instance, CartManager cartManager) {
    instance.cartManager = cartManager;
  }

  public static void injectOrdersManager(ChronoUpdateUserAction instance,
      OrdersManager ordersManager) {
    instance.ordersManager = ordersManager;
  }

  public static void injectListsManager(ChronoUpdateUserAction instance,
      ListsManager listsManager) {
    instance.listsManager = listsManager;
  }

  public static void injectShelvesManager(ChronoUpdateUserAction instance,
      ChronoShelvesManager shelvesManager) {
    instance.shelvesManager = shelvesManager;
  }

  public static void injectDuesManager(ChronoUpdateUserAction instance, DuesManager duesManager) {
    instance.duesManager = duesManager;
  }

  public static void injectPlusManager(ChronoUpdateUserAction instance, PlusManager plusManager) {
    instance.plusManager = plusManager;
  }

  public static void injectXmlCatManager(ChronoUpdateUserAction instance,
      XmlCatManager xmlCatManager) {
    instance.xmlCatManager = xmlCatManager;
  }
}
