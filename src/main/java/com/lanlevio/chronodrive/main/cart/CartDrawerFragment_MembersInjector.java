/*
 * Fills twelve dependency fields of a CartDrawerFragment from Dagger providers. The constructor
 * and the static create factory take the same twelve providers in the same order and store them.
 * injectMembers then writes each field through a static setter. Ten fields receive a concrete
 * value from get() at injection time. The two cart actions are injected as the providers
 * themselves, so the fragment builds a GetCartAction or SendCartAction only when it calls get(),
 * possibly many times. The setters only assign package-visible fields and can be called one at a
 * time.
 */
package com.lanlevio.chronodrive.main.cart;

import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.cart.actions.GetCartAction;
import com.lanlevio.edrive.manager.cart.actions.SendCartAction;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.monetisation.MonetisationManager;

import javax.inject.Provider;

public final class CartDrawerFragment_MembersInjector implements MembersInjector<CartDrawerFragment> {
  /**
   * Handed to the fragment as is and never resolved in this class.
   */
  private final Provider<GetCartAction> getCartProvider;

  private final Provider<SendCartAction> sendCartProvider;

  private final Provider<ShelvesManager> shelvesManagerProvider;

  private final Provider<CartManager> cartManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<WarnManager> warnManagerProvider;

  /**
   * A Dagger provider of the nested CellBuilder.Provider type, not of CellBuilder itself;
   * injectMembers resolves it with get().
   */
  private final Provider<CellBuilder.Provider> cellBuilderProvider;

  private final Provider<TagManager> tagManagerProvider;

  private final Provider<StoreManager> storeManagerProvider;

  private final Provider<MonetisationManager> monetisationManagerProvider;

  private final Provider<DeepLinkingManager> deepLinkingManagerProvider;

  private final Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until injectMembers runs.
   */
  public CartDrawerFragment_MembersInjector(Provider<GetCartAction> getCartProvider,
      Provider<SendCartAction> sendCartProvider, Provider<ShelvesManager> shelvesManagerProvider,
      Provider<CartManager> cartManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<WarnManager> warnManagerProvider, Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<TagManager> tagManagerProvider, Provider<StoreManager> storeManagerProvider,
      Provider<MonetisationManager> monetisationManagerProvider,
      Provider<DeepLinkingManager> deepLinkingManagerProvider,
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    this.getCartProvider = getCartProvider;
    this.sendCartProvider = sendCartProvider;
    this.shelvesManagerProvider = shelvesManagerProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.warnManagerProvider = warnManagerProvider;
    this.cellBuilderProvider = cellBuilderProvider;
    this.tagManagerProvider = tagManagerProvider;
    this.storeManagerProvider = storeManagerProvider;
    this.monetisationManagerProvider = monetisationManagerProvider;
    this.deepLinkingManagerProvider = deepLinkingManagerProvider;
    this.parcelableArrayListManagerProvider = parcelableArrayListManagerProvider;
  }

  /**
   * Same parameter order as the constructor, to which it forwards unchanged.
   */
  public static MembersInjector<CartDrawerFragment> create(
      Provider<GetCartAction> getCartProvider, Provider<SendCartAction> sendCartProvider,
      Provider<ShelvesManager> shelvesManagerProvider, Provider<CartManager> cartManagerProvider,
      Provider<UserManager> userManagerProvider, Provider<WarnManager> warnManagerProvider,
      Provider<CellBuilder.Provider> cellBuilderProvider, Provider<TagManager> tagManagerProvider,
      Provider<StoreManager> storeManagerProvider,
      Provider<MonetisationManager> monetisationManagerProvider,
      Provider<DeepLinkingManager> deepLinkingManagerProvider,
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    return new CartDrawerFragment_MembersInjector(getCartProvider, sendCartProvider,
        shelvesManagerProvider, cartManagerProvider, userManagerProvider, warnManagerProvider,
        cellBuilderProvider, tagManagerProvider, storeManagerProvider, monetisationManagerProvider, 
        deepLinkingManagerProvider, parcelableArrayListManagerProvider);
  }

  @Override
  public void injectMembers(CartDrawerFragment instance) {
    // Passes the provider object, not provider.get(): the fragment receives a
    // Provider<GetCartAction> and decides when, and how often, to build an action.
    injectGetCartProvider(instance, getCartProvider);
    // Like getCartProvider, the send action is injected lazily as a provider.
    injectSendCartProvider(instance, sendCartProvider);
    // From here on each provider is resolved once. These ten fields keep the same instances for
    // the fragment's lifetime unless it is injected again.
    injectShelvesManager(instance, shelvesManagerProvider.get());
    injectCartManager(instance, cartManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectWarnManager(instance, warnManagerProvider.get());
    // get() here yields a CellBuilder.Provider instance, which the fragment stores in its
    // cellBuilderProvider field.
    injectCellBuilderProvider(instance, cellBuilderProvider.get());
    injectTagManager(instance, tagManagerProvider.get());
    injectStoreManager(instance, storeManagerProvider.get());
    injectMonetisationManager(instance, monetisationManagerProvider.get());
    injectDeepLinkingManager(instance, deepLinkingManagerProvider.get());
    injectParcelableArrayListManager(instance, parcelableArrayListManagerProvider.get());
  }

  /**
   * Takes a Provider rather than a value, matching the field type in the fragment.
   */
  public static void injectGetCartProvider(CartDrawerFragment instance,
      Provider<GetCartAction> getCartProvider) {
    instance.getCartProvider = getCartProvider;
  }

  public static void injectSendCartProvider(CartDrawerFragment instance,
      Provider<SendCartAction> sendCartProvider) {
    instance.sendCartProvider = sendCartProvider;
  }

  public static void injectShelvesManager(CartDrawerFragment instance,
      ShelvesManager shelvesManager) {
    instance.shelvesManager = shelvesManager;
  }

  public static void injectCartManager(CartDrawerFragment instance, CartManager cartManager) {
    instance.cartManager = cartManager;
  }

  public static void injectUserManager(CartDrawerFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectWarnManager(CartDrawerFragment instance, WarnManager warnManager) {
    instance.warnManager = warnManager;
  }

  /**
   * Despite its name, this parameter is an already resolved CellBuilder.Provider, not a Dagger
   * Provider.
   */
  public static void injectCellBuilderProvider(CartDrawerFragment instance,
      CellBuilder.Provider cellBuilderProvider) {
    instance.cellBuilderProvider = cellBuilderProvider;
  }

  public static void injectTagManager(CartDrawerFragment instance, TagManager tagManager) {
    instance.tagManager = tagManager;
  }

  public static void injectStoreManager(CartDrawerFragment instance, StoreManager storeManager) {
    instance.storeManager = storeManager;
  }

  public static void injectMonetisationManager(CartDrawerFragment instance,
      MonetisationManager monetisationManager) {
    instance.monetisationManager = monetisationManager;
  }

  public static void injectDeepLinkingManager(CartDrawerFragment instance,
      DeepLinkingManager deepLinkingManager) {
    instance.deepLinkingManager = deepLinkingManager;
  }

  public static void injectParcelableArrayListManager(CartDrawerFragment instance,
      ParcelableArrayListManager parcelableArrayListManager) {
    // Last of the twelve setters; like the others it assigns without a null check.
    instance.parcelableArrayListManager = parcelableArrayListManager;
  }
}
