/*
 * Shows the top-level shelf categories, as a ListView on tablets or a six-span grid on phones, and
 * reports clicks by posting events on a parent IkoBus found by the id given in the arguments.
 * newInstance stores the bus id and the optional selected category. onCreate injects the managers,
 * resolves the bus and restores the selection. onViewCreated builds exactly one of the two
 * adapters and then starts the loader. The loader assembles the categories off the main thread,
 * and onLoadFinished removes one identifier and fills the adapter that was built.
 * mSelectedCategory is shared by the click handlers and the saved state.
 */
package com.lanlevio.chronodrive.main.shelve;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.BaseActivity;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.loader.SimpleAsyncTaskLoader;
import com.lanlevio.chronodrive.main.shelve.holder.TopCategoryHolder;
import com.lanlevio.chronodrive.main.shelve.holder.TopInjectCategoryHolder;
import com.lanlevio.chronodrive.main.shelve.model.InjectCategory;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.ui.MultiCategoryHolderAdapter;
import com.lanlevio.ui.TypedFactory;

import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.xmlcat.model.BandeauCategoryAdapter;
import fr.lanlevio.datamanager.xmlcat.model.BandeauCategoryListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class TopShelvesFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<List<Object>>, BandeauCategoryListener {

	public static final String TAG = "TopShelvesFragment";
	/**
	 * initLoader with this id reuses an existing loader, for example after a rotation, so its
	 * result is delivered again rather than reloaded.
	 */
	private static final int LOADER_ID = 86534;
	private static final String PARAMETER_SELECTED_CAT = "PARAMETER_SELECTED_CAT";
	private static final String PARAMETER_PARENT_BUS_ID = "PARAMETER_PARENT_BUS_ID";

	/**
	 * Kept apart from the argument key so that a saved selection overrides the one passed to
	 * newInstance.
	 */
	private static final String STATE_SELECTED_CAT = "STATE_SELECTED_CAT";

	/**
	 * Both views are required bindings, so the layout must contain both even though only one is
	 * used for a given device type.
	 */
	@BindView(R.id.top_shelves_lv_categories)
	ListView lvCategories;

	@BindView(R.id.top_shelves_rv_categories)
	RecyclerView mRvShelve;

	/**
	 * The injected fields stay null until DIManagerChronoDrive injects them in onCreate.
	 */
	@Inject
	ShelvesManager shelvesManager;
	@Inject
	ChronoShelvesManager chronoShelvesManager;
	@Inject
	TagManager tagManager;
	@Inject
	TopInjectCategoryHolder.Provider mInjectCategoryHolderProvider;
	@Inject
	TopCategoryHolder.Provider mTopCategoryHolderProvider;

	/**
	 * Only one of these two adapters is created, chosen by the tablet check; the other stays null.
	 */
	private BandeauCategoryAdapter mBandeauCategoryAdapter;
	private MultiCategoryHolderAdapter mLevel1CategoryAdapter;
	private Category mSelectedCategory;
	private IkoBus mParentBus;

	/**
	 * pParentBusId must name a bus that IkoBus.getById can resolve; pSelectedCategory may be null
	 * and is stored as a Parcelable.
	 */
	public static TopShelvesFragment newInstance(@NonNull String pParentBusId, @Nullable Category pSelectedCategory) {
		TopShelvesFragment frag = new TopShelvesFragment();
		Bundle args = new Bundle();
		args.putParcelable(PARAMETER_SELECTED_CAT, pSelectedCategory);
		args.putString(PARAMETER_PARENT_BUS_ID, pParentBusId);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection comes before anything that uses the managers. getArguments is assumed
		// non-null, so the fragment must be created through newInstance.
		DIManagerChronoDrive.getComponent().inject(this);
		mParentBus = IkoBus.getById(getArguments().getString(PARAMETER_PARENT_BUS_ID));
		mSelectedCategory = getArguments().getParcelable(PARAMETER_SELECTED_CAT);
		// After a recreation the saved selection replaces the argument, even when the saved value
		// is null.
		if (savedInstanceState != null) {
			mSelectedCategory = savedInstanceState.getParcelable(STATE_SELECTED_CAT);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_top_shelves, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.navigation_tv_shelves);
		// The adapters are built before initLoader, because a reused loader can deliver its result
		// at once and onLoadFinished fills whichever adapter exists.
		if (ScreenUtils.isTablet(getContext())) {
			initList();
		} else {
			initGridView();
		}
		getLoaderManager().initLoader(LOADER_ID, null, this);
	}

	private void initGridView() {
		GridLayoutManager mLayoutManager;
		// There are six spans. Positions 0 to 2 take 2 spans each, so three fit on a row; later
		// positions take 3 each, so two fit. For example, position 1 uses 2 of 6 spans and
		// position 3 uses 3 of 6.
		mLayoutManager = new GridLayoutManager(getContext(), 6);
		mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				return (position > 2 ? 3 : 2);
			}
		});
		mRvShelve.setLayoutManager(mLayoutManager);
		// Adds a gap of 30 pixels below and to the right of each cell.
		mRvShelve.addItemDecoration(new SpaceItemDecoration(30, 30));
		mBandeauCategoryAdapter = new BandeauCategoryAdapter(new ArrayList<>(), this);
		mRvShelve.setAdapter(mBandeauCategoryAdapter);
	}

	private void initList() {
		lvCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = parent.getAdapter().getItem(position);
				// A plain Category becomes the selection and is posted with no Lvd redirection and
				// no subcategory. An InjectCategory also becomes the selection, but it posts
				// OnOpenPromoEvent only when it equals the static "0P" category; any other inject
				// category posts nothing.
				if (item instanceof Category) {
					mSelectedCategory = (Category) item;
					mParentBus.post(new OnCategoryClickedEvent(mSelectedCategory, false, null));
				} else if (item instanceof InjectCategory) {
					mSelectedCategory = ((InjectCategory) item).getCategory();
					if (mSelectedCategory.equals(chronoShelvesManager.getStaticCategory("0P"))) {
						mParentBus.post(new OnOpenPromoEvent());
					}
				}

				// Redraws the rows so they reflect the new selection.
				mLevel1CategoryAdapter.notifyDataSetChanged();
			}
		});
		// The adapter picks a factory for each item by canCreate. Each create call passes the
		// mSelectedCategory current at that moment, so a holder sees the selection as of its
		// creation.
		mLevel1CategoryAdapter = new MultiCategoryHolderAdapter<>(getActivity().getLayoutInflater(),
				Arrays.asList(
					new TypedFactory<Category>() {
							@Override
							public boolean canCreate(Object pItem) {
				return pItem instanceof Category;
			}

							@Override
							public TopCategoryHolder create() {
				return mTopCategoryHolderProvider.get(mSelectedCategory);
			}
						},
					new TypedFactory<InjectCategory>() {
							@Override
							public boolean canCreate(Object pItem) {
				return pItem instanceof InjectCategory;
			}

							@Override
							public TopInjectCategoryHolder create() {
				return mInjectCategoryHolderProvider.get(mSelectedCategory);
			}
						}
				)
		);
		lvCategories.setAdapter(mLevel1CategoryAdapter);
	}

	private void fillListData(List<Object> data) {
		// The old items are cleared before adding, so each load replaces the list instead of
		// appending to it.
		mLevel1CategoryAdapter.clear();
		mLevel1CategoryAdapter.addAll(data);
	}

	private void fillGridData(List<Object> data) {
		// Relies on data being an ArrayList, which is what the loader builds.
		mBandeauCategoryAdapter.setCategoryLevel((ArrayList) data);
	}

	@Override
	public void onClickShelve(Category category) {
		// The identifiers "0P", "0F" and "0N" each send a tracking tag and post their own open
		// event without changing the selection. Any other category is tagged by its name, becomes
		// the selection, and posts OnCategoryClickedEvent.
		if (category.getIdentifier().equals("0P")) {
			tagManager.sendTagEventClick(
					"menu",
					"rayons",
					"toutes les promos",
					null
							);
			mParentBus.post(new OnOpenPromoEvent());
		} else if (category.getIdentifier().equals("0F")) {
			tagManager.sendTagEventClick(
					"menu",
					"rayons",
					"mes achats / listes",
					null
							);
			mParentBus.post(new OnOpenFavoritesEvent());
		} else if (category.getIdentifier().equals("0N")) {
			tagManager.sendTagEventClick(
					"menu",
					"rayons",
					"toutes les nouveaut\u00e9s",
					null
							);
			mParentBus.post(new OnOpenNewEvent());
		} else {
			tagManager.sendTagEventClick(
					"menu",
					"rayons",
					category.getName(),
					null
							);
			mSelectedCategory = category;
			mParentBus.post(new OnCategoryClickedEvent(mSelectedCategory, false, null));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the latest selection so that onCreate can restore it over the argument value.
		outState.putParcelable(STATE_SELECTED_CAT, mSelectedCategory);
	}

	@Override
	public Loader<List<Object>> onCreateLoader(int id, Bundle args) {
		return new SimpleAsyncTaskLoader<List<Object>>(getActivity()) {
			@Override
			public List<Object> loadInBackground() {
				List<Object> categories = new ArrayList<>();
				// On phones the three static entries come first, so they fill grid positions 0 to
				// 2 and get the 2-span size; the children of "0" and the filtered children of "0B"
				// follow.
				if (!ScreenUtils.isTablet(getContext())) {
					categories.add(chronoShelvesManager.getStaticCategory("0P"));
					categories.add(chronoShelvesManager.getStaticCategory("0N"));
					categories.add(chronoShelvesManager.getStaticCategory("0F"));
				}
				Category cat0 = chronoShelvesManager.getStaticCategory("0");
				categories.addAll(shelvesManager.getSubCategories(cat0));

				Category catService = chronoShelvesManager.getStaticCategory("0B");
				Collection<Category> subCategory = shelvesManager.getSubCategories(catService);

				// Only keep service categories that contain products
				Iterator<Category> iterator = subCategory.iterator();
				while (iterator.hasNext()) {
					Category next = iterator.next();
					if (shelvesManager.getProductQuantityForCategoryId(next) < 1) {
						// A quantity of 0 removes the entry and 1 or more keeps it. Removing
						// through the iterator avoids a ConcurrentModificationException during the
						// loop.
						iterator.remove();
					}
				}

				categories.addAll(subCategory);

				return categories;
			}


		};
	}

	@Override
	public void onLoadFinished(Loader<List<Object>> loader, List<Object> data) {
		if (data != null && !data.isEmpty()) {
			// Scans from the end and removes only the last entry whose identifier matches,
			// ignoring case, then stops. Every item is cast to Category, so the list must hold
			// only Category objects. A null or empty list skips the scan.
			for (int i = data.size() - 1; i >= 0; i--) {
				if (((Category) data.get(i)).getIdentifier().equalsIgnoreCase("1184511")) {
					data.remove(i);
					break;
				}
			}

		}
		// Repeats the tablet check from onViewCreated so the data goes to the adapter that was
		// actually built.
		if (ScreenUtils.isTablet(getContext())) {
			fillListData(data);
		} else {
			fillGridData(data);
		}
	}

	@Override
	public void onLoaderReset(Loader<List<Object>> loader) {
		// NOP
	}

	/**
	 * category is required and fixed. The other two fields are package-visible and can be changed
	 * after construction; this fragment always posts them as false and null.
	 */
	public static class OnCategoryClickedEvent {

		private final Category category;
		boolean isLvdRedirection;
		Category subCategory;

		public OnCategoryClickedEvent(@NonNull Category category, boolean isLvdRedirection, Category subCategory) {
			this.category = category;
			this.isLvdRedirection = isLvdRedirection;
			this.subCategory = subCategory;
		}

		@NonNull
		public Category getCategory() {
			return category;
		}

		public Category getSubCategory() {
			return subCategory;
		}

		public boolean isLvdRedirection() {
			return isLvdRedirection;
		}
	}

	/**
	 * Carries no data; the event type alone tells the receiver what to open, as with the two
	 * classes below.
	 */
	public static class OnOpenPromoEvent {

	}

	public static class OnOpenNewEvent {

	}

	public static class OnOpenFavoritesEvent {

	}

	/**
	 * It is a non-static inner class, so each instance keeps a reference to the fragment.
	 */
	public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

		private final int verticalSpaceHeight;
		private final int horizontalSpaceHeight;

		public SpaceItemDecoration(int verticalSpaceHeight, int horizontalSpaceHeight) {
			this.verticalSpaceHeight = verticalSpaceHeight;
			this.horizontalSpaceHeight = horizontalSpaceHeight;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// Only the bottom and right offsets are set, so the first row and the first column
			// have no gap on their top or left side.
			outRect.bottom = verticalSpaceHeight;
			outRect.right = horizontalSpaceHeight;
		}


	}
}
