/*
 * Writes a list of promo shelves to the database on a background thread and reports the outcome to
 * a delegate on the main thread. doInBackground inserts each shelf through the helper's DAO. When
 * an insert throws SQLException it logs and skips that shelf, and after the loop it closes the
 * helper. onPostExecute turns the Boolean result into onSuccess(null) or onError. Only a null
 * helper or a null DAO produces failure.
 */
package com.lanlevio.edrive.manager.segmentation.actions;

import android.os.AsyncTask;
import android.util.Log;

import com.lanlevio.edrive.manager.segmentation.database.PromoShelf;
import com.lanlevio.edrive.manager.segmentation.database.PromoShelvesDatabaseHelper;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * Store provided shelves in the SQLite db
 */
public class StoreShelvesTask extends AsyncTask<Void, Void, Boolean> {

    private static final String TAG = StoreShelvesTask.class.getCanonicalName();

    /**
     * May be null; in that case the outcome is only logged.
     */
    private final ActionDelegate<Void> delegate;
    private final PromoShelvesDatabaseHelper dbHelper;
    /**
     * Must not be null: the insert loop and the success log both read it.
     */
    private final List<PromoShelf> shelves;

    public StoreShelvesTask(final ActionDelegate<Void> delegate, final PromoShelvesDatabaseHelper dbHelper,
                            final List<PromoShelf> shelves) {
        this.dbHelper = dbHelper;
        this.delegate = delegate;
        this.shelves = shelves;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // With no helper the result is false, which onPostExecute reports as an error.
        if (dbHelper == null) {
            return false;
        }
        Dao<PromoShelf, Integer> DAO = dbHelper.getDao();
        if (DAO != null) {
            // add all shelves
            for (PromoShelf shelf : shelves) {
                try {
                    // Each shelf gets its own try block, so one failed insert does not stop the
                    // rest. For example, 4 shelves with 1 failing insert still returns true, with
                    // 3 inserted.
                    DAO.create(shelf);
                } catch (SQLException exception) {
                    // The null check only protects the log message from calling getIndex on null.
                    Log.w(TAG, "Error adding shelf " + (shelf != null ? shelf.getIndex() : "") + " to promo segmentation database. Skipping that shelf");
                }
            }
            dbHelper.close();
            // Returns true no matter how many inserts failed.
            return true;
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (delegate == null) {
            String result = success ? "success" : "failure";
            Log.w(TAG, "Adding segmentation shelves to db finished with " + result + ". Delegate is null -- cannot notify it");
            return;
        }
        if (!success) {
            Log.w(TAG, "Error storing segmentation shelves in db");
            delegate.onError(new Exception("Error adding segmentation shelves to database"));
        } else {
            // The count is the size of the list, not the number of rows actually inserted.
            Log.d(TAG, "Successfully stored " + shelves.size() + " segmentation shelves in db");
            // The delegate is typed Void, so success carries null.
            delegate.onSuccess(null);
        }
    }
}
