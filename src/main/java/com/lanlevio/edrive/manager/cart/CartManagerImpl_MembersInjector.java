/*
 * Sets the injected fields of CartManagerImpl from nine providers. The Context, the CartDao and
 * the ShelvesManager are resolved with get() each time injectMembers runs, while the six
 * Provider-typed fields receive the provider itself, so every later get() in CartManagerImpl is
 * answered by the binding behind that provider. Each static inject method assigns exactly one
 * field and can be called on its own; create builds an injector from the same arguments as the
 * constructor.
 */
package com.lanlevio.edrive.manager.cart;

import android.content.Context;

import com.lanlevio.edrive.manager.cart.actions.AddProductsAction;
import com.lanlevio.edrive.manager.cart.actions.EmptyCartAction;
import com.lanlevio.edrive.manager.cart.actions.GetCartAction;
import com.lanlevio.edrive.manager.cart.actions.SendCartAction;
import com.lanlevio.edrive.manager.cart.delegate.AddProductsDelegate;
import com.lanlevio.edrive.manager.cart.sql.CartDao;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartManagerImpl_MembersInjector implements MembersInjector<CartManagerImpl> {
  /**
   * Providers are only stored here; nothing is resolved until injectMembers runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CartDao> cartDaoProvider;

  private final Provider<Cart> newCartProvider;

  private final Provider<ShelvesManager> shelvesManagerProvider;

  private final Provider<GetCartAction> getCartProvider;

  private final Provider<AddProductsAction> addProductProvider;

  private final Provider<EmptyCartAction> emptyCartProvider;

  private final Provider<SendCartAction> sendCartActionProvider;

  private final Provider<AddProductsDelegate> addProductsDelegateProvider;

  /**
   * Keeps the nine providers, one per injected field of CartManagerImpl.
   */
  public CartManagerImpl_MembersInjector(
      Provider<Context> contextProvider,
      Provider<CartDao> cartDaoProvider,
      Provider<Cart> newCartProvider,
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<GetCartAction> getCartProvider,
      Provider<AddProductsAction> addProductProvider,
      Provider<EmptyCartAction> emptyCartProvider,
      Provider<SendCartAction> sendCartActionProvider,
      Provider<AddProductsDelegate> addProductsDelegateProvider) {
    this.contextProvider = contextProvider;
    this.cartDaoProvider = cartDaoProvider;
    this.newCartProvider = newCartProvider;
    this.shelvesManagerProvider = shelvesManagerProvider;
    this.getCartProvider = getCartProvider;
    this.addProductProvider = addProductProvider;
    this.emptyCartProvider = emptyCartProvider;
    this.sendCartActionProvider = sendCartActionProvider;
    this.addProductsDelegateProvider = addProductsDelegateProvider;
  }

  /**
   * Static factory that only forwards its arguments to the constructor.
   */
  public static MembersInjector<CartManagerImpl> create(
      Provider<Context> contextProvider,
      Provider<CartDao> cartDaoProvider,
      Provider<Cart> newCartProvider,
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<GetCartAction> getCartProvider,
      Provider<AddProductsAction> addProductProvider,
      Provider<EmptyCartAction> emptyCartProvider,
      Provider<SendCartAction> sendCartActionProvider,
      Provider<AddProductsDelegate> addProductsDelegateProvider) {
    return new CartManagerImpl_MembersInjector(
        contextProvider,
        cartDaoProvider,
        newCartProvider,
        shelvesManagerProvider,
        getCartProvider,
        addProductProvider,
        emptyCartProvider,
        sendCartActionProvider,
        addProductsDelegateProvider);
  }

  /**
   * Assigns the fields in declaration order; since Context, CartDao and ShelvesManager are
   * resolved again on each call, separate instances may receive separate objects depending on
   * those bindings.
   */
  @Override
  public void injectMembers(CartManagerImpl instance) {
    injectContext(instance, contextProvider.get());
    injectCartDao(instance, cartDaoProvider.get());
    // The provider itself is injected, not a Cart, because CartManagerImpl calls get() whenever it
    // needs a new Cart.
    injectNewCartProvider(instance, newCartProvider);
    injectShelvesManager(instance, shelvesManagerProvider.get());
    injectGetCartProvider(instance, getCartProvider);
    injectAddProductProvider(instance, addProductProvider);
    injectEmptyCartProvider(instance, emptyCartProvider);
    injectSendCartActionProvider(instance, sendCartActionProvider);
    injectAddProductsDelegateProvider(instance, addProductsDelegateProvider);
  }

  /**
   * Direct assignment works because the target fields are protected and this class is in the same
   * package as CartManagerImpl.
   */
  public static void injectContext(CartManagerImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectCartDao(CartManagerImpl instance, CartDao cartDao) {
    instance.cartDao = cartDao;
  }

  public static void injectNewCartProvider(CartManagerImpl instance, Provider<Cart> newCartProvider) {
    instance.newCartProvider = newCartProvider;
  }

  public static void injectShelvesManager(CartManagerImpl instance, ShelvesManager shelvesManager) {
    instance.shelvesManager = shelvesManager;
  }

  public static void injectGetCartProvider(
      CartManagerImpl instance, Provider<GetCartAction> getCartProvider) {
    instance.getCartProvider = getCartProvider;
  }

  public static void injectAddProductProvider(
      CartManagerImpl instance, Provider<AddProductsAction> addProductProvider) {
    instance.addProductProvider = addProductProvider;
  }

  public static void injectEmptyCartProvider(
      CartManagerImpl instance, Provider<EmptyCartAction> emptyCartProvider) {
    instance.emptyCartProvider = emptyCartProvider;
  }

  public static void injectSendCartActionProvider(
      CartManagerImpl instance, Provider<SendCartAction> sendCartActionProvider) {
    instance.sendCartActionProvider = sendCartActionProvider;
  }

  public static void injectAddProductsDelegateProvider(
      CartManagerImpl instance, Provider<AddProductsDelegate> addProductsDelegateProvider) {
    instance.addProductsDelegateProvider = addProductsDelegateProvider;
  }
}
