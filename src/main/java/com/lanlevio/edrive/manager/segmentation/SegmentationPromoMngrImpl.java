/*
 * Keeps two local promo tables, products and shelves, filled from the server, and answers lookups
 * against them. A refresh clears its table, runs a remote action, parses the returned text with
 * the injected parser and hands a non-empty result, with the caller's delegate, to a store task.
 * Lookups map a shelf id to an lvd id, and an lvd id to shelf ids or to catalogue products from
 * ShelvesDao overlaid with promo data. They also overlay promo data onto products the caller
 * already holds. Products travel as Object and are cast to Product wherever they are read.
 * Database failures are logged and answered with -1, an empty list or the unchanged input.
 */
package com.lanlevio.edrive.manager.segmentation;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.segmentation.actions.GetSegmentationPromosAction;
import com.lanlevio.edrive.manager.segmentation.actions.GetSegmentationShelvesAction;
import com.lanlevio.edrive.manager.segmentation.actions.StoreProductsTask;
import com.lanlevio.edrive.manager.segmentation.actions.StoreShelvesTask;
import com.lanlevio.edrive.manager.segmentation.database.AbstractPromoDatabaseHelper;
import com.lanlevio.edrive.manager.segmentation.database.PromoProduct;
import com.lanlevio.edrive.manager.segmentation.database.PromoProductsDatabaseHelper;
import com.lanlevio.edrive.manager.segmentation.database.PromoShelf;
import com.lanlevio.edrive.manager.segmentation.database.PromoShelvesDatabaseHelper;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.Logger;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class SegmentationPromoMngrImpl implements SegmentationPromoMngr {
    private static final String TAG = SegmentationPromoMngrImpl.class.getCanonicalName();

    /**
     * Held as Providers and resolved with get() at each refresh call, not at injection.
     */
    @Inject Provider<GetSegmentationPromosAction> getSegmentationAction;
    @Inject Provider<GetSegmentationShelvesAction> getSegmentationShelvesAction;
    @Inject Parser<List<PromoProduct>> productsParser;
    @Inject Parser<List<PromoShelf>> shelvesParser;
    /**
     * Only getProductsForLvd reads this field. getLvdId and getShelvesForLvd declare a local
     * variable of the same name that hides it.
     */
    @Inject ShelvesDao shelvesDao;
    @Inject Context context;

    public SegmentationPromoMngrImpl() {
        DIManagerEDrive.getComponent().inject(this);
    }

    private void clearProductsDb() {
        PromoProductsDatabaseHelper.getInstance(context).clearDb();
    }

    private void clearShelvesDb() {
        AbstractPromoDatabaseHelper databaseHelper = PromoShelvesDatabaseHelper.getInstance(context);
        databaseHelper.clearDb();
        databaseHelper.close();
    }

    /**
     * Result order follows promoProducts. Promo rows whose cug is not found in listProducts are
     * skipped.
     */
    private List<Object> cloneProducts(List<PromoProduct> promoProducts, List<Object> listProducts) {
        // Each cug is searched twice, once in the filter and once in the map, each time by a
        // linear scan of listProducts. For 3 promo rows with one cug missing from listProducts,
        // the result holds 2 clones.
        return Stream.of(promoProducts)
                .filter(promoProduct -> getProductWithId(promoProduct.getCug(), listProducts) != null)
                .map(promoProduct -> ((Product) getProductWithId(promoProduct.getCug(), listProducts))
                        .cloneFrom(promoProduct))
                .toList();
    }

    /**
     * Returns the first product whose identifier equals cug, or null. A null cug throws
     * NullPointerException, and a non-Product element throws ClassCastException.
     */
    private Object getProductWithId(String cug, List<Object> listProducts) {
        return Stream.of(listProducts)
                .filter(product -> cug.equals(((Product) product).getIdentifier()))
                .findFirst().orElse(null);
    }

    /**
     * Edits productsListNavi in place and returns the same list. Each promo row finds its product
     * through indexOf with a probe Product that carries only the identifier, so matching depends
     * on Product.equals. Only the first matching position is replaced, and a second promo row with
     * the same cug clones from the already replaced element.
     */
    private List<Object> replacePromoSegProductsOnly(List<PromoProduct> prodDb,
                                                     List<Object> productsListNavi) {
        for (PromoProduct promoProduct : prodDb) {
            Product prod = new Product();
            prod.setIdentifier(promoProduct.getCug());
            int index = productsListNavi.indexOf(prod);
            if (index != -1) {
                Product MagProd = (Product) productsListNavi.get(index);
                productsListNavi.set(index, MagProd.cloneFrom(promoProduct));
            }
        }
        return productsListNavi;
    }

    @Override
    public void clearPromotions() {
        clearShelvesDb();
        clearProductsDb();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public synchronized int getLvdId(String shelfId) {
        if (TextUtils.isEmpty(shelfId)) {
            return SHELVE_NOT_IN_DB;
        }

        Dao<PromoShelf, Integer> shelvesDao = PromoShelvesDatabaseHelper.getInstance(context).getDao();

        if (shelvesDao == null) {
            Logger.e(TAG, "Cannot open connection to the segmentation database. Returning placeholder idLvd");
            return SHELVE_NOT_IN_DB;
        }

        List<PromoShelf> shelf;
        QueryBuilder<PromoShelf, Integer> shelfQ = shelvesDao.queryBuilder();

        try {
            shelfQ.where().eq("idRayon", shelfId);
            shelf = shelvesDao.query(shelfQ.prepare());
        } catch (SQLException e) {
            Logger.e(TAG, "Error getting shelve from database of promo shelves. Returning placeholder idLvd");
            return SHELVE_NOT_IN_DB;
        }

        Integer idLvd = SHELVE_NOT_IN_DB;

        if (!shelf.isEmpty()) {
            try {
                idLvd = Integer.valueOf(shelf.get(0).getIdLvd());
            } catch (NumberFormatException e) {
                Logger.e(TAG, "Error parsing lvdId into an Integer. Returning placeholder idLvd :: " + e.toString());
            }
        }

        return idLvd;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public List<Object> getProductsForLvd(int idLvd) {
        List<Object> listProducts = new ArrayList<>();

        Dao<PromoProduct, Integer> productsDao = PromoProductsDatabaseHelper.getInstance(context).getDao();

        if (productsDao == null) {
            Logger.e(TAG, "Cannot open connection to the segmentation database. Returning empty products list");
            return new ArrayList<>();
        }

        QueryBuilder<PromoProduct, Integer> productsQ = productsDao.queryBuilder();
        List<PromoProduct> productsLvdList;

        try {
            productsQ.where().eq("idLVD", idLvd);
            productsLvdList = productsDao.query(productsQ.prepare());
        } catch (SQLException e) {
            Logger.e(TAG, "Error getting products from database of promo products. Returning empty products list");
            return new ArrayList<>();
        }

        if (productsLvdList.isEmpty()) {
            // lvd not found in db or no active promotion for it, return empty list
            return new ArrayList<>();
        }

        listProducts = shelvesDao.getProducts(
                Stream.of(productsLvdList)
                        .map(PromoProduct::getCug)
                        .toList(), false);

        return cloneProducts(productsLvdList, listProducts);
    }

    @Override
    public void getRemoteSegmentationProducts(final ActionDelegate<Void> delegate) {
        Logger.d(TAG, "Getting segmentation products");

        clearProductsDb();

        getSegmentationAction.get().perform(new ActionDelegate<String>() {
            @Override
            public void onError(Exception e) {
                if (delegate != null) {
                    delegate.onError(e);
                }
            }

            @Override
            public void onSuccess(String serverData) {
                List<PromoProduct> promoProducts;
                try {
                    promoProducts = productsParser.parse(serverData);
                } catch (Exception e) {
                    // Calls this anonymous delegate's own onError, which forwards to the caller's
                    // delegate when there is one.
                    onError(e);
                    return;
                }

                if (promoProducts == null || promoProducts.isEmpty()) {
                    if (delegate != null) {
                        delegate.onSuccess(null);
                    }
                } else {
                    new StoreProductsTask(delegate, PromoProductsDatabaseHelper.getInstance(context), promoProducts)
                            .execute();
                }
            }
        });
    }

    @Override
    public void getRemoteSegmentationShelves(final ActionDelegate<Void> delegate) {
        Logger.d(TAG, "Getting segmentation shelves");

        clearShelvesDb();

        getSegmentationShelvesAction.get().perform(new ActionDelegate<String>() {
            @Override
            public void onError(Exception e) {
                if (delegate != null) {
                    delegate.onError(e);
                }
            }

            @Override
            public void onSuccess(String serverData) {
                List<PromoShelf> shelves;
                try {
                    shelves = shelvesParser.parse(serverData);
                } catch (Exception e) {
                    onError(e);
                    return;
                }

                if (shelves == null || shelves.isEmpty()) {
                    if (delegate != null) {
                        delegate.onSuccess(null);
                    }
                } else {
                    new StoreShelvesTask(delegate, PromoShelvesDatabaseHelper.getInstance(context), shelves).execute();
                }
            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public List<Integer> getShelvesForLvd(int idLvd) {
        List<PromoShelf> shelves;

        Dao<PromoShelf, Integer> shelvesDao = PromoShelvesDatabaseHelper.getInstance(context).getDao();

        if (shelvesDao == null) {
            Logger.e(TAG, "Cannot open connection to the segmentation database. Returning empty list of shelves");
            return new ArrayList<>();
        }

        QueryBuilder<PromoShelf, Integer> shelvesQ = shelvesDao.queryBuilder();

        try {
            shelvesQ.where().eq("idLvd", idLvd);
            shelves = shelvesDao.query(shelvesQ.prepare());
        } catch (SQLException e) {
            Logger.e(TAG, "Error getting shelves from database of promo shelves. Returning empty shelves list");
            return new ArrayList<>();
        }

        return Stream.of(shelves)
                .map(PromoShelf::getIdShelf)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .toList();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public Object replaceWithSegmentationProductIfExists(Object product) {
        if (product == null) {
            return null;
        }

        Dao<PromoProduct, Integer> productsDao = PromoProductsDatabaseHelper.getInstance(context).getDao();

        if (productsDao == null) {
            Logger.e(TAG, "Cannot open connection to the segmentation database. Returning the product unchanged");
            return product;
        }

        QueryBuilder<PromoProduct, Integer> productsQ = productsDao.queryBuilder();
        List<PromoProduct> productsLvdList;

        try {
            productsQ.where().eq("cug", ((Product) product).getIdentifier());
            productsLvdList = productsDao.query(productsQ.prepare());
        } catch (Exception e) {
            Logger.e(TAG, "Error getting product from database of promo products. Returning the product unchanged");
            return product;
        }

        if (productsLvdList.isEmpty()) {
            // product not found in db or isn't currently on promo, return the original object
            return product;
        }

        return ((Product) product).cloneFrom(productsLvdList.get(0));
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public List<Object> replaceWithSegmentationProductsIfExist(List<Object> products) {
        if (products == null || products.isEmpty()) {
            return new ArrayList<>();
        }

        Dao<PromoProduct, Integer> productsDao = PromoProductsDatabaseHelper.getInstance(context).getDao();

        if (productsDao == null) {
            Logger.e(TAG, "Cannot open connection to the segmentation database. Returning the product unchanged");
            return products;
        }

        // Only the key set is used, for the IN clause. Duplicate identifiers collapse, e.g.
        // products A, B, A query for {A, B}.
        Map<String, Object> productsMap = new HashMap<>();
        for (Object product : products) {
            productsMap.put(((Product) product).getIdentifier(), product);
        }

        QueryBuilder<PromoProduct, Integer> productsQ = productsDao.queryBuilder();
        List<PromoProduct> productsLvdList;

        try {
            productsQ.where().in("cug", productsMap.keySet());
            productsLvdList = productsDao.query(productsQ.prepare());
        } catch (SQLException e) {
            Logger.e(TAG, "Error getting products from database of promo products. Returning products unchanged");
            return products;
        }

        if (productsLvdList.isEmpty()) {
            // no promotion currently active for products, return same list
            return products;
        }

        return replacePromoSegProductsOnly(productsLvdList, products);
    }
}
