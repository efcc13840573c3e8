/*
 * Shows the promotions screen as a host for product lists. onCreate injects the dependencies,
 * resolves the static category "0P" and records a "PROMO" provenance. On the first view creation,
 * a loader fetches that category's products and caches them under the class's simple name. A
 * ProductListContainerFragment configured with that cache key is then placed in the child
 * container. When a category is chosen, its objects are cached under a per-category key and a new
 * list is pushed onto the child back stack, which onBackPressed later unwinds.
 */
package com.lanlevio.chronodrive.main.promo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.lanlevio.chronodrive.BaseActivity;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.OnBackListener;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.main.MainActivity;
import com.lanlevio.chronodrive.main.product.ProductListConfiguration;
import com.lanlevio.chronodrive.main.product.ProductListContainerFragment;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellConfig;
import com.lanlevio.chronodrive.main.product.loader.ProductsOfCategoryLoader;
import com.lanlevio.edrive.manager.shelves.Category;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PromoFragmentContainer extends BaseFragment implements OnBackListener {

	/**
	 * Loader id shared by initLoader in onViewCreated and destroyLoader in onLoadFinished; both
	 * must use the same value.
	 */
	private static final int PROMO_LOADER_PRODUCT = 436;
	/**
	 * Argument key written by newInstance and read back in onCreate.
	 */
	private static final String PARAMETER_COME_FROM_SHELVES = "PARAMETER_COME_FROM_SHELVES";

	public static final String TAG = "PromoFragmentContainer";

	private static final String LOADER_PARAMETER_CATEGORY = "LOADER_PARAMETER_CATEGORY";

	@Inject
	CellBuilder.Provider cellBuilderProvider;

	@Inject
	ProductCache productCache;

	@Inject
	ChronoShelvesManager shelvesManager;

	@Inject
	ProvenanceManager mProvenanceManager;

	/**
	 * Set in onCreate; it is the category the loader queries and the queriedCategory of the
	 * top-level list.
	 */
	private Category promoCategory;
	/**
	 * Selects the second part of the cell provenance: "shelves" when true, an empty string when
	 * false.
	 */
	boolean comesFromShelves;

	/**
	 * onCreate reads the flag from getArguments(), so instances must be built here rather than
	 * with the bare constructor, which leaves the arguments null.
	 */
	public static PromoFragmentContainer newInstance(boolean comes_from_shelves) {
		PromoFragmentContainer fragmentContainer = new PromoFragmentContainer();
		Bundle bundle = new Bundle();
		bundle.putBoolean(PARAMETER_COME_FROM_SHELVES, comes_from_shelves);
		fragmentContainer.setArguments(bundle);
		return fragmentContainer;
	}

	@Override
	public boolean onBackPressed() {
		// Back is resolved in order: the current child fragment first, then the child back stack,
		// then the parent back stack; false means nothing here consumed it.
		Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.promo_product_container);
		// The cast only runs after the instanceof check succeeds; when the child consumes back,
		// views are switched back with enableViews(false).
		if (currentFragment instanceof OnBackListener && ((OnBackListener) currentFragment).onBackPressed()) {
			if (getActivity() instanceof MainActivity) {
				((MainActivity) getActivity()).enableViews(false);
			}

			return true;
		} else if (getChildFragmentManager().getBackStackEntryCount() > 0) {
			getChildFragmentManager().popBackStack();
			return true;
		} else if (getFragmentManager().getBackStackEntryCount() > 0) {
			// A null name with POP_BACK_STACK_INCLUSIVE pops every entry of the parent back stack
			// at once.
			getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run first, since the next lines use shelvesManager and mProvenanceManager.
		DIManagerChronoDrive.getComponent().inject(this);

		this.promoCategory = shelvesManager.getStaticCategory("0P");

		this.comesFromShelves = getArguments().getBoolean(PARAMETER_COME_FROM_SHELVES);

		mProvenanceManager.setProvenance(new ProvenanceManager.Provenance("PROMO", "_"));
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_promo, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();

		((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.navigation_tv_promos);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// An empty container means a first creation, so products are loaded. After recreation the
		// framework restores the child fragment but not its listener, which is set again below.
		if (getChildFragmentManager().findFragmentById(R.id.promo_product_container) == null) {
			// No bundle is passed because onCreateLoader reads promoCategory directly.
			getLoaderManager().initLoader(PROMO_LOADER_PRODUCT, null, mPromoProductsLoaderCallbacks);
		} else {
			Fragment fragment = getChildFragmentManager().findFragmentById(R.id.promo_product_container);
			if (fragment instanceof ProductListContainerFragment) {
				((ProductListContainerFragment)fragment).setProductListListener(productListListener);
			}
		}
	}

	private LoaderManager.LoaderCallbacks<ArrayList<Object>> mPromoProductsLoaderCallbacks =
			new LoaderManager.LoaderCallbacks<ArrayList<Object>>() {
				@NonNull
				@Override
				public Loader<ArrayList<Object>> onCreateLoader(int id, @Nullable Bundle args) {
					Category parameter = promoCategory;
					return new ProductsOfCategoryLoader(getActivity(), parameter);
				}

				@Override
				public void onLoadFinished(@NonNull Loader<ArrayList<Object>> loader, ArrayList<Object> products) {

					// Destroying the loader stops it from delivering this result again, so a later
					// initLoader with the same id builds a new loader.
					getLoaderManager().destroyLoader(PROMO_LOADER_PRODUCT);

					CellConfig cellConfig;

					cellConfig = cellBuilderProvider.get(getChildFragmentManager(), null)
							.provenance(new ProvenanceManager.Provenance("PROMO", comesFromShelves ? "shelves" : "")).getCellConfig();

					// A copy of the list is cached under "PromoFragmentContainer", the same key
					// given to productCacheSharedKey, from which the child reads it.
					productCache.putProductList(PromoFragmentContainer.class.getSimpleName(), new ArrayList<>(products));

					ProductListConfiguration.Builder configurationBuilder = new ProductListConfiguration.Builder().queriedCategory(promoCategory)
							.productCacheSharedKey(PromoFragmentContainer.class.getSimpleName())
							.cellConfig(cellConfig).hasCategoryHeaders(true);

					ProductListContainerFragment fragment = ProductListContainerFragment.newInstance(configurationBuilder.build());
					fragment.setProductListListener(productListListener);

					// The first list is not added to the back stack, so back never returns to an
					// empty container.
					getChildFragmentManager().beginTransaction()
							.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
							.replace(R.id.promo_product_container, fragment)
							.commit();
				}

				@Override
				public void onLoaderReset(@NonNull Loader<ArrayList<Object>> loader) {

				}
			};

	ProductListContainerFragment.ProductListListener productListListener = new ProductListContainerFragment.ProductListListener() {

		@Override
		public void onShowCategory(Category category, List<Object> objects) {
			CellConfig cellConfig = cellBuilderProvider.get(getChildFragmentManager(), null)
					.provenance(new ProvenanceManager.Provenance("PROMO", comesFromShelves ? "shelves" : "")).getCellConfig();

			// For a category with identifier "12", the key is "PromoFragmentContainer_12", which
			// keeps it apart from the top-level list's key.
			String key = PromoFragmentContainer.class.getSimpleName() + "_" + category.getIdentifier();
			productCache.putProductList(key, objects);

			ProductListConfiguration.Builder configurationBuilder = new ProductListConfiguration.Builder().queriedCategory(category)
					.productCacheSharedKey(key)
					.cellConfig(cellConfig).hasCategoryHeaders(false).fromPromo(true);

			// addToBackStack lets the child back stack branch of onBackPressed pop this list.
			getChildFragmentManager().beginTransaction()
					.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
					.replace(R.id.promo_product_container, ProductListContainerFragment.newInstance(configurationBuilder.build()))
					.addToBackStack(null).commit();

			// Paired with enableViews(false) in onBackPressed when the child handles back.
			if (getActivity() instanceof MainActivity) {
				((MainActivity)getActivity()).enableViews(true);
			}
		}
	};
}
