/*
 * Keeps the user's favorites in step with the server. Add and remove calls turn products into
 * identifier lists and pass them to an action obtained from an injected provider, one new action
 * per call. A wrapping delegate then updates the local top-cart store through the inherited
 * topCartDao, but only after the server accepts the request, and then forwards the result to the
 * caller. The single-product methods wrap the product in a list and reuse the batch path.
 * hasFavorite scans the inherited product list, and getChronoService builds a Retrofit service
 * from a fixed endpoint.
 */
package fr.lanlevio.datamanager.manager.favorite;

import android.content.Context;
import android.util.Log;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.topcart.TopCartManagerImpl;
import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.ChronodriveWebServices;
import fr.lanlevio.datamanager.manager.favorite.action.AddFavoriteAction;
import fr.lanlevio.datamanager.manager.favorite.action.DeleteFavoriteAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import retrofit.RestAdapter;

public class ChronoFavoriteManagerImpl extends TopCartManagerImpl implements ChronoFavoriteManager {
	private static final String TAG = ChronoFavoriteManagerImpl.class.getSimpleName();
	
	private String base_url = "https://www.drive-shop.example/mobile/ws/";
	
	@Inject
	Provider<AddFavoriteAction> mAddFavorisActionProvider;
	
	@Inject
	Provider<DeleteFavoriteAction> mDeleteFavorisActionProvider;

	private RestAdapter restAdapter;
	
	public ChronoFavoriteManagerImpl() {
		super();
		// Injection fills the two action providers; without it addProducts and removeProducts
		// would dereference null fields.
		DIManagerDataManager.getComponent().inject(this);
		
		// The base_url field initialiser has already run at this point, so the builder receives
		// the endpoint.
		restAdapter = new RestAdapter.Builder().setEndpoint(base_url).build();
	}


	@Override
	public void addProduct(Context context, Product product,
			ActionDelegate<Void> delegate) {
		// The context argument is unused; a single product is handled as a batch of one.
		addProducts(Lists.newArrayList(product), delegate);
	}

	@Override
	public void addProducts(List<Product> products, ActionDelegate<Void> delegate) {
		// Lists.transform returns a read-only view, so it is copied into an ArrayList because
		// perform rewrites entries with set. The copy also leaves the caller's list untouched.
		// Example: products with identifiers "A" and "B" give ["A","B"], which the action sends as
		// "A:1;B:1".
		mAddFavorisActionProvider.get().perform(new ArrayList<String>(Lists.transform(products, productToCugFunction)), new AddProductDelegate(products, delegate));
	}

	@Override
	public ChronodriveWebServices getChronoService() {
		// Each call creates a new service proxy from the shared adapter.
		return restAdapter.create(ChronodriveWebServices.class);
	}
	
	@Override
	public boolean hasFavorite(String categoryIdentifier) {
		// The cast through the raw Collection changes only the static type; a non-Product element
		// would throw ClassCastException inside the loop.
		Collection<Product> products = (Collection<Product>) (Collection) getProducts();
		boolean isIn = false;
		for (Product product : products) {
			// categoryIdentifier must be non-null because it is the receiver. A product with a
			// null category never matches, and case is ignored. The loop does not stop at the
			// first match, but the result is the same.
			if (categoryIdentifier.equalsIgnoreCase(product.getCategoryIdentifier())) {
				isIn = true;
			}
				
		}
		return isIn;
	}

	
	/**
	 * Defers the local store change until the server replies; on error the store is left as it
	 * was.
	 */
	protected class AddProductDelegate implements ActionDelegate<Void> {
		protected final ActionDelegate<Void> mmDelegate;

		protected final Collection<Product> mmProductsToAdd;

		public AddProductDelegate(Collection<Product> productsToPersist,
				ActionDelegate<Void> delegate) {
			this.mmProductsToAdd = productsToPersist;
			this.mmDelegate = delegate;
		}

		@Override
		public void onError(Exception error) {
			Log.e(TAG, "DAO :: ERROR on product's deletion");
			mmDelegate.onError(error);
		}

		@Override
		public void onSuccess(Void result) {
			// The store is updated before the caller is notified, so the caller's onSuccess
			// already sees the added products.
			topCartDao.add(mmProductsToAdd);
			mmDelegate.onSuccess(result);
		}

	}

	@Override
	public void removeProduct(Context context, Product product,
			ActionDelegate<Void> delegate) {
		this.removeProducts(Lists.newArrayList(product), delegate);
	}

	@Override
	public void removeProducts(List<Product> products, final ActionDelegate<Void> delegate) {
		mDeleteFavorisActionProvider.get().perform(new ArrayList<String>(Lists.transform(products, productToCugFunction)), new RemoveProductDelegate(products, delegate));
	}

	
	
	/**
	 * The removal counterpart of AddProductDelegate: the local store is touched only on success.
	 */
	protected class RemoveProductDelegate implements ActionDelegate<Void> {
		protected final ActionDelegate<Void> mmDelegate;

		protected final Collection<Product> mmProductsToRemove;

		public RemoveProductDelegate(Collection<Product> productsToRemove,
				ActionDelegate<Void> delegate) {
			this.mmProductsToRemove = productsToRemove;
			this.mmDelegate = delegate;
		}

		@Override
		public void onError(Exception error) {
			Log.e(TAG, "DAO :: ERROR on product's deletion");
			mmDelegate.onError(error);
		}

		@Override
		public void onSuccess(Void result) {
			// The products are removed locally before the caller's onSuccess runs.
			topCartDao.remove(mmProductsToRemove);
			mmDelegate.onSuccess(result);
		}

	}
	
	/**
	 * The product identifier is the value the actions send to the server as a cug.
	 */
	private static final Function<Product, String> productToCugFunction = new Function<Product, String>() {

		@Override
		public String apply(Product input) {
			return input.getIdentifier();
		}
	
	};

}
