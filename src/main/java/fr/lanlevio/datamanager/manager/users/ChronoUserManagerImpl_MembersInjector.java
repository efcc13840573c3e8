/*
 * Sets every injected field of a ChronoUserManagerImpl from twelve providers. injectMembers first
 * fills the ten fields declared by the base user manager through the base class's static
 * injectors, then the three fields the subclass declares. Most dependencies are resolved with
 * get() at injection time. The login, update-user and reset-password dependencies are handed over
 * as providers, so the manager can obtain instances later when it needs them. The public static
 * inject methods let a caller set one subclass field without building the whole injector.
 */
package fr.lanlevio.datamanager.manager.users;

import android.content.Context;

import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.search.SearchManager;
import com.lanlevio.edrive.manager.segmentation.SegmentationPromoMngr;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.UserManagerImpl_MembersInjector;
import com.lanlevio.edrive.manager.user.actions.LoginAction;
import com.lanlevio.edrive.manager.user.actions.UpdateUser;
import com.lanlevio.edrive.manager.user.sql.UserDao;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.search.ChronoSearchManager;
import fr.lanlevio.datamanager.manager.users.actions.ChronoResetPasswordAction;

import javax.inject.Provider;

/**
 * The only state is one provider per dependency, so one injector instance can fill any number of
 * managers.
 */
public final class ChronoUserManagerImpl_MembersInjector implements MembersInjector<ChronoUserManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<OrdersManager> ordersManagerProvider;

  private final Provider<ListsManager> listsManagerProvider;

  /**
   * This provider feeds two fields: the base class's top-cart field and the subclass's
   * mTopCartManager. get() is called once for each field, so whether both fields hold the same
   * object depends on the provider's scope.
   */
  private final Provider<TopCartManager> mTopCartManagerAndTopCartManagerProvider;

  private final Provider<CartManager> cartManagerProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<SegmentationPromoMngr> segmentationPromoMngrProvider;

  private final Provider<LoginAction> loginProvider;

  private final Provider<UpdateUser> updateUserProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<ChronoSearchManager> chronoSearchManagerProvider;

  private final Provider<ChronoResetPasswordAction> resetPasswordActionProvider;

  public ChronoUserManagerImpl_MembersInjector(Provider<Context> contextProvider,
      Provider<OrdersManager> ordersManagerProvider, Provider<ListsManager> listsManagerProvider,
      Provider<TopCartManager> mTopCartManagerAndTopCartManagerProvider,
      Provider<CartManager> cartManagerProvider, Provider<SearchManager> searchManagerProvider,
      Provider<SegmentationPromoMngr> segmentationPromoMngrProvider,
      Provider<LoginAction> loginProvider, Provider<UpdateUser> updateUserProvider,
      Provider<UserDao> userDaoProvider, Provider<ChronoSearchManager> chronoSearchManagerProvider,
      Provider<ChronoResetPasswordAction> resetPasswordActionProvider) {
    this.contextProvider = contextProvider;
    this.ordersManagerProvider = ordersManagerProvider;
    this.listsManagerProvider = listsManagerProvider;
    this.mTopCartManagerAndTopCartManagerProvider = mTopCartManagerAndTopCartManagerProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.segmentationPromoMngrProvider = segmentationPromoMngrProvider;
    this.loginProvider = loginProvider;
    this.updateUserProvider = updateUserProvider;
    this.userDaoProvider = userDaoProvider;
    this.chronoSearchManagerProvider = chronoSearchManagerProvider;
    this.resetPasswordActionProvider = resetPasswordActionProvider;
  }

  @Override
  public void injectMembers(ChronoUserManagerImpl instance) {
    UserManagerImpl_MembersInjector.injectContext(instance, contextProvider.get());
    UserManagerImpl_MembersInjector.injectOrdersManager(instance, ordersManagerProvider.get());
    UserManagerImpl_MembersInjector.injectListsManager(instance, listsManagerProvider.get());
    UserManagerImpl_MembersInjector.injectTopCartManager(instance, mTopCartManagerAndTopCartManagerProvider.get());
    UserManagerImpl_MembersInjector.injectCartManager(instance, cartManagerProvider.get());
    UserManagerImpl_MembersInjector.injectSearchManager(instance, searchManagerProvider.get());
    UserManagerImpl_MembersInjector.injectSegmentationPromoMngr(instance, segmentationPromoMngrProvider.get());
    // These are passed as providers rather than resolved now, so the manager asks for a login or
    // update action only when one is needed.
    UserManagerImpl_MembersInjector.injectLoginProvider(instance, loginProvider);
    UserManagerImpl_MembersInjector.injectUpdateUserProvider(instance, updateUserProvider);
    UserManagerImpl_MembersInjector.injectUserDao(instance, userDaoProvider.get());
    injectChronoSearchManager(instance, chronoSearchManagerProvider.get());
    // This is the second get() on the shared top-cart provider; the base field was filled from the
    // same provider a few lines above.
    injectMTopCartManager(instance, mTopCartManagerAndTopCartManagerProvider.get());
    // Only this subclass dependency stays a provider, which lets resetPassword obtain a separate
    // action object on every call.
    injectResetPasswordActionProvider(instance, resetPasswordActionProvider);
  }

  /**
   * Static factory equivalent to the constructor, taking the twelve providers in the same order.
   */
  public static MembersInjector<ChronoUserManagerImpl> create(Provider<Context> contextProvider,
      Provider<OrdersManager> ordersManagerProvider, Provider<ListsManager> listsManagerProvider,
      Provider<TopCartManager> mTopCartManagerAndTopCartManagerProvider,
      Provider<CartManager> cartManagerProvider, Provider<SearchManager> searchManagerProvider,
      Provider<SegmentationPromoMngr> segmentationPromoMngrProvider,
      Provider<LoginAction> loginProvider, Provider<UpdateUser> updateUserProvider,
      Provider<UserDao> userDaoProvider, Provider<ChronoSearchManager> chronoSearchManagerProvider,
      Provider<ChronoResetPasswordAction> resetPasswordActionProvider) {
    return new ChronoUserManagerImpl_MembersInjector(
        contextProvider,
        ordersManagerProvider,
        listsManagerProvider,
        mTopCartManagerAndTopCartManagerProvider,
        cartManagerProvider,
        searchManagerProvider,
        segmentationPromoMngrProvider,
        loginProvider,
        updateUserProvider,
        userDaoProvider,
        chronoSearchManagerProvider,
        resetPasswordActionProvider);
  }

  /**
   * These setters write package-visible fields of the manager directly, which requires this class
   * to be in the same package.
   */
  public static void injectChronoSearchManager(ChronoUserManagerImpl instance,
      ChronoSearchManager chronoSearchManager) {
    instance.chronoSearchManager = chronoSearchManager;
  }

  public static void injectMTopCartManager(ChronoUserManagerImpl instance,
      TopCartManager mTopCartManager) {
    instance.mTopCartManager = mTopCartManager;
  }

  public static void injectResetPasswordActionProvider(ChronoUserManagerImpl instance,
      Provider<ChronoResetPasswordAction> resetPasswordActionProvider) {
    instance.resetPasswordActionProvider = resetPasswordActionProvider;
  }
}
