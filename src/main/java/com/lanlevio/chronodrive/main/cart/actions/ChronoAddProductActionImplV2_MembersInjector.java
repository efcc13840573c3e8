/*
 * Fills a ChronoAddProductActionImplV2 from six providers, in the order of its class chain: base
 * action fields first, then the parser, then the V1 provenance and cart managers, then the V2 lazy
 * cart manager. One CartManager provider feeds two fields: an instance fetched at once for the V1
 * field, and a lazy wrapper for the V2 field that asks the same provider only when first used.
 */
package com.lanlevio.chronodrive.main.cart.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.cart.actions.AddProductsActionImplV1_MembersInjector;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.cart.actions.ChronoAddProductActionImplV1_MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class ChronoAddProductActionImplV2_MembersInjector implements MembersInjector<ChronoAddProductActionImplV2> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<Parser<Map<String, Integer>>> parserProvider;

  private final Provider<ProvenanceManager> mProvenanceManagerProvider;

  /**
   * Shared by the eager V1 cart manager field and the lazy V2 field, hence the combined name.
   */
  private final Provider<CartManager> mCartmanagerAndMLazyCartManagerProvider;

  public ChronoAddProductActionImplV2_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Map<String, Integer>>> parserProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider,
      Provider<CartManager> mCartmanagerAndMLazyCartManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.parserProvider = parserProvider;
    this.mProvenanceManagerProvider = mProvenanceManagerProvider;
    this.mCartmanagerAndMLazyCartManagerProvider = mCartmanagerAndMLazyCartManagerProvider;
  }

  /**
   * Static factory with the same arguments as the constructor; it keeps no providers of its own.
   */
  public static MembersInjector<ChronoAddProductActionImplV2> create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Map<String, Integer>>> parserProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider,
      Provider<CartManager> mCartmanagerAndMLazyCartManagerProvider) {
    return new ChronoAddProductActionImplV2_MembersInjector(userManagerProvider, configProvider, requestQueueProvider, parserProvider, mProvenanceManagerProvider, mCartmanagerAndMLazyCartManagerProvider);
  }

  @Override
  public void injectMembers(ChronoAddProductActionImplV2 instance) {
    // Each get() fetches a value right here, so all providers except the cart manager's lazy use
    // are hit once per injectMembers call.
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    AddProductsActionImplV1_MembersInjector.injectParser(instance, parserProvider.get());
    ChronoAddProductActionImplV1_MembersInjector.injectMProvenanceManager(instance, mProvenanceManagerProvider.get());
    ChronoAddProductActionImplV1_MembersInjector.injectMCartmanager(instance, mCartmanagerAndMLazyCartManagerProvider.get());
    // DoubleCheck.lazy calls the provider at most once, on the first get(), and caches that result
    // for later calls.
    injectMLazyCartManager(instance, DoubleCheck.lazy(mCartmanagerAndMLazyCartManagerProvider));
  }

  /**
   * Assigns the field directly, which works because the field is package-visible and this class
   * sits in the same package.
   */
  public static void injectMLazyCartManager(ChronoAddProductActionImplV2 instance,
      Lazy<CartManager> mLazyCartManager) {
    instance.mLazyCartManager = mLazyCartManager;
  }
}
