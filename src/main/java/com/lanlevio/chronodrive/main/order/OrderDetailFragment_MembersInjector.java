/*
 * Assigns the seven injected fields of OrderDetailFragment from seven providers. The constructor,
 * or create, stores one provider per field. injectMembers then calls get() on each provider and
 * passes the result to the matching static inject method, which writes the package-private field
 * directly. Assignment follows the order in which the fragment declares its fields, and every call
 * overwrites all seven fields.
 */
package com.lanlevio.chronodrive.main.order;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.store.StoreManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.orders.ChronoOrdersManager;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class OrderDetailFragment_MembersInjector
    implements MembersInjector<OrderDetailFragment> {
  /**
   * Each provider is final and kept for the injector's lifetime; get() runs once per field on
   * every injectMembers call, so whether two fragments share an instance depends on the provider.
   */
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<ChronoOrdersManager> chronoOrdersManagerProvider;

  private final Provider<StoreManager> storeManagerProvider;

  private final Provider<CartManager> cartManagerProvider;

  private final Provider<WarnManager> warnManagerProvider;

  /**
   * Supplies a CellBuilder.Provider, itself a provider type, whose get the fragment later calls to
   * build its cell config.
   */
  private final Provider<CellBuilder.Provider> cellBuilderProvider;

  private final Provider<ProductCache> productCacheProvider;

  public OrderDetailFragment_MembersInjector(
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<ChronoOrdersManager> chronoOrdersManagerProvider,
      Provider<StoreManager> storeManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<WarnManager> warnManagerProvider,
      Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<ProductCache> productCacheProvider) {
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.chronoOrdersManagerProvider = chronoOrdersManagerProvider;
    this.storeManagerProvider = storeManagerProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.warnManagerProvider = warnManagerProvider;
    this.cellBuilderProvider = cellBuilderProvider;
    this.productCacheProvider = productCacheProvider;
  }

  /**
   * No null checks are made; whatever each provider returns is stored as it is.
   */
  @Override
  public void injectMembers(OrderDetailFragment instance) {
    injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    injectChronoOrdersManager(instance, chronoOrdersManagerProvider.get());
    injectStoreManager(instance, storeManagerProvider.get());
    injectCartManager(instance, cartManagerProvider.get());
    injectWarnManager(instance, warnManagerProvider.get());
    injectCellBuilderProvider(instance, cellBuilderProvider.get());
    injectProductCache(instance, productCacheProvider.get());
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order as the
   * fields.
   */
  public static MembersInjector<OrderDetailFragment> create(
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<ChronoOrdersManager> chronoOrdersManagerProvider,
      Provider<StoreManager> storeManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<WarnManager> warnManagerProvider,
      Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<ProductCache> productCacheProvider) {
    return new OrderDetailFragment_MembersInjector(
        localBroadcastManagerProvider,
        chronoOrdersManagerProvider,
        storeManagerProvider,
        cartManagerProvider,
        warnManagerProvider,
        cellBuilderProvider,
        productCacheProvider);
  }

  /**
   * Each static inject method sets exactly one field, so a caller can supply a value directly
   * without a provider; this works only because the class shares the fragment's package.
   */
  public static void injectLocalBroadcastManager(
      OrderDetailFragment instance, LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectChronoOrdersManager(
      OrderDetailFragment instance, ChronoOrdersManager chronoOrdersManager) {
    instance.chronoOrdersManager = chronoOrdersManager;
  }

  public static void injectStoreManager(
      OrderDetailFragment instance, StoreManager storeManager) {
    instance.storeManager = storeManager;
  }

  public static void injectCartManager(
      OrderDetailFragment instance, CartManager cartManager) {
    instance.cartManager = cartManager;
  }

  public static void injectWarnManager(
      OrderDetailFragment instance, WarnManager warnManager) {
    instance.warnManager = warnManager;
  }

  public static void injectCellBuilderProvider(
      OrderDetailFragment instance, CellBuilder.Provider cellBuilderProvider) {
    // The fragment field and this injector's provider field share the name cellBuilderProvider but
    // hold different types: the value here versus a Provider of it.
    instance.cellBuilderProvider = cellBuilderProvider;
  }

  public static void injectProductCache(
      OrderDetailFragment instance, ProductCache productCache) {
    instance.productCache = productCache;
  }
}
