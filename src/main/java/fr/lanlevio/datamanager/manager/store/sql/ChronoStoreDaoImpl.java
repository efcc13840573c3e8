/*
 * Maps one cursor row into a ChronoStore. It overrides the base DAO's row reader so that rows come
 * back with the three extra amounts and a migration state. Every column is looked up by its
 * position in the Select, so each column read here must be part of that Select. The position text
 * is parsed into a Location. A parse failure is logged and leaves the location unset, while the
 * rest of the row still loads.
 */
package fr.lanlevio.datamanager.manager.store.sql;

import android.database.Cursor;
import android.location.Location;

import com.lanlevio.edrive.manager.store.Store;
import com.lanlevio.edrive.manager.store.sql.StoreDaoImpl;
import com.lanlevio.edrive.manager.store.sql.StoreDataBase;
import com.lanlevio.edrive.utils.Logger;
import com.lanlevio.sql.Select;

import fr.lanlevio.datamanager.manager.store.model.ChronoStore;

public class ChronoStoreDaoImpl extends StoreDaoImpl {

    @Override
    protected Store readStore(Select select, Cursor cursor) {
        // Built as a ChronoStore so the casts further down succeed; it is declared as Store
        // because the override returns Store.
        final Store store = new ChronoStore();
        store.setOrder(cursor.getInt(select.indexOf(StoreDataBase.STORE_ORDRE)));
        store.setIdentifier(cursor.getString(select.indexOf(StoreDataBase.STORE_ID)));
        store.setName(cursor.getString(select.indexOf(StoreDataBase.STORE_NOM)));
        store.setStatus(cursor.getInt(select.indexOf(StoreDataBase.STORE_STATUT)));

        // The position is one text value split on commas; a null value gives an empty array and so
        // no location.
        String storePosition = cursor.getString(select.indexOf(StoreDataBase.STORE_AVAD));
        String[] parts = storePosition != null ? storePosition.split(",") : new String[0];
        try {
            // Only exactly two parts produce a location: "48.85,2.35" gives latitude 48.85 and
            // longitude 2.35, while "48.85" or "1,2,3" leave the location unset.
            if (parts.length == 2) {
                double latitude = 0d,
                        longitude = 0d;
                if (parts[0] != null && parts[1] != null) {
                    // Double.valueOf throws NumberFormatException on text such as "abc,2"; the
                    // catch below logs it and setLocation is skipped.
                    latitude = Double.valueOf(parts[0]);
                    longitude = Double.valueOf(parts[1]);
                }
                final Location location = new Location("database");
                location.setLatitude(latitude);
                location.setLongitude(longitude);
                store.setLocation(location);
            }
        } catch (Exception e) {
            // The exception is logged under the base class tag and not rethrown, so one bad
            // position does not fail the whole row.
            Logger.e("StoreDaoImpl", "Exception : " + e.getMessage(), e);
        }
        store.setStreetAndNumber(cursor.getString(select.indexOf(StoreDataBase.STORE_NUM)));
        // The raw zip code goes through the inherited handleZipCode before it is stored.
        store.setZipCode(handleZipCode(cursor.getString(select.indexOf(StoreDataBase.STORE_CODE_POSTAL))));
        store.setCity(cursor.getString(select.indexOf(StoreDataBase.STORE_VILLE)));
        store.setDepartement(cursor.getString(select.indexOf(StoreDataBase.STORE_DEPARTEMENT)));
        store.setTel(cursor.getString(select.indexOf(StoreDataBase.STORE_TELEPHONE)));
        store.setOpening(cursor.getString(select.indexOf(StoreDataBase.STORE_OUVERTURE)));
        store.setClosing(cursor.getString(select.indexOf(StoreDataBase.STORE_FERMETURE)));
        store.setDirector(cursor.getString(select.indexOf(StoreDataBase.STORE_NOM_DIRECTEUR)));
        store.setMail(cursor.getString(select.indexOf(StoreDataBase.STORE_MAIL)));
        store.setContactMail(cursor.getString(select.indexOf(StoreDataBase.STORE_CONTACT_MAIL)));
        store.setOpeningSunday(cursor.getString(select.indexOf(StoreDataBase.STORE_OUVERTURE_DIMANCHE)));
        store.setClosingSunday(cursor.getString(select.indexOf(StoreDataBase.STORE_FERMETURE_DIMANCHE)));
        ((ChronoStore) store).setCharges(cursor.getDouble(select.indexOf(ChronoStoreDataBase.STORE_FRAIS_SERVICE)));
        ((ChronoStore) store).setMinIncentive(cursor.getDouble(select.indexOf(ChronoStoreDataBase.STORE_SEUIL_INCENTIVE)));
        ((ChronoStore) store).setMinNoCharges(cursor.getDouble(select.indexOf(ChronoStoreDataBase.STORE_SEUIL_REMBOURSEMENT)));
        // The migration state column comes from ChronoStoreDataBase, like the three amounts read
        // just above.
        store.setMigrationState(cursor.getInt(select.indexOf(ChronoStoreDataBase.STORE_MIGRATION_STATE)));

        return store;
    }

}
