/*
 * Shows a full-screen dialog with a title, a close button and a child product list. The list is
 * shared through ProductCache under the class's simple name. onCreate injects dependencies and
 * reads the list from the cache. On first creation, onViewCreated saves the last provenance,
 * switches to a PUSH_RECO provenance, writes the list back under the same key and adds a
 * ProductListFragment that receives that key. onDestroyView restores the saved provenance.
 * onDestroy drops the cache entry unless the activity is only being recreated. The close button
 * pops the back stack entry named "zonereco", so the dialog must be added under that name.
 */
package com.lanlevio.chronodrive.main.zonereco;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class ZoneRecoFragment extends DialogFragment {
    public static final String TAG = "ZoneRecoFragment";
    public static final String OPEN_IDEAL_SELECTION_EXTRA = "IDEAL_SELECT_EXTRA";
    private static final int MAX_PRODUCT = 3;

    public static final String OPEN_ZONE_RECO_TITLE_EXTRA = "OPEN_ZONE_RECO_TITLE_EXTRA";
    public static final String OPEN_ZONE_RECO_ID_APP_EXTRA = "OPEN_ZONE_RECO_ID_APP_EXTRA";

    @Inject
    CellBuilder.Provider cellBuilderProvider;
    @Inject
    ProvenanceManager provenanceManager;
    @Inject
    ProductCache productCache;

    @BindView(R.id.tv_zone_reco_title)
    TextView tvZoneRecoTitle;
    @BindView(R.id.iv_close_recipe_cross_ideal)
    ImageView ivCloseRecipeCross;

    /**
     * These default to empty, but when arguments exist they take whatever getString returns, which
     * can be null if newInstance was given null.
     */
    private String zoneRecoTitle = "";
    private String zoneRecoIdApp = "";

    /**
     * This is read from the cache in onCreate and put back unchanged in onViewCreated, so the
     * child list sees the same list that was cached before the dialog opened.
     */
    private List<Object> mProductList;
    /**
     * This is assigned only inside the first-creation branch of onViewCreated. When a restored
     * child list already exists, it keeps its default null, and onDestroyView passes that null on.
     */
    private ProvenanceManager.Provenance previousProvenance;

    /**
     * The title and id go into the arguments bundle so that a recreated instance reads them again
     * in onCreate.
     */
    public static ZoneRecoFragment newInstance(String zoneRecoTitle, String zoneRecoIdApp) {
        ZoneRecoFragment fragment = new ZoneRecoFragment();
        Bundle args = new Bundle();
        args.putString(OPEN_ZONE_RECO_TITLE_EXTRA, zoneRecoTitle);
        args.putString(OPEN_ZONE_RECO_ID_APP_EXTRA, zoneRecoIdApp);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog window is stretched to MATCH_PARENT in both directions with a transparent
        // background, so only the inflated layout is visible. This runs after the dialog exists
        // and before it is shown.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
        // The width and height are applied through setLayout. Editing the attributes copy alone
        // does not resize the window.
        window.setLayout(windowParams.width, windowParams.height);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before the cache read below, because productCache is null until
        // then.
        DIManagerChronoDrive.getComponent().inject(this);

        // The list is removed in onDestroy once the dialog is done, so a later instance cannot pick
        // up a stale list under the same key, while the list restored after a rotation still finds it.
        mProductList = productCache.getProductList(ZoneRecoFragment.class.getSimpleName());

        if (getArguments() != null) {
            zoneRecoTitle = getArguments().getString(OPEN_ZONE_RECO_TITLE_EXTRA);
            zoneRecoIdApp = getArguments().getString(OPEN_ZONE_RECO_ID_APP_EXTRA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zone_reco, container, false);

        ButterKnife.bind(this, view);

        // zoneRecoTitle was filled in onCreate, which runs before onCreateView, so the title is
        // already known here.
        tvZoneRecoTitle.setText(zoneRecoTitle);
        return view;
    }

    @Override
    public void onDestroyView() {
        // This runs before super so that the provenance is restored as soon as the dialog's view
        // goes away, including when the close button pops it.
        provenanceManager.setProvenance(previousProvenance);

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On rotation, isChangingConfigurations is true and the list is kept for the recreated
        // instance. In every other case the key is cleared, so a later dialog starts without it.
        if (!getActivity().isChangingConfigurations()) {
            productCache.removeList(ZoneRecoFragment.class.getSimpleName());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The child manager restores its fragments after recreation. This check stops a second
        // list from being added, and it also stops the provenance from being changed twice.
        if (getChildFragmentManager().findFragmentById(R.id.ideal_selection_container_fl) == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

            previousProvenance = provenanceManager.getLastProvenance();

            if (previousProvenance != null) {
                ProvenanceManager.Provenance currentProvenance;
                String secondaryProv = null;

                // The secondary value depends on the previous screen. For example, "ARBO" with
                // zoneRecoIdApp "42" gives "Container-42". Any other screen name leaves it null,
                // but PUSH_RECO is still set.
                switch (previousProvenance.getScreenName()) {
                    case "ARBO":
                        secondaryProv = "Container-"+zoneRecoIdApp;
                        break;
                    case "SEARCH":
                        secondaryProv = "pushSearch";
                        break;
                    case "FAVORITES":
                        secondaryProv = "pushFavorite";
                        break;
                }

                currentProvenance = new ProvenanceManager.Provenance("PUSH_RECO", secondaryProv);
                provenanceManager.setProvenance(currentProvenance);
            }

            // This is called even when there was no previous provenance.
            provenanceManager.suggestOpened();

            // The child ProductListFragment receives this same key as its first argument, so the
            // list must be in the cache before the child is created.
            productCache.putProductList(ZoneRecoFragment.class.getSimpleName(), mProductList);
            CellConfig cellConfig = cellBuilderProvider.get(getChildFragmentManager(), null).getCellConfig();

            // The flags are positional, so keep their order when changing the call.
            transaction.replace(
                R.id.ideal_selection_container_fl, ProductListFragment.newInstance(ZoneRecoFragment.class.getSimpleName(),
                  IkoBus.getById("ZoneRecoFragmentBusForListFragment").getId(),
                        cellConfig, null, false, false,
                        false, false, false, false, true, false, false,
                        ChronoShelvesManager.DlcProductsPosition.NONE, null, null,
                        false, false, false, false, null, true)
            );

            // commit only schedules the transaction, so the child list is attached after this
            // method returns, not inside it.
            transaction.commit();
        }

        ivCloseRecipeCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // popBackStackImmediate runs synchronously. That destroys this dialog's view right
                // away, which triggers the provenance restore in onDestroyView.
                provenanceManager.suggestClose();
                getFragmentManager().popBackStackImmediate("zonereco", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });
    }
}
