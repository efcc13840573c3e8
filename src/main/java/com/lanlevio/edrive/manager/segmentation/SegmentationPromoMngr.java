/*
 * Contract for the segmentation promotion store: clearing it, refreshing products and shelves from
 * the server through delegates, and looking up lvd ids, shelves and promo versions of products.
 */
package com.lanlevio.edrive.manager.segmentation;

import com.lanlevio.edrive.utils.ActionDelegate;

import java.util.List;

public interface SegmentationPromoMngr {
    Integer SHELVE_NOT_IN_DB = -1;

    void clearPromotions();

    int getLvdId(String shelfId);

    List<Object> getProductsForLvd(int lvdId);

    void getRemoteSegmentationProducts(ActionDelegate<Void> actionDelegate);

    void getRemoteSegmentationShelves(ActionDelegate<Void> actionDelegate);

    List<Integer> getShelvesForLvd(int lvdId);

    Object replaceWithSegmentationProductIfExists(Object product);

    List<Object> replaceWithSegmentationProductsIfExist(List<Object> products);
}
