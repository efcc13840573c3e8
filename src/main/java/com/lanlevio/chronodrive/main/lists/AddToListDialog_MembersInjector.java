/*
 * Fills AddToListDialog's two @Inject fields by holding a Provider for each and assigning their
 * values directly. The fields are package-private, so this class lives in the same package.
 */
package com.lanlevio.chronodrive.main.lists;

import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.edrive.manager.lists.ListsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddToListDialog_MembersInjector implements MembersInjector<AddToListDialog> {
    private final Provider<ListsManager> mListsManagerProvider;

    private final Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider;

    public AddToListDialog_MembersInjector(
            Provider<ListsManager> mListsManagerProvider,
            Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
        this.mListsManagerProvider = mListsManagerProvider;
        this.parcelableArrayListManagerProvider = parcelableArrayListManagerProvider;
    }

    /**
     * Equivalent to calling the constructor.
     */
    public static MembersInjector<AddToListDialog> create(
            Provider<ListsManager> mListsManagerProvider,
            Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
        return new AddToListDialog_MembersInjector(
                mListsManagerProvider, parcelableArrayListManagerProvider);
    }

    @Override
    public void injectMembers(AddToListDialog instance) {
        // Each call asks the providers again; whether the same instances come back depends on the
        // providers' bindings.
        injectMListsManager(instance, mListsManagerProvider.get());
        injectParcelableArrayListManager(instance, parcelableArrayListManagerProvider.get());
    }

    /**
     * Static helpers let a single field be set without a MembersInjector instance.
     */
    public static void injectMListsManager(AddToListDialog instance, ListsManager mListsManager) {
        instance.mListsManager = mListsManager;
    }

    public static void injectParcelableArrayListManager(
            AddToListDialog instance, ParcelableArrayListManager parcelableArrayListManager) {
        instance.parcelableArrayListManager = parcelableArrayListManager;
    }
}
