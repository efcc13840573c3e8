/*
 * Fills the dependencies of a ChronoAddProductActionImplV1 from six providers. injectMembers calls
 * get() on each provider per injection and assigns the results in order. The three inherited
 * base-action fields and the parser go through the base classes' static helpers, then the two
 * fields declared in the action go through this class's own helpers. Whether instances are shared
 * depends on how each provider is scoped.
 */
package fr.lanlevio.datamanager.manager.cart.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.cart.actions.AddProductsActionImplV1_MembersInjector;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds one provider per injected field; the constructor only stores them, and injectMembers
 * queries them.
 */
public final class ChronoAddProductActionImplV1_MembersInjector implements MembersInjector<ChronoAddProductActionImplV1> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<Parser<Map<String, Integer>>> parserProvider;

  private final Provider<ProvenanceManager> mProvenanceManagerProvider;

  private final Provider<CartManager> mCartmanagerProvider;

  public ChronoAddProductActionImplV1_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Map<String, Integer>>> parserProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider,
      Provider<CartManager> mCartmanagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.parserProvider = parserProvider;
    this.mProvenanceManagerProvider = mProvenanceManagerProvider;
    this.mCartmanagerProvider = mCartmanagerProvider;
  }

  /**
   * Static factory equal to calling the constructor with the same providers.
   */
  public static MembersInjector<ChronoAddProductActionImplV1> create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Map<String, Integer>>> parserProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider,
      Provider<CartManager> mCartmanagerProvider) {
    return new ChronoAddProductActionImplV1_MembersInjector(
        userManagerProvider, configProvider, requestQueueProvider, parserProvider, mProvenanceManagerProvider, mCartmanagerProvider);
  }

  @Override
  public void injectMembers(ChronoAddProductActionImplV1 instance) {
    // Base-class fields come first, then the subclass's own, following the class hierarchy.
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    AddProductsActionImplV1_MembersInjector.injectParser(instance, parserProvider.get());
    injectMProvenanceManager(instance, mProvenanceManagerProvider.get());
    injectMCartmanager(instance, mCartmanagerProvider.get());
  }

  /**
   * Assigns the field directly, which works because the action declares it without an access
   * modifier and this class shares its package.
   */
  public static void injectMProvenanceManager(ChronoAddProductActionImplV1 instance, ProvenanceManager mProvenanceManager) {
    instance.mProvenanceManager = mProvenanceManager;
  }

  /**
   * Same direct write for the cart manager field.
   */
  public static void injectMCartmanager(ChronoAddProductActionImplV1 instance, CartManager mCartmanager) {
    instance.mCartmanager = mCartmanager;
  }
}
