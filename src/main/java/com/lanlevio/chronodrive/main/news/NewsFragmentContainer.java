/*
 * Shows the news product list. After injection, onCreate marks the injected ProvenanceManager with
 * a news provenance. onViewCreated looks up one static category and, when no list is present,
 * loads its products through a loader. onLoadFinished then puts a ProductListContainerFragment for
 * that category into the news_product_container child container. The category travels from
 * onViewCreated to the callbacks in a Bundle and is kept in their field until the list is built.
 */
package com.lanlevio.chronodrive.main.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.lanlevio.chronodrive.BaseActivity;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.main.product.ProductListConfiguration;
import com.lanlevio.chronodrive.main.product.ProductListContainerFragment;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellConfig;
import com.lanlevio.chronodrive.main.product.loader.ProductsOfCategoryLoader;
import com.lanlevio.edrive.manager.shelves.Category;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import java.util.ArrayList;

import javax.inject.Inject;

public class NewsFragmentContainer extends BaseFragment
{
	/**
	 * Bundle key under which onViewCreated hands the category to onCreateLoader.
	 */
	private static final String PARAMETER_LOADER_CATEGORY = "PARAMETER_LOADER_CATEGORY";
	/**
	 * Loader id; restartLoader and destroyLoader must use the same value to address the same
	 * loader.
	 */
	private static final int NEWS_LOADER_PRODUCT = 456981346;

	@Inject
	CellBuilder.Provider mCellBuilderProvider;

	@Inject
	ProvenanceManager mProvenanceManager;

	@Inject
	ChronoShelvesManager mShelvesManager;

	public static NewsFragmentContainer newInstance()
	{
		return new NewsFragmentContainer();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Injection must run before the next line, since mProvenanceManager is null until then.
		DIManagerChronoDrive.getComponent().inject(this);
		mProvenanceManager.setProvenance(new ProvenanceManager.Provenance("NEWS", "_"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_news, container, false);
	}

	/**
	 * The title is set on every resume, and the cast requires the host activity to be a
	 * BaseActivity.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.navigation_tv_news);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		Category category = mShelvesManager.getStaticCategory("0N");

		// The load only starts while no list fragment is present. After a state restore, the child
		// fragment manager brings back the list fragment itself if it was already added.
		if (getChildFragmentManager().findFragmentById(R.id.news_product_container) == null)
		{
			Bundle params = new Bundle();
			params.putParcelable(PARAMETER_LOADER_CATEGORY, category);
			// forceLoad() starts the work at once. restartLoader always creates the loader through
			// these callbacks, so the category is set again after a recreation.
			getLoaderManager().restartLoader(NEWS_LOADER_PRODUCT, params, mNewsProductsLoaderCallbacks).forceLoad();
		}
	}

	private LoaderManager.LoaderCallbacks<ArrayList<Object>> mNewsProductsLoaderCallbacks = new LoaderManager.LoaderCallbacks<ArrayList<Object>>()
	{
		// Set in onCreateLoader and read in onLoadFinished to configure the list fragment.
		private Category category;

		@Override
		public Loader<ArrayList<Object>> onCreateLoader(int id, final Bundle params)
		{
			category = params.getParcelable(PARAMETER_LOADER_CATEGORY);
			return new ProductsOfCategoryLoader(getActivity(), category);
		}

		@Override
		public void onLoadFinished(Loader<ArrayList<Object>> loader, ArrayList<Object> items)
		{
			// Destroying the loader before building the list keeps its result from being delivered
			// again later, so the replace below runs once per load.
			getLoaderManager().destroyLoader(NEWS_LOADER_PRODUCT);

			// The cell configuration comes from a CellBuilder bound to the child fragment manager
			// and tagged with a news provenance.
			CellConfig cellConfig = mCellBuilderProvider.get(getChildFragmentManager(), null)
					.provenance(new ProvenanceManager.Provenance("NEWS", null))
					.getCellConfig();

			// It uses replace rather than add, so a second completed load swaps the list instead
			// of stacking another one in the container.
			getChildFragmentManager().beginTransaction()
					.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
					.replace(R.id.news_product_container, ProductListContainerFragment.newInstance(new ProductListConfiguration.Builder()
							.queriedCategory(category)
							.dlcPosition(ChronoShelvesManager.DlcProductsPosition.NONE)
							.cellConfig(cellConfig)
							.hasCategoryHeaders(true)
							.build()))
					.commit();
		}

		@Override
		public void onLoaderReset(Loader<ArrayList<Object>> loader)
		{
		}
	};

}
