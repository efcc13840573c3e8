/*
 * Shows the products of one LVD list in a child product-list fragment. onCreate reads the list and
 * an optional category from the arguments and records the provenance. It then builds the products:
 * the list's selection (or the segmentation products when that selection is empty) without a
 * category, or all products of the category's subcategories with one. onViewCreated puts a copy
 * into the product cache under this class's simple name and adds a container fragment configured
 * with that key. onResume sets the title and the header.
 */
package com.lanlevio.chronodrive.main.lvd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.chronodrive.BaseActivity;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.OnBackListener;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.main.product.ProductListConfiguration;
import com.lanlevio.chronodrive.main.product.ProductListContainerFragment;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellConfig;
import com.lanlevio.edrive.manager.lvd.LVDList;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.segmentation.SegmentationPromoMngr;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The type Lvd selection fragment.
 */
public class LVDSelectionFragment extends BaseFragment implements OnBackListener {

  /**
   * The constant OPEN_LVD_SELECTION_EXTRA.
   */
  public static final String OPEN_LVD_SELECTION_EXTRA = "LVD_SELECT_EXTRA";
  /**
   * The constant OPEN_LVD_RAYON_EXTRA.
   */
  public static final String OPEN_LVD_RAYON_EXTRA = "OPEN_LVD_RAYON_EXTRA";
    /**
     * Fragment tag.
     */
    public static final String TAG = LVDSelectionFragment.class.getSimpleName();

    /**
     * Bound in onCreateView and set to null in onDestroyView, so it is usable only between the
     * two.
     */
    @BindView(R.id.lvd_header_txtv)
    TextView mHeaderTxtv;
    @Inject
    LvdManager mLvdManager;
    @Inject
    CellBuilder.Provider cellBuilderProvider;
    @Inject
    ProvenanceManager mProvenanceManager;
    @Inject
    ShelvesManager mShelvesManager;
    @Inject
    SegmentationPromoMngr segmentationPromoMngr;
    @Inject
    ProductCache productCache;

    private Unbinder mUnbinder;

    /**
     * Built in onCreate and copied into the product cache in onViewCreated.
     */
    private ArrayList<Object> mLvdSelectionProductList;
    /**
     * Null when the one-argument newInstance was used. It decides the provenance name, the source
     * of the products and the action bar title.
     */
    private Category mCategory;
    private LVDList mLvdList;

    /**
     * Without a category, the fragment shows the list's selection.
     */
    public static LVDSelectionFragment newInstance(LVDList lvdList) {
        LVDSelectionFragment fragment = new LVDSelectionFragment();
        Bundle args = new Bundle();
        args.putSerializable(LVDSelectionFragment.OPEN_LVD_SELECTION_EXTRA, lvdList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The list is stored as a Serializable and the category as a Parcelable, under the two keys
     * that onCreate reads.
     */
    public static LVDSelectionFragment newInstance(LVDList lvdList, Category category) {
        LVDSelectionFragment fragment = new LVDSelectionFragment();
        Bundle args = new Bundle();
        args.putSerializable(LVDSelectionFragment.OPEN_LVD_SELECTION_EXTRA, lvdList);
        args.putParcelable(LVDSelectionFragment.OPEN_LVD_RAYON_EXTRA, category);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Always reports the back press as handled, even when the back stack is empty and nothing is
     * popped.
     */
    @Override
    public boolean onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DIManagerChronoDrive.getComponent().inject(this);
        // Needs the arguments from newInstance. The list must be present; the category may be
        // missing.
        mLvdList = (LVDList) getArguments().getSerializable(LVDSelectionFragment.OPEN_LVD_SELECTION_EXTRA);
        mCategory = getArguments().getParcelable(LVDSelectionFragment.OPEN_LVD_RAYON_EXTRA);
        // The provenance is LVD_SELECT without a category and LVD_RAYON with one. onViewCreated
        // gives the same pair to the cell config.
        mProvenanceManager.setProvenance(new ProvenanceManager.Provenance(
                mCategory == null ? "LVD_SELECT" : "LVD_RAYON", "_"));

        if (mCategory == null) {
            mLvdSelectionProductList = (ArrayList) mLvdManager
                    .getLvdSelectionList(mLvdList.getIdLVD());
            if (mLvdSelectionProductList.isEmpty()) {
              // no products in the selection: fall back to the segmentation products
              mLvdSelectionProductList =
                  new ArrayList<>(segmentationPromoMngr.getProductsForLvd(mLvdList.getIdLVD()));
            }
        } else {
          // Copied into a new ArrayList, so this list belongs to the fragment.
          mLvdSelectionProductList =
              new ArrayList<>(mShelvesManager.getAllProductOfSubCategories(mCategory));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_lvd_selection, container,
                false);

        this.mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mCategory == null) {
            ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_lvd_selection);
        } else {
            ((BaseActivity) getActivity()).getSupportActionBar().setTitle(mCategory.getName());
        }

        // String concatenation accepts whatever getMessage returns, null included.
        mHeaderTxtv.setText("" + mLvdList.getMessage());

        // Promo type 2 turns the header orange; other types keep the layout's background.
        if(mLvdList.getTypePromo() == 2){
            mHeaderTxtv.setBackgroundResource(R.color.orange);
        }


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // After recreation the child fragment manager already holds the list fragment, so a new
        // one is added only when the container is empty.
        Fragment selectionFragment = getChildFragmentManager()
                .findFragmentById(R.id.lvd_selection_container_fl);
        if (selectionFragment == null) {
            //display the LVD selection products list
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

            // Uses the same provenance pair as onCreate. No parent fragment is given, only the
            // child fragment manager.
            CellConfig cellConfig = cellBuilderProvider.get(getChildFragmentManager(), null)
                .provenance(new ProvenanceManager.Provenance(
                          mCategory == null ? "LVD_SELECT" : "LVD_RAYON", "_"))
                          .getCellConfig();

            // Another copy goes into the cache under this class's simple name. The child's
            // configuration names the same key.
            productCache.putProductList(LVDSelectionFragment.class.getSimpleName(),
              new ArrayList<Object>(mLvdSelectionProductList));
            transaction.replace(R.id.lvd_selection_container_fl,
                ProductListContainerFragment.newInstance(
                    new ProductListConfiguration.Builder()
                    .productCacheSharedKey(LVDSelectionFragment.class.getSimpleName())
                    .cellConfig(cellConfig)
                    .showFavouriteButton(true)
                    .build()));

            transaction.commit();
        }

    }

}
