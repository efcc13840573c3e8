/*
 * Implements the top cart by combining three parts: a DAO that stores the product list, an
 * injected provider of the network action that refreshes it, and two in-memory maps from each cug
 * to its lvd identifiers. getAction runs the action, and on success its inner delegate replaces
 * the DAO contents and sends a broadcast before passing control on. TopCartAction fills the maps
 * while it parses, through the add and remove methods here. Both maps start null and are created
 * on first write. The current map is cleared before each parse, while the All map never has
 * entries removed in this class.
 */
package com.lanlevio.edrive.manager.topcart;

import android.content.Context;
import android.content.Intent;

import com.lanlevio.edrive.broadcast.BroadcastAction;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.topcart.actions.TopCartAction;
import com.lanlevio.edrive.manager.topcart.sql.TopCartDao;
import com.lanlevio.edrive.utils.ActionDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.inject.Inject;
import javax.inject.Provider;

public class TopCartManagerImpl implements TopCartManager {
    @Inject
    protected Context context;

    @Inject
    protected Provider<TopCartAction> getTopCartAction;

    @Inject
    protected ShelvesManager shelvesManager;

    @Inject
    protected TopCartDao topCartDao;
    /**
     * Every cug seen in a response, each with all of its lv entries; getLvdParent and isLvdAll
     * read it.
     */
    private Map<String, List<String>> allTopCartCugsWithLvd;
    /**
     * Cugs of the latest response, each with only those lv entries that are not themselves cugs;
     * see TopCartAction.onResponse.
     */
    private Map<String, List<String>> topCartCugsWithLvd;

    /**
     * The DI component fills the fields here, so they are null until this call returns.
     */
    public TopCartManagerImpl() {
        DIManagerEDrive.getComponent().inject(this);
    }

    /**
     * Sent after the DAO is rewritten, so receivers of ACTION_TOP_CART read the new products.
     */
    private void notifyWithBroadcast() {
        context.sendBroadcast(new Intent(BroadcastAction.ACTION_TOP_CART));
    }

    /**
     * Puts a fresh empty list even when the cug already exists, so any lvds added for it before
     * are dropped.
     */
    public void addCug(String identifier) {
        if (this.topCartCugsWithLvd == null) {
            this.topCartCugsWithLvd = new HashMap<>();
        }
        this.topCartCugsWithLvd.put(identifier, new ArrayList<>());
    }

    public void addCugAll(String identifier) {
        if (this.allTopCartCugsWithLvd == null) {
            this.allTopCartCugsWithLvd = new HashMap<>();
        }
        this.allTopCartCugsWithLvd.put(identifier, new ArrayList<>());
    }

    /**
     * Creates the cug entry on demand, so the get below never returns null. The list is not
     * checked before adding, so duplicates are kept.
     */
    public void addLvd(String gouId, String lvdId) {
        if (this.topCartCugsWithLvd == null) {
            this.topCartCugsWithLvd = new HashMap<>();
        }
        if (!this.topCartCugsWithLvd.containsKey(gouId)) {
            addCug(gouId);
        }
        this.topCartCugsWithLvd.get(gouId).add(lvdId);
    }

    public void addLvdAll(String gouId, String lvdId) {
        if (this.allTopCartCugsWithLvd == null) {
            this.allTopCartCugsWithLvd = new HashMap<>();
        }
        if (!this.allTopCartCugsWithLvd.containsKey(gouId)) {
            addCugAll(gouId);
        }
        this.allTopCartCugsWithLvd.get(gouId).add(lvdId);
    }

    public void clearCugsAndLvd() {
        if (this.topCartCugsWithLvd != null) {
            this.topCartCugsWithLvd.clear();
        }
    }

    /**
     * Asks the provider for an action on each call. The wrapper delegate does the storage work
     * before the caller hears of success.
     */
    public void getAction(ActionDelegate<Void> delegate) {
        this.getTopCartAction.get().perform(new GetActionDelegate(delegate));
    }

    /**
     * Returns an empty list only when no map exists yet. For a cug absent from an existing map it
     * returns null; otherwise it returns the live list, so changes to that list change the map.
     */
    public List<String> getLvdList(String gouId) {
        if (this.topCartCugsWithLvd == null) {
            return new ArrayList<>();
        }
        return this.topCartCugsWithLvd.get(gouId);
    }

    /**
     * A linear scan that returns the first cug whose All list contains the lvd, or null if none
     * does. HashMap iteration order is unspecified, so if several cugs hold the lvd, which one is
     * returned is not fixed.
     */
    public String getLvdParent(String lvdId) {
        if (this.allTopCartCugsWithLvd == null) {
            this.allTopCartCugsWithLvd = new HashMap<>();
        }
        String gouIdFounded = null;
        for (Entry<String, List<String>> entry : this.allTopCartCugsWithLvd.entrySet()) {
            if (entry.getValue().contains(lvdId)) {
                gouIdFounded = entry.getKey();
                break;
            }
        }
        return gouIdFounded;
    }

    public int getNbProductsOfTopCart() {
        return this.topCartDao.count();
    }

    /**
     * The shelves manager turns the stored DAO entries into products.
     */
    public Collection<Object> getProducts() {
        return this.shelvesManager.getProducts(this.topCartDao.getAll());
    }

    public boolean isInTopCart(String cug) {
        return this.topCartDao.contains(cug);
    }

    public boolean isLvd(String identifier) {
        if (this.topCartCugsWithLvd == null) {
            return false;
        }
        for (Entry<String, List<String>> entry : this.topCartCugsWithLvd.entrySet()) {
            if (entry.getValue().contains(identifier)) {
                return true;
            }
        }
        return false;
    }

    public boolean isLvdAll(String identifier) {
        if (this.allTopCartCugsWithLvd == null) {
            return false;
        }
        for (Entry<String, List<String>> entry : this.allTopCartCugsWithLvd.entrySet()) {
            if (entry.getValue().contains(identifier)) {
                return true;
            }
        }
        return false;
    }

    public void removeAllProducts() {
        this.topCartDao.removeAll();
    }

    public void removeCug(String id) {
        if (this.topCartCugsWithLvd != null) {
            this.topCartCugsWithLvd.remove(id);
        }
    }

    /**
     * Removes the id from every cug's list, not just the first; remove drops one occurrence per
     * list.
     */
    public void removeLvd(String id) {
        if (this.topCartCugsWithLvd != null) {
            for (Entry<String, List<String>> entry : this.topCartCugsWithLvd.entrySet()) {
                if (entry.getValue().contains(id)) {
                    entry.getValue().remove(id);
                }
            }
        }
    }

    public void removeProducts(Collection<Product> products) {
        this.topCartDao.remove(products);
    }

    /**
     * Bridges the action's callback to the caller's. Errors pass straight through, while success
     * first persists the parsed elements.
     */
    private class GetActionDelegate implements ActionDelegate<Collection<CartElement>> {
        private final ActionDelegate<Void> next;

        public GetActionDelegate(ActionDelegate<Void> next) {
            this.next = next;
        }

        public void onError(Exception e) {
            this.next.onError(e);
        }

        public void onSuccess(Collection<CartElement> products) {
            // Clearing before saving makes the DAO hold exactly the latest response rather than a
            // merge with older data.
            TopCartManagerImpl.this.removeAllProducts();
            TopCartManagerImpl.this.topCartDao.saveAll(products);
            TopCartManagerImpl.this.notifyWithBroadcast();
            this.next.onSuccess(null);
        }
    }
}
