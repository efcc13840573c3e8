/*
 * Shows one product as a full-screen dialog, with a native detail cell built by CellBuilder and a
 * WebView that POSTs product, shop and session parameters to the configured product-detail
 * address. Callers go through the static show(), which packs the product, the optional provenance,
 * the optional bus id and the deep-link flag into arguments. onCreate reads them back after
 * injection. onViewCreated builds the cell, loads the page and sends one product-view tag whose
 * page fields depend on where the user came from. The static isOpen flag is shared by all
 * instances, gates show() and is kept in step by lifecycle callbacks. Dismissal is reported on the
 * optional IkoBus, and incentive events from the default EventBus drive the banner.
 */
package com.lanlevio.chronodrive.main.product.detail;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.AnalyticsWebInterface;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagScreen;
import com.lanlevio.chronodrive.globals.utils.UrlUtils;
import com.lanlevio.chronodrive.main.MainActivity;
import com.lanlevio.chronodrive.main.lvd.IncentivesView;
import com.lanlevio.chronodrive.main.lvd.LVDSelectionFragment;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.edrive.globals.Auth;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.viewholder.holder.Holder;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.manager.appindexing.AppIndexingManager;
import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.cart.actions.ChronoAddProductActionImplV1;
import fr.lanlevio.datamanager.manager.orders.model.ChronoOrderProduct;
import fr.lanlevio.datamanager.manager.shelves.model.ChronoProduct;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManager;

import javax.inject.Inject;

import org.apache.http.util.EncodingUtils;

/**
 * A DialogFragment, so show() adds it by tag rather than into a container; onActivityCreated
 * stretches its window to fill the screen.
 */
public class ProductDetailFragment extends DialogFragment {

    /**
     * Keys for the arguments Bundle written by newInstance and read in onCreate. The bus id and
     * provenance keys are present only when non-null values were given.
     */
    private static final String PARAMETER_PRODUCT = "PARAMETER_PRODUCT";
    private static final String PARAMETER_BUS_ID = "PARAMETER_BUS_ID";
    private static final String PARAMETER_PROVENANCE = "PARAMETER_PROVENANCE";
    private static final String PARAMETER_IS_FROM_DEEPLINK = "IS_FROM_DEEPLINK";
    /**
     * Static, so shared by every instance. show() and onResume set it true; onPause and onDestroy
     * set it false. While it is true, show() adds nothing unless forced.
     */
    public static boolean isOpen;

    /**
     * The injected fields stay null until the inject call in onCreate, so no lifecycle step before
     * that call may use them.
     */
    @Inject
    Config config;
    @Inject
    UserManager userManager;
    @Inject
    AppIndexingManager appIndexingManager;
    @Inject
    CellBuilder.Provider cellBuilderProvider;
    @Inject
    TagManager tagManager;
    @Inject
    WarnManager warnManager;
    @Inject
    ChronoTopCartManager topCartManager;
    public static final String TAG = "ProductDetailFragment";

    /**
     * Looked up by id in onCreate only when a bus id argument exists; otherwise it stays null and
     * onDismiss posts nothing.
     */
    private IkoBus bus;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Read from the arguments in onCreate and dereferenced by every later step that builds tags,
     * URLs or the cell.
     */
    private Product product;
    /**
     * Null when the caller gave none; onViewCreated then tags the view as a deep-link or
     * cart-layer visit instead.
     */
    private ProvenanceManager.Provenance provenance;
    private boolean isFromDeepLink = false;

    @BindView(R.id.product_detail_container)
    FrameLayout productContainer;

    @BindView(R.id.product_detail_webview)
    WebView webView;

    @BindView(R.id.lvdIncentivesView)
    IncentivesView incentivesView;

    /**
     * Holds the body built by getPostDataUrl in onViewCreated.
     */
    private String postData;

    /**
     * Empty marker posted on the caller's bus when the dialog is dismissed, so the caller can
     * react without holding a reference to this fragment.
     */
    public static class DismissEvent {

    }

    /**
     * Private: callers go through show(). A null provenance or bus id leaves its key out, which is
     * how onCreate tells them apart with containsKey.
     */
    private static ProductDetailFragment newInstance(Product product, @Nullable ProvenanceManager.Provenance provenance, @Nullable String busId, boolean isFromDeepLink) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(PARAMETER_PRODUCT, product);
        if (provenance != null) {
            args.putParcelable(PARAMETER_PROVENANCE, provenance);
        }
        if (busId != null) {
            args.putString(PARAMETER_BUS_ID, busId);
        }
        args.putBoolean(PARAMETER_IS_FROM_DEEPLINK, isFromDeepLink);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Tags the view for the 'ARBO' provenance. The three page levels are read from default shared
     * preferences under SHELVES_PAGE1 to SHELVES_PAGE3, each null when absent, instead of being
     * derived from the provenance.
     */
    private void sendTagFromShelves(){

        // recup info layer
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        String page1 = sharedPref.getString("SHELVES_PAGE1", null);
        String page2 = sharedPref.getString("SHELVES_PAGE2", null);
        String page3 = sharedPref.getString("SHELVES_PAGE3", null);

        // Defaults to 'produit en stock' and switches to 'produit sur commande' when the product,
        // as a ChronoProduct or ChronoOrderProduct, reports isLocalProduct(). onViewCreated uses
        // the same rule, so change both together.
        String stockType = "produit en stock";
        if ((product instanceof ChronoProduct && ChronoProduct.fromProduct(product).isLocalProduct()) || (product instanceof ChronoOrderProduct && ((ChronoOrderProduct) product).isLocalProduct())) {
            stockType = "produit sur commande";
        }

        // The price is sent as Float.toString, so 2.5f becomes '2.5'.
        tagManager.sendTagScreenProductView("fiche produit", TagScreen.get(TagScreen.Type.PRODUCT_DETAILS, product.getIdentifier(),product.getBrand(), product.getName()),
                product.getIdentifier(), product.getName(), product.getBrand(), Float.toString(product.getPrice()), page1, page2, page3, stockType, getActivity());

    }

    /**
     * Adds the dialog unless one is already open, the product is not available in store or the
     * shelves manager reports it out of stock. force skips all three checks. Returns isOpen, so
     * the result is also true when nothing was added because another detail was already open.
     */
    public static boolean show(Product product, FragmentManager fragmentManager,
                               ShelvesManager shelvesManager, @Nullable ProvenanceManager.Provenance provenance, @Nullable String busId, boolean force, boolean isFromDeepLink) {
        if (force || (!isOpen && product.isAvailableInStore() && !shelvesManager.isStockOut(product))) {
            ProductDetailFragment fragment = newInstance(product, provenance, busId,isFromDeepLink);
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state; the transaction is then lost if that state is restored.
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            // Set at once, before onResume runs, so a second show() right after this one is
            // rejected.
            isOpen = true;
        }
        return isOpen;
    }

    /**
     * Builds the POST body for the WebView from an API flag, the product identifier, the shop id,
     * the user id and token (empty strings when logged out, see onViewCreated), the server auth if
     * configured and the tag-manager unique id if any. No builder object is passed between the
     * static UrlUtils calls, so the returned string is whatever UrlUtils.getUrl() assembles.
     */
    public String getPostDataUrl(int shopId, String id, String token) {

        UrlUtils.addParam("v2", "true");
        UrlUtils.addParam("cug", product.getIdentifier());
        UrlUtils.addParam("shopId", String.valueOf(shopId));
        UrlUtils.addParam("userId", id);
        UrlUtils.addParam("token", token);

        // The auth is included in its toString() form, and only when configured.
        if (config.getServerAuth() != null) {
            String auth = config.getServerAuth().toString();
            UrlUtils.addParam("Authorization", auth);
        }

        // When the tag manager has no id, the parameter is left out rather than sent empty.
        String tc_pls_unique_id = tagManager.getTC_UNIQUE_ID();
        if (tc_pls_unique_id != null)
            UrlUtils.addParam("TC_LOCAL_UNIQUEID", tc_pls_unique_id);

        UrlUtils.addParam("Content-Type", "application/x-www-form-urlencoded");
        UrlUtils.addParam("Content-Type", "application/json");

        return UrlUtils.getUrl();
    }

    /**
     * Runs once the dialog exists. It sets the window to match its parent in both directions,
     * clears the default background and applies the DialogAnimation style, so the dialog covers
     * the screen.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        ViewGroup.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
        window.setLayout(layoutParams.width, layoutParams.height);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before any use of the @Inject fields, here and in later callbacks.
        DIManagerChronoDrive.getComponent().inject(this);

        // STYLE_NO_TITLE with theme 0 removes the title bar and keeps the default theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        product = getArguments().getParcelable(PARAMETER_PRODUCT);
        if (getArguments().containsKey(PARAMETER_BUS_ID)) {
            bus = IkoBus.getById(getArguments().getString(PARAMETER_BUS_ID));
        }

        if (getArguments().containsKey(PARAMETER_PROVENANCE)) {
            provenance = getArguments().getParcelable(PARAMETER_PROVENANCE);
        }

        isFromDeepLink = getArguments().getBoolean(PARAMETER_IS_FROM_DEEPLINK);
        // Paired with unregister in onDestroy, so onEvent can fire from creation until
        // destruction, including while paused.
        EventBus.getDefault().register(this);
        ((MainActivity) getActivity()).hideIncentivesView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the three @BindView fields. The app-indexing visit is recorded only when
        // savedInstanceState is null, that is, not on recreation from saved state; onDestroyView
        // ends it.
        View view = inflater.inflate(R.layout.fragment_product_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (savedInstanceState == null) {
            appIndexingManager.productVisit(getActivity(), product, view);
        }

        // Tapping the banner container slides the incentives view out.
        view.findViewById(R.id.incentivesbanner_container_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                incentivesView.slideOutDownIncentivesView();
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        // Clears the shared flag and stops EventBus delivery before the fragment goes away.
        isOpen = false;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound views to null, so any later callback, such as the delayed scroll
        // in onEvent, must null-check them.
        unbinder.unbind();
        appIndexingManager.productVisitEnd(getActivity(), product);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Notifies only when a bus was supplied through show().
        if (bus != null) {
            bus.post(new DismissEvent());
        }
    }

    /**
     * Shows the incentive banner and tells it whether the LVD selection screen is visible.
     */
    public void onEvent(ChronoAddProductActionImplV1.IncentiveLvdEvent incentiveLvdEvent) {
        // The LVD selection screen is found by tag and counts as shown only if it is both present
        // and visible; doShow receives that flag.
        LVDSelectionFragment lvdSelectionFragment = (LVDSelectionFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag("LVDSelectionFragment");
        boolean isLvdShown = ((lvdSelectionFragment != null) && lvdSelectionFragment.isVisible());
        fr.lanlevio.datamanager.manager.cart.actions.ChronoAddProductActionImplV1.IncentiveLvd incentiveLvd = incentiveLvdEvent.getIncentiveLvd();
        incentivesView.doShow(incentiveLvd.getIdLvd(), incentiveLvdEvent.getCug(), incentiveLvd.getMessage(), incentiveLvd.getTypeMessage(), incentiveLvd.getTypeAvantage(), isLvdShown);

        // After 300 ms on the main thread, scrolls the WebView by 2 px in each direction. The null
        // check covers the view being unbound in the meantime.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.scrollBy(2, 2);
                }
            }
        }, 300);
    }

    @Override
    public void onPause() {
        // isOpen follows the resumed state: false while paused and true again on resume, so show()
        // can add another detail while this one is paused.
        isOpen = false;
        super.onPause();
    }


    @Override
    public void onResume() {
        isOpen = true;
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds the native product cell, configures and loads the WebView, then sends the screen tag.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing the child fragment manager makes any fragments the cell creates belong to this
        // dialog.
        CellBuilder builder = cellBuilderProvider.get(getChildFragmentManager(), null).detailCell();
        if (provenance != null) {
            builder.provenance(provenance);
        }
        Holder holder = builder.build();

        // create(0, container) makes the cell view, which is added to the container before bind
        // fills it with the product at position 0.
        productContainer.addView(holder.create(0, productContainer));
        holder.bind(product, 0, productContainer);

        // The page gets JavaScript, DOM storage and automatic window opening. A plain
        // WebViewClient keeps navigation inside this WebView, and AnalyticsWebInterface is exposed
        // to page scripts under that name.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new AnalyticsWebInterface(getActivity(), tagManager), "AnalyticsWebInterface");

        int shopId = userManager.getUserSession().getShopID();

        String id = userManager.getUserSession().getID();
        String token = userManager.getUserSession().getToken();

        // The id and token are sent only for a logged-in session; otherwise both are empty
        // strings, never null.
        String idCtx = "", userCtx = "";
        if(id != null && userManager.getUserSession().isLogged()){ idCtx = id; }
        if(token != null && userManager.getUserSession().isLogged()){ userCtx = token; }

        Auth auth = config.getServerAuth();

        postData = getPostDataUrl(shopId, idCtx, userCtx);

        if (auth != null) {
            webView.postUrl(config.getPRODUCT_DETAIL(), EncodingUtils.getBytes(postData, "BASE64"));
        } else {
            webView.postUrl(config.getPRODUCT_DETAIL(), EncodingUtils.getBytes(postData, "BASE64"));
        }

        // Same stock rule as in sendTagFromShelves.
        String stockType = "produit en stock";
        if ((product instanceof ChronoProduct && ChronoProduct.fromProduct(product).isLocalProduct()) || (product instanceof ChronoOrderProduct && ((ChronoOrderProduct) product).isLocalProduct())) {
            stockType = "produit sur commande";
        }

        // Provenance takes priority over the deep-link flag. 'ARBO' hands off to
        // sendTagFromShelves and returns, which skips the tag below.
        if(provenance != null){
            String page1 = "", page2=null, page3=null;
            String ownerName = provenance.getScreenName();
            if("ARBO".equals(ownerName)){
                sendTagFromShelves();
                return;
            }
            // Maps the screen name to the first page level. A name not listed leaves page1 as an
            // empty string, and page2 and page3 stay null; for example, 'LIST' sends 'mes listes',
            // null, null.
            switch (ownerName){
                case "MEMO":
                    page1 = "memo";
                    break;
                case "LIST":
                    page1 = "mes listes";
                    break;
                case "PUSH_HOME":
                    page1 = "Shop home";
                    break;
                case "RECIPES":
                    page1 = "Recipes";
                    break;
                case "SCAN":
                    page1 = "Scan";
                    break;
                case "PROMO":
                    page1 = "Promo";
                    break;
                case "NEWS":
                    page1 = "News";
                    break;
            }
            tagManager.sendTagScreenProductView("fiche produit", TagScreen.get(TagScreen.Type.PRODUCT_DETAILS, product.getIdentifier(),product.getBrand(), product.getName()),
                    product.getIdentifier(), product.getName(), product.getBrand(), Float.toString(product.getPrice()), page1, page2, page3, stockType, getActivity());

        } else if(isFromDeepLink){

            // Deep link with no provenance: all three page levels are empty strings.
            tagManager.sendTagScreenProductView("fiche produit", TagScreen.get(TagScreen.Type.PRODUCT_DETAILS, product.getIdentifier(),product.getBrand(), product.getName()),
                    product.getIdentifier(), product.getName(), product.getBrand(), Float.toString(product.getPrice()), "", "", "", stockType, getActivity());

        } else{
            // No provenance and no deep link: the view is tagged as coming from 'Layer panier',
            // with the other levels null.
            tagManager.sendTagScreenProductView("fiche produit", TagScreen.get(TagScreen.Type.PRODUCT_DETAILS, product.getIdentifier(),product.getBrand(), product.getName()),
                    product.getIdentifier(), product.getName(), product.getBrand(), Float.toString(product.getPrice()), "Layer panier", null, null, stockType, getActivity());
        }
    }
}
