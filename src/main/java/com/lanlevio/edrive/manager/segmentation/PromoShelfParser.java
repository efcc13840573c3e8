/*
 * Turns the server's promo shelf text into PromoShelf objects, one per line, reading the shelf id,
 * lvd id and index by the LvdParam ordinals from each pipe-separated line. A line that throws is
 * logged and skipped.
 */
package com.lanlevio.edrive.manager.segmentation;

import android.text.TextUtils;
import android.util.Log;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.segmentation.database.PromoShelf;

import java.util.ArrayList;
import java.util.List;

public class PromoShelfParser implements Parser<List<PromoShelf>> {
    private enum LvdParam {
        ID_SHELF, ID_LVD, INDEX
    }

    private static final String TAG = PromoShelfParser.class.getCanonicalName();

    private PromoShelf parseShelve(String shelve) {
        String[] paramsStr = TextUtils.split(shelve, "\\|");

        return new PromoShelf()
                .setIdShelf(paramsStr[LvdParam.ID_SHELF.ordinal()])
                .setIdLvd(paramsStr[LvdParam.ID_LVD.ordinal()])
                .setIndex(paramsStr[LvdParam.INDEX.ordinal()]);
    }

    @Override
    public List<PromoShelf> parse(String serverData) {
        List<PromoShelf> shelves = new ArrayList<>();

        if (TextUtils.isEmpty(serverData)) {
            return shelves;
        }

        String[] shelveStrSet = TextUtils.split(serverData, "\\n");

        for (String shelveStr : shelveStrSet) {
            try {
                // Empty lines are not filtered first. An empty line splits into no fields, so
                // reading index 0 throws and the catch below logs it as null or empty.
                shelves.add(parseShelve(shelveStr));
            } catch (Exception e) {
                Log.w(TAG, "Error parsing lvd shelve. Skipping that shelve and trying to parse the rest of them : " +
                                   (TextUtils.isEmpty(shelveStr) ? " product is null or empty" :
                                            shelveStr));
            }
        }

        return shelves;
    }
}
