/*
 * Turns the server's promo product text into PromoProduct objects. The text is split into lines,
 * each non-empty line is split on the pipe character, and each field is read by the position given
 * by the ProductParam ordinals. The expiration date column is stored twice, once as received and
 * once as seconds since the epoch. A line that throws while being read, such as one with too few
 * fields, is logged and skipped, so the result holds only the lines that parsed.
 */
package com.lanlevio.edrive.manager.segmentation;

import android.text.TextUtils;
import android.util.Log;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.segmentation.database.PromoProduct;
import com.lanlevio.edrive.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PromoProductParser implements Parser<List<PromoProduct>> {
    /**
     * The ordinal of each constant is its column index, so the order here must match the server's
     * field order. A line needs at least 17 fields, and extra trailing fields are ignored.
     */
    private enum ProductParam {
        CUG, BASE_PRICE, PRICE, QUANTITY_PRICE, PROMO, NEW_ITEM, REWARD_VALUE, REWARD_TYPE, HOOK, LONG_HOOK,
        ORIGIN, DELIVERY_DATE, LOT, EXP_DATE, REBATE, LVD_ID, LVD_SHELF
    }

    private static final String TAG = PromoProductParser.class.getCanonicalName();

    /**
     * Returns "" for empty input or when DateUtils cannot parse it. Otherwise it returns the
     * milliseconds divided by 1000 with truncation, e.g. 1500000000999 ms gives "1500000000".
     */
    private String getExpirationDateFrom1970(String expirationDate) {
        if (TextUtils.isEmpty(expirationDate)) {
            return "";
        }

        Date date = DateUtils.parseDate(expirationDate);
        if (date == null) {
            return "";
        }

        return String.valueOf(date.getTime() / 1000);
    }

    private PromoProduct parseProduct(String product) {
        // The pattern is escaped because split takes a regex, and a bare "|" would match the empty
        // string and split between every character.
        String[] paramsStr = TextUtils.split(product, "\\|");

        return new PromoProduct()
                .setCug(paramsStr[ProductParam.CUG.ordinal()])
                .setBasePrice(paramsStr[ProductParam.BASE_PRICE.ordinal()])
                .setPrice(paramsStr[ProductParam.PRICE.ordinal()])
                .setQuantityPrice(paramsStr[ProductParam.QUANTITY_PRICE.ordinal()])
                .setPromo(paramsStr[ProductParam.PROMO.ordinal()])
                .setNewItem(paramsStr[ProductParam.NEW_ITEM.ordinal()])
                .setRewardValue(paramsStr[ProductParam.REWARD_VALUE.ordinal()])
                .setRewardType(paramsStr[ProductParam.REWARD_TYPE.ordinal()])
                .setHook(paramsStr[ProductParam.HOOK.ordinal()])
                .setLongHook(paramsStr[ProductParam.LONG_HOOK.ordinal()])
                .setOrigin(paramsStr[ProductParam.ORIGIN.ordinal()])
                .setDeliveryDate(paramsStr[ProductParam.DELIVERY_DATE.ordinal()])
                .setLot(paramsStr[ProductParam.LOT.ordinal()])
                .setExpirationDate1970(getExpirationDateFrom1970(paramsStr[ProductParam.EXP_DATE.ordinal()]))
                .setExpirationDate(paramsStr[ProductParam.EXP_DATE.ordinal()])
                .setRebate(paramsStr[ProductParam.REBATE.ordinal()])
                .setLvdId(paramsStr[ProductParam.LVD_ID.ordinal()])
                .setLvdShelf(paramsStr[ProductParam.LVD_SHELF.ordinal()]);
    }

    @Override
    public List<PromoProduct> parse(String serverData) {
        List<PromoProduct> products = new ArrayList<>();

        if (TextUtils.isEmpty(serverData)) {
            return products;
        }

        String[] productStrSet = TextUtils.split(serverData, "\\n");

        for (String product : productStrSet) {
            try {
                // Blank lines are dropped here without a log entry, unlike lines that fail to
                // parse.
                if (!TextUtils.isEmpty(product)) {
                    products.add(parseProduct(product));
                }
            } catch (Exception e) {
                Log.w(TAG, "Error parsing product: " + product + " Skipping that product and trying to parse " +
                                   "the rest of them.");
            }
        }

        return products;
    }
}
