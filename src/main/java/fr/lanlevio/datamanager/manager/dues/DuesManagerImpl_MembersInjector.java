/*
 * Dagger MembersInjector for DuesManagerImpl with two providers. injectMembers resolves DuesDao
 * once and stores that instance, but it stores the GetDuesAction provider itself. The DAO
 * therefore stays fixed for the manager's life, while an action is requested on each getDuesAction
 * call.
 */
package fr.lanlevio.datamanager.manager.dues;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.dues.actions.GetDuesAction;
import fr.lanlevio.datamanager.manager.dues.sql.DuesDao;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DuesManagerImpl_MembersInjector implements MembersInjector<DuesManagerImpl> {
  private final Provider<DuesDao> duesDaoProvider;

  private final Provider<GetDuesAction> getDuesActionProvider;

  public DuesManagerImpl_MembersInjector(Provider<DuesDao> duesDaoProvider,
      Provider<GetDuesAction> getDuesActionProvider) {
    this.duesDaoProvider = duesDaoProvider;
    this.getDuesActionProvider = getDuesActionProvider;
  }

  public static MembersInjector<DuesManagerImpl> create(Provider<DuesDao> duesDaoProvider,
      Provider<GetDuesAction> getDuesActionProvider) {
    return new DuesManagerImpl_MembersInjector(duesDaoProvider, getDuesActionProvider);
  }

  @Override
  public void injectMembers(DuesManagerImpl instance) {
    // The DAO is injected before the action provider; the two assignments are independent.
    injectDuesDao(instance, duesDaoProvider.get());
    injectGetDuesActionProvider(instance, getDuesActionProvider);
  }

  public static void injectDuesDao(DuesManagerImpl instance, DuesDao duesDao) {
    instance.duesDao = duesDao;
  }

  /**
   * Overwrites any existing provider on the instance.
   */
  public static void injectGetDuesActionProvider(DuesManagerImpl instance,
      Provider<GetDuesAction> getDuesActionProvider) {
    instance.getDuesActionProvider = getDuesActionProvider;
  }
}
