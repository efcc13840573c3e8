/*
 * Fills the three @Inject fields of DeleteListDialogFragment from Dagger providers. Each Provider
 * is stored at construction. injectMembers asks each provider for an instance with get() and
 * passes it to the matching static inject method, which assigns the field directly. Because
 * another class writes those fields, they must stay non-private and in this package.
 */
package com.lanlevio.chronodrive.main.favorites.shoppingList;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.edrive.manager.lists.ListsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteListDialogFragment_MembersInjector implements MembersInjector<DeleteListDialogFragment> {
  private final Provider<ListsManager> listsManagerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<WarnManager> warnManagerProvider;

  public DeleteListDialogFragment_MembersInjector(Provider<ListsManager> listsManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<WarnManager> warnManagerProvider) {
    this.listsManagerProvider = listsManagerProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.warnManagerProvider = warnManagerProvider;
  }

  public static MembersInjector<DeleteListDialogFragment> create(
      Provider<ListsManager> listsManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<WarnManager> warnManagerProvider) {
    return new DeleteListDialogFragment_MembersInjector(listsManagerProvider, localBroadcastManagerProvider, warnManagerProvider);
  }

  public static void injectListsManager(DeleteListDialogFragment instance,
      ListsManager listsManager) {
    instance.listsManager = listsManager;
  }

  public static void injectLocalBroadcastManager(DeleteListDialogFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectWarnManager(DeleteListDialogFragment instance, WarnManager warnManager) {
    instance.warnManager = warnManager;
  }

  /**
   * Calls get() on every provider each time it runs, so whether instances are shared between
   * fragments depends on each provider's binding scope.
   */
  @Override
  public void injectMembers(DeleteListDialogFragment instance) {
    injectListsManager(instance, listsManagerProvider.get());
    injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    injectWarnManager(instance, warnManagerProvider.get());
  }
}
