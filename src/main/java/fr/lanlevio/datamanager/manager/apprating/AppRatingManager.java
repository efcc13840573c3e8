/*
 * Contract for deciding when an app rating popup may show, tracking orders, seen state and
 * postponement.
 */
package fr.lanlevio.datamanager.manager.apprating;

import android.content.Context;

public interface AppRatingManager {

    boolean canShowAppRatingPopup(Context context);

    void countNewOrder(Context context);

    void markAppRatingPopupAsSeen(Context context);

    void postponeAppRating(Context context);
}
