/*
 * Keeps locally stored shopping lists in step with list actions. Each change is first performed
 * through an injected action, and only the success callback updates ListsDao and then broadcasts
 * ACTION_LISTS so that listeners reload. Callbacks pass through private delegate classes, and each
 * one forwards onError unchanged and hands its result to the next. Refresh and save-as both run a
 * chain that fetches all lists, drops stored lists no longer returned, fetches details of lists
 * not yet stored and writes them. Two links are AsyncTasks, so their database work runs on a
 * background thread and their next callback runs on the main thread.
 */
package com.lanlevio.edrive.manager.lists;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.google.common.collect.Lists;
import com.lanlevio.edrive.broadcast.BroadcastAction;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.lists.actions.delete.DeletesListAction;
import com.lanlevio.edrive.manager.lists.actions.edit.EditListAction;
import com.lanlevio.edrive.manager.lists.actions.get.GetDetailOfListsAction;
import com.lanlevio.edrive.manager.lists.actions.get.GetListOfListsAction;
import com.lanlevio.edrive.manager.lists.actions.save.SaveAsListAction;
import com.lanlevio.edrive.manager.lists.sql.ListsDao;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.utils.ActionDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class ListsManagerImpl implements ListsManager {

    @Inject
    Context context;

    @Inject
    ListsDao listsDao;

    @Inject
    ShelvesManager shelvesManager;

    /**
     * Actions are taken from these providers at the moment an operation or chain step starts and
     * are never held in a field.
     */
    @Inject
    Provider<GetListOfListsAction> getListsActionProvider;

    @Inject
    Provider<GetDetailOfListsAction> getDetailsProvider;

    @Inject
    Provider<EditListAction> editListProvider;

    @Inject
    Provider<SaveAsListAction> saveAsListProvider;

    @Inject
    Provider<DeletesListAction> deleteListProvider;

    public ListsManagerImpl() {
        DIManagerEDrive.getComponent().inject(this);
    }

    /**
     * Sent after every local change. Both AsyncTask delegates send it from onPostExecute, on the
     * main thread.
     */
    private void notifyWithBroadcast() {
        context.sendBroadcast(new Intent(BroadcastAction.ACTION_LISTS));
    }

    /**
     * Copies left and removes one occurrence for each item of right, as decided by
     * ShoppingList.equals; for left [A, B, C] and right [B, D] the result is [A, C]. Neither input
     * is modified.
     */
    private List<ShoppingList> substract(final Collection<ShoppingList> left, final Collection<ShoppingList> right) {
        final List<ShoppingList> difference = new ArrayList<>(left);
        for (ShoppingList item : right)
            difference.remove(item);
        return difference;
    }

    @Override
    public void addInList(ActionDelegate<ShoppingList> delegate, ShoppingList list,
                          List<Product> products) {
        // The delegate keeps the mode, list and products so that the local store can be changed
        // the same way once the action succeeds.
        final EditListDelegate next = new EditListDelegate(delegate,
                EditListAction.EditMode.ADD, list, products);
        editListProvider.get().perform(next, EditListAction.EditMode.ADD, list, products);
    }

    @Override
    public void deletesListAction(ActionDelegate<Void> delegate, Collection<ShoppingList> lists) {
        final DeleteListDelegate next = new DeleteListDelegate(delegate, lists);
        deleteListProvider.get().perform(next, lists);
    }

    @Override
    public List<ShoppingList> getLists() {
        return listsDao.getAll();
    }

    @Override
    public List<ShoppingList> getListsOrderedByOrder() {
        return listsDao.getAllOrderedByOrder();
    }

    @Override
    public int getProductsNumberOfList(ShoppingList list) {
        // A null product list counts as zero products.
        final List<Product> products = getProductsOfList(list);
        return products == null ? 0 : products.size();
    }

    @Override
    public List<Product> getProductsOfList(ShoppingList list) {
        // Looks up the list's stored cugs by its identifier and lets shelvesManager turn them into
        // ordered products.
        return shelvesManager.getProductsOrdered(listsDao.getCugs(list.getIdentifier()));
    }

    @Override
    public void removeAllLists() {
        // Clears only the local store, without performing any action, and then notifies listeners.
        listsDao.removeAll();
        notifyWithBroadcast();
    }

    @Override
    public void removeFromList(ActionDelegate<ShoppingList> delegate, ShoppingList list,
                               List<Product> products) {
        final EditListDelegate next = new EditListDelegate(delegate,
                EditListAction.EditMode.REMOVE, list, products);
        editListProvider.get().perform(next, EditListAction.EditMode.REMOVE, list, products);
    }

    @Override
    public void saveAsListAction(ActionDelegate<ShoppingList> delegate, String name,
                                 List<Product> products) {
        // The chain runs in this order: SaveAsListAction saves the list, SaveListDelegate fetches
        // all lists, ListsOfListsDelegate compares them with the store, ListDetailsDelegate stores
        // the fetched details, and GetListDelegate picks the saved list by name for the caller.
        final ActionDelegate<Map<ShoppingList, List<CartElement>>> listDetailsDelegate = new ListDetailsDelegate(
                new GetListDelegate(delegate, name));

        final ListsOfListsDelegate listOfListsDelegate = new ListsOfListsDelegate(
                listDetailsDelegate);

        saveAsListProvider.get().perform(new SaveListDelegate(listOfListsDelegate), name, products);
    }

    @Override
    public void updateLists(final ActionDelegate<Collection<ShoppingList>> delegate) {
        // Starts the delegate chain from the main thread
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The caller's delegate receives the lists whose details were fetched and stored
                // in this run, not every list, or an empty collection when none was missing.
                final ListsOfListsDelegate next = new ListsOfListsDelegate(
                        new ListDetailsDelegate(delegate));
                getListsActionProvider.get().perform(next);
            }
        });
    }

    private class EditListDelegate implements ActionDelegate<Void> {

        private final ActionDelegate<ShoppingList> next;
        private final EditListAction.EditMode mode;
        private final ShoppingList list;
        private final List<Product> products;

        public EditListDelegate(ActionDelegate<ShoppingList> next,
                                EditListAction.EditMode mode,
                                ShoppingList list,
                                List<Product> products) {
            this.next = next;
            this.mode = mode;
            this.list = list;
            this.products = products;
        }

        @Override
        public void onError(Exception error) {
            next.onError(error);
        }

        @Override
        public void onSuccess(Void aVoid) {
            // Runs only after the action succeeded. Any mode other than ADD removes each product
            // from the local list.
            for (Product product : products) {
                if (mode == EditListAction.EditMode.ADD) {
                    // Products already in the list are skipped, and new ones are saved at their
                    // product order with quantity 1.
                    if (!listsDao.checkProduct(list.getIdentifier(), product.getIdentifier()))
                        listsDao.saveProduct(list.getIdentifier(), product.getOrder(), product.getIdentifier(), 1);
                    continue;
                }
                listsDao.removeProduct(list.getIdentifier(), product.getIdentifier());
            }
            notifyWithBroadcast();
            // Reports the same list object that was passed in, after the broadcast.
            next.onSuccess(list);
        }
    }

    private class DeleteListDelegate implements ActionDelegate<Void> {

        private final ActionDelegate<Void> next;
        private final Collection<ShoppingList> lists;

        public DeleteListDelegate(ActionDelegate<Void> next,
                                  Collection<ShoppingList> lists) {
            this.next = next;
            this.lists = lists;
        }

        @Override
        public void onError(Exception error) {
            next.onError(error);
        }

        @Override
        public void onSuccess(Void aVoid) {
            // Local lists are removed only after the delete action succeeds; on error the store
            // stays as it was.
            listsDao.removeAll(lists);
            notifyWithBroadcast();
            next.onSuccess(null);
        }
    }

    private class SaveListDelegate implements ActionDelegate<Void> {

        private final ActionDelegate<Collection<ShoppingList>> next;

        private SaveListDelegate(ActionDelegate<Collection<ShoppingList>> next) {
            this.next = next;
        }

        @Override
        public void onError(Exception error) {
            next.onError(error);
        }

        @Override
        public void onSuccess(Void aVoid) {
            // The save action's success carries no data, so the lists are fetched again to find
            // the new one.
            getListsActionProvider.get().perform(next);
        }
    }

    private class GetListDelegate implements ActionDelegate<Collection<ShoppingList>> {

        private final ActionDelegate<ShoppingList> next;
        private final String name;

        private GetListDelegate(ActionDelegate<ShoppingList> next,
                                String name) {
            this.next = next;
            this.name = name;
        }

        @Override
        public void onError(Exception error) {
            next.onError(error);
        }

        @Override
        public void onSuccess(Collection<ShoppingList> shoppingLists) {
            // Returns the first list whose name equals the requested one. If none matches, for
            // example when an empty collection arrives, the caller gets an error instead.
            for (ShoppingList shoppingList : shoppingLists) {
                if (name.equals(shoppingList.getName())) {
                    next.onSuccess(shoppingList);
                    return;
                }
            }
            next.onError(new Exception("unable to locate newly created list"));
        }
    }

    /**
     * Runs the comparison on a background thread. Each chain needs a fresh instance, because an
     * AsyncTask executes only once.
     */
    private class ListsOfListsDelegate extends AsyncTask<ShoppingList, Void, List<ShoppingList>>
            implements ActionDelegate<Collection<ShoppingList>> {

        private final ActionDelegate<Map<ShoppingList, List<CartElement>>> next;

        private ListsOfListsDelegate(ActionDelegate<Map<ShoppingList, List<CartElement>>> next) {
            this.next = next;
        }

        @Override
        protected List<ShoppingList> doInBackground(ShoppingList... voids) {
            // Example: fetched [A, B] and stored [B, C] give missing [A] and abusive [C]; C is
            // removed from the store and A is returned for a detail fetch.
            final List<ShoppingList> freshList = Lists.newArrayList(voids);
            final List<ShoppingList> savedList = listsDao.getAll();
            final List<ShoppingList> missingLists = substract(freshList, savedList);
            final List<ShoppingList> abusiveLists = substract(savedList, freshList);
            if (!abusiveLists.isEmpty())
                listsDao.removeAll(abusiveLists);
            return missingLists;
        }

        @Override
        public void onError(Exception error) {
            next.onError(error);
        }

        @Override
        protected void onPostExecute(List<ShoppingList> shoppingLists) {
            // When nothing is missing, no detail fetch is made. The next delegate still gets an
            // empty map so the chain reaches its end, and ListDetailsDelegate then broadcasts once
            // more.
            if (!shoppingLists.isEmpty())
                getDetailsProvider.get().perform(next, shoppingLists);
            else {
                notifyWithBroadcast();
                next.onSuccess(Collections.<ShoppingList, List<CartElement>>emptyMap());
            }
        }

        @Override
        public void onSuccess(Collection<ShoppingList> shoppingLists) {
            // Called with the fetched lists, which become the fresh lists in doInBackground.
            execute(shoppingLists.toArray(new ShoppingList[shoppingLists.size()]));
        }
    }

    private class ListDetailsDelegate extends AsyncTask<Map<ShoppingList, List<CartElement>>, Void, Collection<ShoppingList>>
            implements ActionDelegate<Map<ShoppingList, List<CartElement>>> {

        private final ActionDelegate<Collection<ShoppingList>> next;

        private ListDetailsDelegate(ActionDelegate<Collection<ShoppingList>> next) {
            this.next = next;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected Collection<ShoppingList> doInBackground(Map<ShoppingList, List<CartElement>>... params) {
            // Only the first map is read; execute passes exactly one.
            final Map<ShoppingList, List<CartElement>> fullDetails = params[0];
            // Each list is saved, its stored products are removed and then the fetched content is
            // written, so products missing from the fetched content do not remain.
            for (ShoppingList list : fullDetails.keySet()) {
                final List<CartElement> content = fullDetails.get(list);
                listsDao.save(list);
                listsDao.removeAllProducts(list.getIdentifier());
                listsDao.saveProducts(list.getIdentifier(), content);
            }
            // The key set is returned, so the next delegate sees only the lists present in this
            // map.
            return fullDetails.keySet();
        }

        @Override
        public void onError(Exception error) {
            next.onError(error);
        }

        @Override
        protected void onPostExecute(Collection<ShoppingList> shoppingLists) {
            notifyWithBroadcast();
            next.onSuccess(shoppingLists);
        }

        @Override
        public void onSuccess(Map<ShoppingList, List<CartElement>> shoppingListListMap) {
            execute(shoppingListListMap);
        }
    }
}
