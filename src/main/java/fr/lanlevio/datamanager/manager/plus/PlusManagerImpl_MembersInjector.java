/*
 * Fills the package-visible fields of an existing PlusManagerImpl from the providers given at
 * creation. It must share that class's package to assign them.
 */
package fr.lanlevio.datamanager.manager.plus;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.plus.actions.GetPlusAction;
import fr.lanlevio.datamanager.manager.plus.sql.PlusDao;

import javax.inject.Provider;

public final class PlusManagerImpl_MembersInjector implements MembersInjector<PlusManagerImpl> {
  private final Provider<PlusDao> plusDaoProvider;
  private final Provider<GetPlusAction> getPlusActionProvider;

  public PlusManagerImpl_MembersInjector(
      Provider<PlusDao> plusDaoProvider,
      Provider<GetPlusAction> getPlusActionProvider) {
    this.plusDaoProvider = plusDaoProvider;
    this.getPlusActionProvider = getPlusActionProvider;
  }

  public static MembersInjector<PlusManagerImpl> create(
      Provider<PlusDao> plusDaoProvider,
      Provider<GetPlusAction> getPlusActionProvider) {
    return new PlusManagerImpl_MembersInjector(plusDaoProvider, getPlusActionProvider);
  }

  @Override
  public void injectMembers(PlusManagerImpl instance) {
    // The DAO is resolved once, right here.
    injectPlusDao(instance, plusDaoProvider.get());
    // The provider itself is stored rather than an action, so each fetch can ask it for an action
    // later.
    injectGetPlusActionProvider(instance, getPlusActionProvider);
  }

  public static void injectPlusDao(PlusManagerImpl instance, PlusDao plusDao) {
    instance.plusDao = plusDao;
  }

  /**
   * Static so this field can be set on its own, without building an injector.
   */
  public static void injectGetPlusActionProvider(
      PlusManagerImpl instance,
      Provider<GetPlusAction> getPlusActionProvider) {
    instance.getPlusActionProvider = getPlusActionProvider;
  }
}
