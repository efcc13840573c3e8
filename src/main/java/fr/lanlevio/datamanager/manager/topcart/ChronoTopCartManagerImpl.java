/*
 * Removes products from the top cart by turning them into identifier strings and sending them
 * through DeleteTopCartAction, and deletes them from the local top cart DAO only on success. An
 * inner delegate carries the caller's delegate and the product list across the asynchronous call
 * and shows a toast on success or failure.
 */
package fr.lanlevio.datamanager.manager.topcart;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.topcart.TopCartManagerImpl;
import com.lanlevio.edrive.utils.ActionDelegate;

import com.lanlevio.chronodrive.R;
import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.topcart.action.DeleteTopCartAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class ChronoTopCartManagerImpl extends TopCartManagerImpl implements ChronoTopCartManager {
	/**
	 * A new action is taken from the provider on each removal; the action keeps its delegate in a
	 * field, so sharing one instance would mix the callbacks of overlapping removals.
	 */
	@Inject
	Provider<DeleteTopCartAction>	mEditTopCartActionProvider;

	private static final String	TAG	= ChronoTopCartManagerImpl.class.getSimpleName();

	private static final Function<Product,String>	productToCugFunction	= new Function<Product,String>() {
								@Override
								public String apply(final Product input) {
									return input.getIdentifier();
								}
							};

	public ChronoTopCartManagerImpl() {
		DIManagerDataManager.getComponent().inject(this);
	}

	@Override
	public void removeProduct(final Context context, final Product productToRemove, final ActionDelegate<Void> delegate) {
		removeProducts(Lists.newArrayList(productToRemove), delegate);
	}

	@Override
	public void removeProducts(final List<Product> productToRemove, final ActionDelegate<Void> delegate) {
		// The transformed list is a lazy view that rejects set, and perform rewrites each entry in
		// place, so it is copied into an ArrayList first; the copy also leaves the caller's list
		// untouched.
		mEditTopCartActionProvider.get().perform(new ArrayList<>(Lists.transform(productToRemove, productToCugFunction)),
				new RemoveProductDelegate(delegate, productToRemove));
	}

	protected class RemoveProductDelegate implements ActionDelegate<Void> {
		protected final ActionDelegate<Void> mmDelegate;
		protected final Collection<Product> mmProductsToRemove;

		public RemoveProductDelegate(final ActionDelegate<Void> delegate, final Collection<Product> productsToRemove) {
			mmDelegate = delegate;
			mmProductsToRemove = productsToRemove;
		}

		@Override
		public void onError(final Exception exception) {
			Log.e(TAG, "DAO :: ERROR on product's deletion");
			mmDelegate.onError(exception);
			Toast.makeText(context, R.string.error_removal, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess(final Void result) {
			// Local rows are removed first, so the caller's onSuccess sees a top cart that no
			// longer holds these products.
			topCartDao.remove(mmProductsToRemove);
			mmDelegate.onSuccess(result);
			Toast.makeText(context, R.string.product_removed, Toast.LENGTH_SHORT).show();
		}
	}



}
