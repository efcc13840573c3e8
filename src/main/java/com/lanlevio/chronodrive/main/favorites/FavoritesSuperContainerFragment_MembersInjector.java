/*
 * Sets the listsManager field of FavoritesSuperContainerFragment from a single provider, calling
 * that provider's get on each injectMembers call.
 */
package com.lanlevio.chronodrive.main.favorites;

import com.lanlevio.edrive.manager.lists.ListsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesSuperContainerFragment_MembersInjector implements MembersInjector<FavoritesSuperContainerFragment> {
  private final Provider<ListsManager> listsManagerProvider;

  public FavoritesSuperContainerFragment_MembersInjector(
      Provider<ListsManager> listsManagerProvider) {
    this.listsManagerProvider = listsManagerProvider;
  }

  public static MembersInjector<FavoritesSuperContainerFragment> create(
      Provider<ListsManager> listsManagerProvider) {
    return new FavoritesSuperContainerFragment_MembersInjector(listsManagerProvider);
  }

  @Override
  public void injectMembers(FavoritesSuperContainerFragment instance) {
    injectListsManager(instance, listsManagerProvider.get());
  }

  /**
   * Writes the package-visible field directly, so it can be used without building an injector.
   */
  public static void injectListsManager(FavoritesSuperContainerFragment instance,
      ListsManager listsManager) {
    instance.listsManager = listsManager;
  }
}
