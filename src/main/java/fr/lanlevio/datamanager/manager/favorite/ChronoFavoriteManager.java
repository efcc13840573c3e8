package fr.lanlevio.datamanager.manager.favorite;

import android.content.Context;

import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.manager.ChronodriveWebServices;

import java.util.List;

/**
 * Class providing user's favorites list management
 */
public interface ChronoFavoriteManager extends TopCartManager {
	
	/**
	 * Add a new product to user's favorite list
	 * 
	 * @param product
	 *            The product to add to the favorite list
	 */
	public void addProduct(Context context, Product product, ActionDelegate<Void> delegate);

	
	/**
	 * Add a list of products to user's favorites list
	 * 
	 * @param products
	 *            The list of products to add to the favorite list
	 */
	public void addProducts(List<Product> products, ActionDelegate<Void> delegate);
	
	/**
	 * Returns a Retrofit service for ChronodriveWebServices. In ChronoFavoriteManagerImpl a new
	 * proxy is built on every call from one shared RestAdapter, so callers may keep the result.
	 * The add and remove methods report through their delegate, and local favorites change only
	 * after the server accepts the request.
	 */
	public ChronodriveWebServices getChronoService();

	/**
	 * Indicate if at least one product from user's favorite list is attached to the
	 * given category ID.
	 * 
	 * @param categoryIdentifier
	 *            The category ID to test
	 * 
	 * @return true if at least one product is attached to the given category in favorite
	 *         list, false otherwise
	 */
	public boolean hasFavorite(String categoryIdentifier);
	
	/**
	 * Remove a product from user's favorites list.
	 * 
	 * @param product
	 *            The product to remove from the favorites list
	 */
	public void removeProduct(Context context, Product product, ActionDelegate<Void> delegate);

	
	
	/**
	 * Remove a list of products from user's favorites list.
	 * 
	 * @param products
	 *            The list of products to remove from the favorites list
	 */
	public void removeProducts(List<Product> products, ActionDelegate<Void> delegate);

	
}
