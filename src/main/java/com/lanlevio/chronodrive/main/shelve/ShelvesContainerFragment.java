/*
 * Hosts the shelf browsing screen: a main pane that starts on the top-level shelves, plus a right
 * pane on tablets. Two buses looked up by fixed ids carry events from the child shelf fragments.
 * This fragment registers on both once its view exists and unregisters when the view is destroyed.
 * Each onEvent handler replaces a child fragment: on phones it pushes onto the child back stack,
 * while on tablets it swaps the right pane without a back stack entry. A preferred category read
 * once from ShelvesManager in onCreate is replayed as an event after the view is created, so the
 * screen opens already drilled into that category.
 */
package com.lanlevio.chronodrive.main.shelve;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.BaseActivity;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.OnBackListener;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.main.favorites.FavoritesSuperContainerFragment;
import com.lanlevio.chronodrive.main.news.NewsFragmentContainer;
import com.lanlevio.chronodrive.main.product.ProductListConfiguration;
import com.lanlevio.chronodrive.main.product.ProductListContainerFragment;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellConfig;
import com.lanlevio.chronodrive.main.promo.PromoFragmentContainer;
import com.lanlevio.chronodrive.utils.CategoryUtil;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import javax.inject.Inject;

public class ShelvesContainerFragment extends BaseFragment implements OnBackListener {

	public static final String TAG = "ShelvesContainerFragment";
	/**
	 * This argument flag decides whether the stored preferred category is treated as an inner
	 * sub-shelf category or as a top category.
	 */
	private static final String EXTRA_RAYON_CATEG_IS_LVD = "EXTRA_RAYON_CATEG_IS_LVD";
	
	private IkoBus mTopShelveBus;
	private IkoBus mSubShelveBus;
	private Category mCategory;
	/**
	 * Both are set only in onCreate, and at most one of them is non-null.
	 */
	private Category mInnerCategory;
	@Inject
	ShelvesManager shelvesManager;
	@Inject
	CellBuilder.Provider cellBuilderProvider;
	/**
	 * Built once in onCreate and reused for every product list opened from this fragment.
	 */
	private CellBuilder mCellBuilder;

	public static ShelvesContainerFragment newInstance() {
		return new ShelvesContainerFragment();
	}

	public static ShelvesContainerFragment newInstance(boolean rayonCategoryIsLvd) {
		ShelvesContainerFragment fragment = new ShelvesContainerFragment();

		Bundle extras = new Bundle();
		extras.putBoolean(EXTRA_RAYON_CATEG_IS_LVD, rayonCategoryIsLvd);
		fragment.setArguments(extras);

		return fragment;
	}

	@Override
	public boolean onBackPressed() {
		// Returns true when this fragment handled the back press. Popping the last entry still
		// returns false when a top category was preloaded. For example, a count of 1 with
		// mCategory set drops to 0 and returns false, even though an entry was popped.
		int backStackEntryCount = getChildFragmentManager().getBackStackEntryCount();
		// something to pop ?
		if (backStackEntryCount > 0) {
			// popBackStack is asynchronous, so the count is decremented by hand rather than read
			// again.
			getChildFragmentManager().popBackStack();
			if (--backStackEntryCount == 0 && mCategory != null) {
				return false;
			}
			return true;
		} else {
			// no more fragment to pop
			return false;
		}
	}

	public ShelvesContainerFragment() {
		mTopShelveBus = IkoBus.getById("ShelvesContainerFragmentTopShelveBus");
		mSubShelveBus = IkoBus.getById("ShelvesContainerFragmentSubShelveBus");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the next line, which reads the injected cellBuilderProvider.
		DIManagerChronoDrive.getComponent().inject(this);
		mCellBuilder = cellBuilderProvider.get(getChildFragmentManager(), null);
		if (getArguments() != null) {
			boolean rayonCategoryIsLvd = getArguments().getBoolean(EXTRA_RAYON_CATEG_IS_LVD);
			mInnerCategory = rayonCategoryIsLvd ? shelvesManager.getPrefRayonCategory() : null;
			mCategory = !rayonCategoryIsLvd ? shelvesManager.getPrefRayonCategory() : null;
			// Clearing right after reading means a later fragment created with arguments finds no
			// category unless one is stored again.
			shelvesManager.clearPrefRayonCategory();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_shelves_container, container, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregistering here pairs with the register calls in onViewCreated, so the handlers do
		// not run while there is no view.
		mTopShelveBus.unregister(this);
		mSubShelveBus.unregister(this);
	}
	
	/**
	 * The back button of a sub-shelf pops one level of the child stack.
	 */
	public void onEvent(SubShelvesFragment.OnBackButtonEvent event) {
		getChildFragmentManager().popBackStack();
	}
	
	public void onEvent(SubShelvesFragment.OnCategoryClickedEvent event) {
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		Category eventCategory = event.getCategory();
		BaseFragment fragment;
		// Identifiers containing "_F" open favorites, with the text before the first underscore as
		// the argument; for example, "12_F" passes "12".
		if (eventCategory.getIdentifier().contains("_F")) {
			fragment = FavoritesSuperContainerFragment.newInstance(eventCategory.getIdentifier().split("_")[0]);

			if( !ScreenUtils.isTablet(getActivity())) {
				transaction
					.setCustomAnimations(R.anim.in_right, R.anim.out_left, R.anim.in_left, R.anim.out_right)
					.replace(R.id.shelves_container_fl, fragment)
					.addToBackStack(null);
			} else {
				transaction
					.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
					.replace(R.id.shelves_container_fl_right, fragment);
			}
		} else {
			// The provenance "ARBO" together with the category id is attached to the cells of the
			// opened list.
			CellConfig cellConfig = mCellBuilder.provenance(new ProvenanceManager.Provenance("ARBO", eventCategory.getIdentifier())).getCellConfig();
			fragment = ProductListContainerFragment.newInstance(new ProductListConfiguration.Builder().queriedCategory(eventCategory)
					.cellConfig(cellConfig)
					.hasCategoryHeaders(CategoryUtil.mustHaveSubsectionHeaders(eventCategory))
					.build());
			// On phones the action bar title follows the opened category. On tablets the title is
			// left alone and the list goes into the right pane with no back stack entry.
			if( !ScreenUtils.isTablet(getActivity())) {
				((BaseActivity)getActivity()).getSupportActionBar().setTitle(event.getCategory().getName());
				transaction
				.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
				.replace(R.id.shelves_container_fl, fragment)
				.addToBackStack(null);
			} else {
				transaction
					.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
					.replace(R.id.shelves_container_fl_right, fragment);
			}
		}

		// commitAllowingStateLoss lets the swap go through even after the fragment's state has
		// been saved.
		transaction.commitAllowingStateLoss();

		// For this redirection, the parent and grandparent of the category are looked up. A
		// top-shelf click for the grandparent, with the parent as its sub-category, is posted on
		// the top bus, which this fragment is also registered on.
		if (event.isLvdRedirection()) {
			Category lvdCategory = shelvesManager.getParent(eventCategory);
			Category parentLvdCategory = shelvesManager.getParent(lvdCategory);
			mTopShelveBus.post(new TopShelvesFragment.OnCategoryClickedEvent(parentLvdCategory, true, lvdCategory));
		}
	}
	
	/**
	 * The favorites, news and promo handlers share one pattern: on tablets the new fragment fades
	 * into the right pane, and on phones it slides into the main pane and adds a back stack entry.
	 */
	public void onEvent(TopShelvesFragment.OnOpenFavoritesEvent event) {
		FavoritesSuperContainerFragment fragment = FavoritesSuperContainerFragment.newInstance();
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();

		if (ScreenUtils.isTablet(getActivity())) {
			ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
			.replace(R.id.shelves_container_fl_right, fragment);
		} else {
			ft.setCustomAnimations(R.anim.in_right, R.anim.out_left, R.anim.in_left, R.anim.out_right)
			.replace(R.id.shelves_container_fl, fragment)
			.addToBackStack(null);
		}
		ft.commitAllowingStateLoss();
	}

	public void onEvent(TopShelvesFragment.OnOpenNewEvent event) {
		NewsFragmentContainer fragment = NewsFragmentContainer.newInstance();
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();

		if (ScreenUtils.isTablet(getActivity())) {
			ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
					.replace(R.id.shelves_container_fl_right, fragment);
		} else {
			ft.setCustomAnimations(R.anim.in_right, R.anim.out_left, R.anim.in_left, R.anim.out_right)
					.replace(R.id.shelves_container_fl, fragment)
					.addToBackStack(null);
		}
		ft.commitAllowingStateLoss();
	}

	public void onEvent(TopShelvesFragment.OnOpenPromoEvent event) {
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		PromoFragmentContainer fragment = PromoFragmentContainer.newInstance(true);

		if (ScreenUtils.isTablet(getActivity())) {
			ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
					.replace(R.id.shelves_container_fl_right, fragment);
		} else {
			ft.setCustomAnimations(R.anim.in_right, R.anim.out_left, R.anim.in_left, R.anim.out_right)
					.replace(R.id.shelves_container_fl, fragment)
					.addToBackStack(null);
		}
		ft.commitAllowingStateLoss();
	}

	/**
	 * The category counting happens in this handler, and the action bar title is set through a
	 * main-looper Handler instead of directly.
	 */
	public void onEventBackgroundThread(
			TopShelvesFragment.OnCategoryClickedEvent event) {
		Category eventCategory = event.getCategory();

		// counts the sub-sub-categories holding more than one product
		int count = 0;
		for (Category subCat : shelvesManager.getSubCategories(eventCategory)) {
			for (Category subSubCat : shelvesManager.getSubCategories(subCat)) {
				int quantity = shelvesManager.getProductQuantityForCategoryId(subSubCat);
				if (quantity > 1) {
					count++;
				}
			}
		}
		// Example: sub-sub-shelves holding 3, 1 and 0 products give a count of 1, so sub-shelves
		// are shown. If every one holds 0 or 1, the shelf opens directly as a product list.
		boolean hasCategories = (count > 0);
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

		if (hasCategories) {
			// SubShelvesFragment receives the sub bus id, the clicked category, the event's
			// optional sub-category and mInnerCategory.
			transaction.setCustomAnimations(R.anim.in_right, R.anim.out_left, R.anim.in_left, R.anim.out_right)
					.replace(R.id.shelves_container_fl, SubShelvesFragment.newInstance(mSubShelveBus.getId(), eventCategory, event.getSubCategory(), mInnerCategory))
					.addToBackStack(null);
		} else {
			CellConfig cellConfig = mCellBuilder.provenance(new ProvenanceManager.Provenance("ARBO", event.getCategory().getIdentifier())).getCellConfig();
			ProductListContainerFragment fragment = ProductListContainerFragment.newInstance(new ProductListConfiguration.Builder().queriedCategory(eventCategory)
					.cellConfig(cellConfig)
					.build());

			if (ScreenUtils.isTablet(getActivity())) {
				transaction
						.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
						.replace(R.id.shelves_container_fl_right, fragment);
			} else {
				// Posting to the main looper moves the action bar update onto the UI thread.
				Handler h = new Handler(Looper.getMainLooper());
				h.post(new Runnable(){
					@Override
					public void run() {
						((BaseActivity) getActivity()).getSupportActionBar().setTitle(event.getCategory().getName());
					}
				});
				transaction
						.setCustomAnimations(R.anim.in_right, R.anim.out_left, R.anim.in_left, R.anim.out_right)
						.replace(R.id.shelves_container_fl, fragment)
						.addToBackStack(null);
			}
		}

		transaction.commitAllowingStateLoss();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Checking for an existing child avoids adding a second top-shelf fragment when the child
		// manager has already restored one.
		if (getChildFragmentManager().findFragmentById(R.id.shelves_container_fl) == null) {
			FragmentTransaction ft = getChildFragmentManager().beginTransaction();
			ft.replace(R.id.shelves_container_fl, TopShelvesFragment.newInstance(mTopShelveBus.getId(), null));
			ft.commitAllowingStateLoss();
		}

		// The right-pane placeholder is added only on tablets, and only when that pane is empty.
		if (ScreenUtils.isTablet(getActivity()) && getChildFragmentManager().findFragmentById(R.id.shelves_container_fl_right) == null) {
			FragmentTransaction ft = getChildFragmentManager().beginTransaction();
			ft.replace(R.id.shelves_container_fl_right, PlaceholderShelvesFragment.newInstance());
			ft.commitAllowingStateLoss();
		}

		// Registering after the children are added means the events posted just below reach this
		// fragment.
		mTopShelveBus.register(this);
		mSubShelveBus.register(this);

		// The inner category takes priority and is posted as a sub-shelf click with the
		// redirection flag set. Otherwise the top category is posted as a top-shelf click on the
		// sub bus, which this fragment also listens to.
		if (mInnerCategory != null) {
			mSubShelveBus.post(new SubShelvesFragment.OnCategoryClickedEvent(mInnerCategory, true));
		} else if (mCategory != null) {
			mSubShelveBus.post(new TopShelvesFragment.OnCategoryClickedEvent(mCategory, false, null));
		}
	}
}
