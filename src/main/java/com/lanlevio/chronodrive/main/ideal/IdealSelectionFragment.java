/*
 * Shows a full-screen, transparent dialog listing at most three suggested products from the shared
 * ProductCache, with a cross button to close it. onCreate injects the dependencies, reads the list
 * stored under the class simple name and reads the origin cug from the arguments. When the child
 * container is still empty, onViewCreated trims the list, writes it back under the same key and
 * adds a ProductListFragment that gets that key, a bus id and a SUGGEST provenance. The
 * ProvenanceManager is told when the suggestion opens and when the cross closes it.
 */
package com.lanlevio.chronodrive.main.ideal;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.main.product.ProductListFragment;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellConfig;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import java.util.List;

import javax.inject.Inject;

public class IdealSelectionFragment extends DialogFragment{

    public final static String OPEN_IDEAL_ORIGIN_CUG_EXTRA = "IDEAL_ORIGIN_CUG_EXTRA";
    public final static String OPEN_IDEAL_SELECTION_EXTRA = "IDEAL_SELECT_EXTRA";
    public final static String TAG = "IdealSelectionFragment";
    /**
     * Upper bound on how many products the list keeps; onViewCreated removes any extra entries
     * from the end.
     */
    private static final int MAX_PRODUCT = 3;

    @BindView(R.id.iv_close_recipe_cross_ideal)
    ImageView ivCloseRecipeCross;

    @Inject
    CellBuilder.Provider cellBuilderProvider;
    @Inject
    ProvenanceManager mProvenanceManager;
    @Inject
    ProductCache productCache;

    private Unbinder mUnbinder;

    // the products handed over through the product cache
    private List<Object> mProductList;
    // the cug the selection was opened from
    private String mOriginCug = "";

    /**
     * The cug goes into the arguments, so it survives recreation and onCreate can read it back.
     */
    public static IdealSelectionFragment newInstance(String cug) {
        IdealSelectionFragment fragment = new IdealSelectionFragment();
        Bundle b = new Bundle();
        b.putString(OPEN_IDEAL_ORIGIN_CUG_EXTRA, cug);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the dialog window fill the screen, gives it a transparent background and sets its
        // animation style; setLayout applies the MATCH_PARENT sizes.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        window.setLayout(wlp.width, wlp.height);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DIManagerChronoDrive.getComponent().inject(this);
        // the list is read under the class simple name; its cache entry is removed in onDestroy
        // once the dialog is done, so the list fragment restored after a rotation still finds it.
        mProductList = productCache.getProductList(IdealSelectionFragment.class.getSimpleName());
        // Bundle.getString returns null for a missing key, so this can replace the empty default
        // with null.
        mOriginCug = getArguments().getString(OPEN_IDEAL_ORIGIN_CUG_EXTRA);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ideal_selection, container, false);
        // Binds ivCloseRecipeCross; the returned Unbinder is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding twice throws IllegalStateException, so this must run only once per bind.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(!getActivity().isChangingConfigurations()) {
            productCache.removeList(IdealSelectionFragment.class.getSimpleName());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // After a configuration change the restored child list is still in the container, so this
        // block runs only on the first build. Because of that, the trimming, the suggestOpened
        // call and the cache write happen only once.
        if(getChildFragmentManager().findFragmentById(R.id.ideal_selection_container_fl)==null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();

            // Drops entries from the end until at most MAX_PRODUCT remain; for example, 5 products
            // lose indices 4 and 3, leaving 3.
            while(MAX_PRODUCT < mProductList.size()){
                mProductList.remove(mProductList.size()-1);
            }
            mProvenanceManager.suggestOpened();

            // Stores the trimmed list under the same key that is passed to
            // ProductListFragment.newInstance below.
            productCache.putProductList(IdealSelectionFragment.class.getSimpleName(), mProductList);

            CellBuilder cellBuilder = cellBuilderProvider.get(getChildFragmentManager(),null);

            // The provenance pairs the "SUGGEST" label with "0/" followed by the origin cug, so a
            // cug of "123" gives "0/123".
            CellConfig cellConfig = cellBuilder.provenance(new ProvenanceManager.Provenance("SUGGEST","0/"+mOriginCug)).getCellConfig();
            // The bus is looked up by a fixed name and only its id is passed on; the boolean flags
            // are handed to ProductListFragment unchanged.
            ft.replace(R.id.ideal_selection_container_fl, ProductListFragment.newInstance(IdealSelectionFragment.class.getSimpleName(), IkoBus.getById("IdealSelectionFragmentBusForListFragment").getId(),
                    cellConfig, null, false, false, false,
                    false, false, false, true, false, false,
                    ChronoShelvesManager.DlcProductsPosition.NONE,
                 null, null,false,false, false, false, null, false));
            ft.commit();
        }

        ivCloseRecipeCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProvenanceManager.suggestClose();
                // The flag value 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the back-stack
                // entry named "product" is popped along with everything above it, and this happens
                // before the method returns.
                getFragmentManager().popBackStackImmediate("product",1);
            }
        });
    }
}
