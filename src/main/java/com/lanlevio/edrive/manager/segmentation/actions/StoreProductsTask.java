/*
 * Writes a list of promo products to the database on a background thread and reports the outcome
 * to a delegate on the main thread. doInBackground inserts each product through the helper's DAO.
 * When an insert throws SQLException it logs and skips that product, and after the loop it closes
 * the helper. onPostExecute turns the Boolean result into onSuccess(null) or onError. Only a null
 * helper or a null DAO produces failure.
 */
package com.lanlevio.edrive.manager.segmentation.actions;

import android.os.AsyncTask;
import android.util.Log;

import com.lanlevio.edrive.manager.segmentation.database.PromoProduct;
import com.lanlevio.edrive.manager.segmentation.database.PromoProductsDatabaseHelper;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * Store provided products in the SQLite db
 */
public class StoreProductsTask extends AsyncTask<Void, Void, Boolean> {

    private static final String TAG = StoreProductsTask.class.getCanonicalName();

    /**
     * May be null; in that case the outcome is only logged.
     */
    private final ActionDelegate<Void> delegate;
    private final PromoProductsDatabaseHelper dbHelper;
    /**
     * Must not be null: the insert loop and the success log both read it.
     */
    private final List<PromoProduct> products;

    public StoreProductsTask(final ActionDelegate<Void> delegate, final PromoProductsDatabaseHelper dbHelper,
                             final List<PromoProduct> products) {
        this.dbHelper = dbHelper;
        this.delegate = delegate;
        this.products = products;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // With no helper the result is false, which onPostExecute reports as an error.
        if (dbHelper == null) {
            return false;
        }
        Dao<PromoProduct, Integer> DAO = dbHelper.getDao();
        if (DAO != null) {
            // add all products
            for (PromoProduct product : products) {
                try {
                    // Each product gets its own try block, so one failed insert does not stop the
                    // rest. For example, 5 products with 2 failing inserts still returns true,
                    // with 3 inserted.
                    DAO.create(product);
                } catch (SQLException exception) {
                    // The null check only protects the log message from calling getHook on null.
                    Log.w(TAG, "Error adding product " + (product != null ? product.getHook() : "") + " to promo segmentation database. Skipping that product");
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
            Log.w(TAG, "Adding segmentation products to db finished with " + result + ". Delegate is null -- cannot notify it");
            return;
        }
        if (!success) {
            Log.w(TAG, "Error storing segmentation products in db");
            delegate.onError(new Exception("Error adding segmentation products to database"));
        } else {
            // The count is the size of the list, not the number of rows actually inserted.
            Log.d(TAG, "Successfully stored " + products.size() + " segmentation products in db");
            // The delegate is typed Void, so success carries null.
            delegate.onSuccess(null);
        }
    }
}
