/*
 * Shows a title-less dialog with a vertical list of products read from the shared ProductCache
 * under this class's simple name, so the list must be stored there before onCreate runs. onCreate
 * injects the dependencies and reads the list, onCreateView inflates and binds the RecyclerView,
 * and onViewCreated sets up a ProductAdapter whose item clicks open a ProductDetailFragment as a
 * child of this dialog. onDestroyView unbinds the views. The cache entry is removed in onDestroy
 * unless the activity is only changing configuration, so a recreated dialog can read the same list
 * again.
 */
package com.lanlevio.chronodrive.main.product.suggestion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.main.product.adapter.OnProductClickedListener;
import com.lanlevio.chronodrive.main.product.adapter.ProductAdapter;
import com.lanlevio.chronodrive.main.product.detail.ProductDetailFragment;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import java.util.List;

import javax.inject.Inject;

public class SuggestionFragment extends DialogFragment {

    public static final String TAG = SuggestionFragment.class.getSimpleName();

    private static final String PARAMETER_PRODUCT_TO_SUGGEST = "PARAMETER_PRODUCT_TO_SUGGEST";
    private static final String PARAMETER_ORIGINAL_PRODUCT = "PARAMETER_ORIGINAL_PRODUCT";

    private Product mOriginalProduct;

    @Inject
    ProductCache productCache;
    private List<Object> mProductList;

    // Binds Views
    private Unbinder mUnbinder;

    // Injections
    @Inject
    ShelvesManager mShelvesManager;

    // Recycler view variables
    private RecyclerView.LayoutManager layoutManager;

    // Views
    @BindView(R.id.suggestion_rv)
    RecyclerView mRecyclerView;


    /**
     * The original product is stored as a Parcelable argument, so it comes back when the framework
     * recreates the fragment from its arguments; only PARAMETER_ORIGINAL_PRODUCT is written to the
     * bundle.
     */
    public static SuggestionFragment newInstance(Product originalProduct) {
        SuggestionFragment suggestionFragment = new SuggestionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(PARAMETER_ORIGINAL_PRODUCT, originalProduct);
        suggestionFragment.setArguments(bundle);
        return suggestionFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The window animation style goes on the dialog's window, which getDialog() already
        // returns at this point in the lifecycle.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before productCache is read a few lines below; otherwise that field
        // is still null.
        DIManagerChronoDrive.getComponent().inject(this);
        // Theme 0 keeps the default dialog theme and only removes the title area; setStyle takes
        // effect because it runs before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // The cached list is read here and removed only in onDestroy once the dialog is done, so a
        // second onCreate, for example after a rotation, still finds it.
        mProductList = productCache.getProductList(SuggestionFragment.class.getSimpleName());
        // getArguments() is only non-null when the fragment was built through newInstance.
        mOriginalProduct = getArguments().getParcelable(PARAMETER_ORIGINAL_PRODUCT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suggestion, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound RecyclerView field so the fragment holds no view after it is destroyed;
        // a second unbind on the same binder throws.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isChangingConfigurations() is true during a rotation, and in that case the cached list
        // is kept for the recreated fragment.
        if (!getActivity().isChangingConfigurations()) {
            productCache.removeList(SuggestionFragment.class.getSimpleName());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        boolean isTablet = ScreenUtils.isTablet(getContext());
        // The adapter gets the list read in onCreate. Apart from isTablet, the positional flags
        // are fixed options for this screen.
        ProductAdapter adapter = new ProductAdapter(mProductList, getActivity(), false, isTablet, false, false, false, false, true, false, null, getActivity());
        adapter.setOnProductClickedListener(new OnProductClickedListener() {
            @Override
            public void onShowMore(Category category, List<Object> productList) {
            }

            @Override
            public void onClick(Product product) {
                // The child fragment manager ties the detail fragment to this dialog, so it is
                // destroyed along with it.
                ProductDetailFragment.show(product, getChildFragmentManager(), mShelvesManager, null, null, false, false);
            }
        });
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }
}
