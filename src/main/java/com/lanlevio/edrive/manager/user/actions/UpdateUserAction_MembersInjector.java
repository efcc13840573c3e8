/*
 * Dagger members injector for UpdateUserAction, holding one provider for each of its nine
 * dependencies. injectMembers sets the three BaseAction fields through BaseAction_MembersInjector,
 * then assigns context and the five manager fields directly. UpdateUserAction's constructor asks
 * the component to inject it, and every value is fetched from its provider at that moment, not
 * when this injector is built.
 */
package com.lanlevio.edrive.manager.user.actions;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateUserAction_MembersInjector implements MembersInjector<UpdateUserAction> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TopCartManager> topCartManagerProvider;

  private final Provider<CartManager> cartManagerProvider;

  private final Provider<OrdersManager> ordersManagerProvider;

  private final Provider<ListsManager> listsManagerProvider;

  private final Provider<ShelvesManager> shelvesManagerProvider;

  /**
   * The parameter order must match create and the generated component code, because every
   * parameter shares the Provider type and a swap of two same-typed slots would still compile.
   */
  public UpdateUserAction_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Context> contextProvider,
      Provider<TopCartManager> topCartManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<OrdersManager> ordersManagerProvider,
      Provider<ListsManager> listsManagerProvider,
      Provider<ShelvesManager> shelvesManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.contextProvider = contextProvider;
    this.topCartManagerProvider = topCartManagerProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.ordersManagerProvider = ordersManagerProvider;
    this.listsManagerProvider = listsManagerProvider;
    this.shelvesManagerProvider = shelvesManagerProvider;
  }

  /**
   * Static factory for the component code. It only wraps the providers, so nothing is resolved
   * until injectMembers runs.
   */
  public static MembersInjector<UpdateUserAction> create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Context> contextProvider,
      Provider<TopCartManager> topCartManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<OrdersManager> ordersManagerProvider,
      Provider<ListsManager> listsManagerProvider,
      Provider<ShelvesManager> shelvesManagerProvider) {
    return new UpdateUserAction_MembersInjector(
        userManagerProvider,
        configProvider,
        requestQueueProvider,
        contextProvider,
        topCartManagerProvider,
        cartManagerProvider,
        ordersManagerProvider,
        listsManagerProvider,
        shelvesManagerProvider);
  }

  @Override
  public void injectMembers(UpdateUserAction instance) {
    // Base fields are set first through the shared BaseAction helper, then the subclass fields.
    // Each get() call asks its provider for a value at this point.
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    // These fields are package-visible or protected and in the same package, so they are assigned
    // directly without setters.
    instance.context = contextProvider.get();
    instance.topCartManager = topCartManagerProvider.get();
    instance.cartManager = cartManagerProvider.get();
    instance.ordersManager = ordersManagerProvider.get();
    instance.listsManager = listsManagerProvider.get();
    instance.shelvesManager = shelvesManagerProvider.get();
  }

  /**
   * These static setters let component code set a single field without holding the other
   * providers. Each one assigns the given value directly.
   */
  public static void injectCartManager(UpdateUserAction instance, CartManager cartManager) {
    instance.cartManager = cartManager;
  }

  public static void injectListsManager(UpdateUserAction instance, ListsManager listsManager) {
    instance.listsManager = listsManager;
  }

  public static void injectOrdersManager(UpdateUserAction instance, OrdersManager ordersManager) {
    instance.ordersManager = ordersManager;
  }

  public static void injectShelvesManager(UpdateUserAction instance, ShelvesManager shelvesManager) {
    instance.shelvesManager = shelvesManager;
  }

  public static void injectTopCartManager(UpdateUserAction instance, TopCartManager topCartManager) {
    instance.topCartManager = topCartManager;
  }

  /**
   * Sets only context, which perform passes to NetworkUtils.isConnected before any request is
   * started.
   */
  public static void injectContext(UpdateUserAction instance, Context context) {
    instance.context = context;
  }
}
