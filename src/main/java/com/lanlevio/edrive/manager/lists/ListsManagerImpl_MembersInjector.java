/*
 * Fills the dependency fields of an existing ListsManagerImpl by writing to them directly. The
 * context, the ListsDao and the ShelvesManager are each resolved once, when injectMembers runs,
 * and stored as plain objects. The five list actions are handed over as Provider objects instead,
 * so ListsManagerImpl decides when to call get() on them. The static inject methods are the single
 * place where each field is written, and injectMembers calls all eight of them in a fixed
 * sequence.
 */
package com.lanlevio.edrive.manager.lists;

import android.content.Context;

import com.lanlevio.edrive.manager.lists.actions.delete.DeletesListAction;
import com.lanlevio.edrive.manager.lists.actions.edit.EditListAction;
import com.lanlevio.edrive.manager.lists.actions.get.GetDetailOfListsAction;
import com.lanlevio.edrive.manager.lists.actions.get.GetListOfListsAction;
import com.lanlevio.edrive.manager.lists.actions.save.SaveAsListAction;
import com.lanlevio.edrive.manager.lists.sql.ListsDao;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListsManagerImpl_MembersInjector implements MembersInjector<ListsManagerImpl> {
    /**
     * Each provider is kept for the injector's lifetime, so every injectMembers call asks the
     * three eager providers again for their values.
     */
    private final Provider<Context> contextProvider;
    private final Provider<DeletesListAction> deleteListProvider;
    private final Provider<EditListAction> editListProvider;
    private final Provider<GetDetailOfListsAction> getDetailsProvider;
    private final Provider<GetListOfListsAction> getListsActionProvider;
    private final Provider<ListsDao> listsDaoProvider;
    private final Provider<SaveAsListAction> saveAsListProvider;
    private final Provider<ShelvesManager> shelvesManagerProvider;

    /**
     * The parameter order here (context, DAO, shelves, edit, save, delete, details, lists) differs
     * from the field declaration order, so callers must follow this signature and not the field
     * list.
     */
    public ListsManagerImpl_MembersInjector(Provider<Context> contextProvider, Provider<ListsDao> listsDaoProvider, Provider<ShelvesManager> shelvesManagerProvider, Provider<EditListAction> editListProvider, Provider<SaveAsListAction> saveAsListProvider, Provider<DeletesListAction> deleteListProvider, Provider<GetDetailOfListsAction> getDetailsProvider, Provider<GetListOfListsAction> getListsActionProvider) {
        this.contextProvider = contextProvider;
        this.listsDaoProvider = listsDaoProvider;
        this.shelvesManagerProvider = shelvesManagerProvider;
        this.editListProvider = editListProvider;
        this.saveAsListProvider = saveAsListProvider;
        this.deleteListProvider = deleteListProvider;
        this.getDetailsProvider = getDetailsProvider;
        this.getListsActionProvider = getListsActionProvider;
    }

    /**
     * Builds an injector with the same argument order as the constructor.
     */
    public static MembersInjector<ListsManagerImpl> create(Provider<Context> contextProvider, Provider<ListsDao> listsDaoProvider, Provider<ShelvesManager> shelvesManagerProvider, Provider<EditListAction> editListProvider, Provider<SaveAsListAction> saveAsListProvider, Provider<DeletesListAction> deleteListProvider, Provider<GetDetailOfListsAction> getDetailsProvider, Provider<GetListOfListsAction> getListsActionProvider) {
        return new ListsManagerImpl_MembersInjector(contextProvider, listsDaoProvider, shelvesManagerProvider, editListProvider, saveAsListProvider, deleteListProvider, getDetailsProvider, getListsActionProvider);
    }

    /**
     * Only the first three dependencies are resolved here, through get(). The other five are
     * passed as Provider objects, and the manager calls get() on them later.
     */
    public void injectMembers(ListsManagerImpl instance) {
        injectContext(instance, this.contextProvider.get());
        injectListsDao(instance, this.listsDaoProvider.get());
        injectShelvesManager(instance, this.shelvesManagerProvider.get());
        // The provider itself is stored, not an EditListAction, so no action is built during
        // injection.
        injectEditListProvider(instance, this.editListProvider);
        injectSaveAsListProvider(instance, this.saveAsListProvider);
        injectDeleteListProvider(instance, this.deleteListProvider);
        injectGetDetailsProvider(instance, this.getDetailsProvider);
        injectGetListsActionProvider(instance, this.getListsActionProvider);
    }

    /**
     * These static setters write ListsManagerImpl fields directly, so those fields must stay
     * non-private and in this package for this code to compile.
     */
    public static void injectContext(ListsManagerImpl instance, Context context) {
        instance.context = context;
    }

    public static void injectListsDao(ListsManagerImpl instance, ListsDao listsDao) {
        instance.listsDao = listsDao;
    }

    public static void injectShelvesManager(ListsManagerImpl instance, ShelvesManager shelvesManager) {
        instance.shelvesManager = shelvesManager;
    }

    public static void injectEditListProvider(ListsManagerImpl instance, Provider<EditListAction> editListProvider) {
        instance.editListProvider = editListProvider;
    }

    public static void injectSaveAsListProvider(ListsManagerImpl instance, Provider<SaveAsListAction> saveAsListProvider) {
        instance.saveAsListProvider = saveAsListProvider;
    }

    public static void injectDeleteListProvider(ListsManagerImpl instance, Provider<DeletesListAction> deleteListProvider) {
        instance.deleteListProvider = deleteListProvider;
    }

    public static void injectGetDetailsProvider(ListsManagerImpl instance, Provider<GetDetailOfListsAction> getDetailsProvider) {
        instance.getDetailsProvider = getDetailsProvider;
    }

    public static void injectGetListsActionProvider(ListsManagerImpl instance, Provider<GetListOfListsAction> getListsActionProvider) {
        instance.getListsActionProvider = getListsActionProvider;
    }
}
