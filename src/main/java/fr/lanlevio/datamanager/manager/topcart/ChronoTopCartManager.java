/*
 * Extends the top cart manager contract with removal of one product or a list of products, each
 * reporting its outcome to an ActionDelegate.
 */
package fr.lanlevio.datamanager.manager.topcart;

import android.content.Context;

import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.utils.ActionDelegate;

import java.util.List;

public interface ChronoTopCartManager extends TopCartManager {
	public void removeProduct(Context context, Product product, ActionDelegate<Void> delegate);

	public void removeProducts(List<Product> products, ActionDelegate<Void> delegate);
}
