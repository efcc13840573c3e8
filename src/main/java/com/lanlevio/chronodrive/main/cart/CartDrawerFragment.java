/*
 * Runs the cart side drawer: it lists the cart's products in a RecyclerView through
 * ProductAdapter, shows the total price, savings and jackpot amounts, and shows a campaign banner
 * in place of the list when the cart is empty. Cart data is read from CartManager.
 * refreshCartInfos rebuilds the list and button states; it runs in onStart and on every
 * ACTION_PANIER broadcast received between onStart and onStop. EventBus and the cart-delta IkoBus
 * are registered from onCreateView to onDestroyView and feed the onEvent overloads with
 * connectivity, cart-change, discount and delta-dialog events. Validation uploads the cart with
 * SendCartAction and then runs checkout; an empty delta collection opens CheckoutActivity,
 * otherwise a CartDeltaDialogFragment is shown and its OK event opens checkout. Members are set in
 * order: injection in onCreate, views in onCreateView, adapter and headers in onViewCreated.
 */
package com.lanlevio.chronodrive.main.cart;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.johnpersano.supertoasts.SuperToast;
import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.ui.CustomSwipeRefreshLayout;
import com.lanlevio.chronodrive.globals.ui.PriceView;
import com.lanlevio.chronodrive.globals.utils.CustomTypeFaceSpan;
import com.lanlevio.chronodrive.launch.LaunchActivity;
import com.lanlevio.chronodrive.launch.account.CreateAccountActivity;
import com.lanlevio.chronodrive.main.ConnectivityReceiver;
import com.lanlevio.chronodrive.main.DrawerFragment;
import com.lanlevio.chronodrive.main.MainActivity;
import com.lanlevio.chronodrive.main.WebViewActivity;
import com.lanlevio.chronodrive.main.cart.cartdelta.CartDeltaDialogFragment;
import com.lanlevio.chronodrive.main.cart.event.MonetisationCartEvent;
import com.lanlevio.chronodrive.main.lists.AddToListDialog;
import com.lanlevio.chronodrive.main.navigation.NavigationActionReceiver;
import com.lanlevio.chronodrive.main.product.adapter.OnProductClickedListener;
import com.lanlevio.chronodrive.main.product.adapter.ProductAdapter;
import com.lanlevio.chronodrive.main.product.detail.ProductDetailFragment;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.chronodrive.main.product.widget.BorderItemDecoration;
import com.lanlevio.edrive.broadcast.BroadcastAction;
import com.lanlevio.edrive.manager.cart.Cart;
import com.lanlevio.edrive.manager.cart.CartDelta;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.cart.actions.GetCartAction;
import com.lanlevio.edrive.manager.cart.actions.SendCartAction;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.store.Store;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.NetworkUtils;
import com.lanlevio.edrive.utils.NullDelegate;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.manager.cart.actions.ChronoAddProductActionImplV1;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.ShelfDeepLink;
import fr.lanlevio.datamanager.manager.monetisation.MonetisationManager;
import fr.lanlevio.datamanager.manager.monetisation.model.Monetisation;
import fr.lanlevio.datamanager.manager.orders.model.ChronoOrderProduct;
import fr.lanlevio.datamanager.manager.shelves.model.ChronoProduct;
import fr.lanlevio.datamanager.manager.store.model.ChronoStore;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import timber.log.Timber;

/**
 * <b>Classe (unique) du modal Mon Panier</b>
 */
public class CartDrawerFragment extends DrawerFragment implements OnClickListener {

    public static final String TAG = "CartDrawerFragment";
    /**
     * Despite its name, this maps a CartElement to its Product. The list button passes it to
     * Collections2.transform to build the products handed to the add-to-list dialog.
     */
    public static final Function<CartElement, Product> PRODUCT_TO_CARTELEMENT = new Function<CartElement, Product>() {
        @Override
        public Product apply(CartElement input) {
            return input.getProduct();
        }
    };
    /**
     * Performs the same element-to-product mapping. refreshCartInfos uses it to build the
     * adapter's data list.
     */
    private static Function<CartElement, Product> cartElementToProduct = new Function<CartElement, Product>() {
        @Override
        public Product apply(CartElement element) {
            return element.getProduct();
        }
    };
    /**
     * Every upload calls sendCartProvider.get() and passes in the current cart. Validation,
     * refreshCartAction and refreshCartAndInfos each run this upload before any reload or
     * checkout.
     */
    @Inject
    protected Provider<SendCartAction> sendCartProvider;
    /**
     * The bus is looked up by a fixed id in the constructor. That id is passed to
     * CartDeltaDialogFragment so the dialog's OnClickOkEvent reaches onEvent here.
     */
    private IkoBus cartDeltaBus;
    /**
     * Currency format for the default locale; onCreateView sets the minimum fraction digits to
     * two. Savings and jackpot arrive in cents and are divided by 100 before they are formatted.
     */
    private NumberFormat currencyFormatter;
    /**
     * Registered in onStart and unregistered in onStop, so cart broadcasts rebuild the list only
     * while the fragment is started.
     */
    private CartUpdateBroadcast cartUpdateHandler = new CartUpdateBroadcast();
    private ImageButton ibDelete;
    private ImageButton ibList;
    private TextView jeCagnotte;
    private TextView jEconomisetxtv;
    private View vHeaderAllInChrono;
    private View vHeaderExpensesReimbursed;
    private TextView footerToutChronoTitle;
    private LinearLayout oleBanner;
    private TextView footerServiceIntPriceTxtv;
    private TextView footerServiceDecimalPriceTxtv;
    private PriceView pvPrice;
    private Button bValidate;
    private double minIncent;
    private double minNoCharges;
    /**
     * Holds the login prompt shown by ValidateCartHandler. Each of its buttons dismisses it and
     * clears this field, and the null check makes a second click on either button do nothing.
     */
    private AlertDialog cartLoginDialog;
    private double cartTotal;
    // Header
    private TextView tvOle, tvOle2;
    /**
     * Built by initOleBannerNFooter from string resources, with font spans set over fixed
     * character ranges.
     */
    private SpannableStringBuilder sb1;
    private SpannableStringBuilder sb2;
    @Inject
    UserManager userManager;
    @Inject
    CartManager cartManager;
    @Inject
    StoreManager storeManager;
    @Inject
    WarnManager warnManager;
    @Inject
    ParcelableArrayListManager parcelableArrayListManager;
    @Inject
    ShelvesManager shelvesManager;
    @Inject
    MonetisationManager monetisationManager;
    @Inject
    TagManager tagManager;
    @Inject
    DeepLinkingManager deepLinkingManager;
    @Inject
    CellBuilder.Provider cellBuilderProvider;
    @Inject
    protected Provider<GetCartAction> getCartProvider;
    /**
     * Statut de connexion
     */
    private boolean isConnected;
    /**
     * Holds products, not cart elements, and refreshCartInfos replaces it with a new list each
     * time. It is typed List<Object> to match what ProductAdapter takes.
     */
    private List<Object> currentProductList = new ArrayList();
    private RecyclerView rvProducts;
    private ImageView ivBannerMonetisation;
    private CellBuilder cellBuilder;
    private CustomSwipeRefreshLayout csrlPullToRefresh;
    /**
     * Created in onViewCreated. refreshCartInfos creates one only if it is still null; otherwise
     * it just replaces the adapter's data.
     */
    private ProductAdapter productAdapter;
    /**
     * Listener déclenché par un click sur l'image du produit
     */
    private OnProductClickedListener onProductClickedListener = new OnProductClickedListener() {

        // Opens the product detail in the child fragment manager, passing the cart cell builder's
        // provenance. cellBuilder must already have been set in onViewCreated.
        @Override
        public void onClick(Product product) {
            ProductDetailFragment.show(product, getChildFragmentManager(), shelvesManager,
                    cellBuilder.getProvenance(), null, false, false);
        }

        // Showing more of a category does nothing in the cart drawer.
        @Override
        public void onShowMore(Category category, List<Object> excludedProducts) {
        }
    };
    /**
     * Bound by ButterKnife in onCreateView. It shows the connectivity message about discounts and
     * is hidden once discount values arrive.
     */
    @BindView(R.id.cart_remises_issue_txtv)
    TextView remisesConnexionIssueTxtv;

    /**
     * The constructor runs before injection, so it only sets up the bus lookup and the formatter,
     * neither of which needs an injected manager.
     */
    public CartDrawerFragment() {
        cartDeltaBus = IkoBus.getById("CartDrawerFragmentCartDeltaBus");
        currencyFormatter = NumberFormat.getCurrencyInstance();
    }

    /**
     * Removing the header before adding it keeps it from appearing twice if this is called again
     * with the same view.
     */
    private void addHeaderToListView(View header) {
        productAdapter.removeHeader(header);
        productAdapter.addHeader(header);
    }

    /**
     * Starts from the cart's own total. When offline with at least one local product, it adds the
     * current store's charges, which are held in cents: a total of 50.0 with charges of 390 gives
     * 53.9. If the store is not a ChronoStore, the total is returned unchanged.
     */
    private double getCartPrice() {
        double price = cartManager.getCart().getTotalPrice(getContext());
        if (!NetworkUtils.isConnected(getContext()) && cartContainsLocalProducts()) {
            int shopId = userManager.getUserSession().getShopID();
            Store store = storeManager.getStore(shopId);
            if (store instanceof ChronoStore) {
                price = price + ((ChronoStore) store).getCharges() / 100.0;
            }
        }
        return price;
    }

    /**
     * Inflate the two common headers
     */
    private void initializeHeaders() {
        // Both headers are inflated without a parent view and stored in fields, not attached to
        // any layout here.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        vHeaderExpensesReimbursed = inflater.inflate(R.layout.banner_tout_chez_chrono, null);
        oleBanner = vHeaderExpensesReimbursed.findViewById(R.id.cart_ole_banner);
        tvOle = vHeaderExpensesReimbursed.findViewById(R.id.cart_drawer_tv_ole);
        tvOle2 = vHeaderExpensesReimbursed.findViewById(R.id.cart_drawer_tv_ole_2);
        vHeaderAllInChrono = inflater.inflate(R.layout.footer_tout_chez_chrono, null);
        footerToutChronoTitle = vHeaderAllInChrono.findViewById(R.id.toutchrono_footer_title_txtv);
        footerServiceIntPriceTxtv = vHeaderAllInChrono.findViewById(R.id.toutchrono_footer_int_price);
        footerServiceDecimalPriceTxtv = (TextView) vHeaderAllInChrono
                .findViewById(R.id.toutchrono_footer_decimal_price);
        // Must run after the lookups above, because it writes into tvOle2 and
        // footerToutChronoTitle.
        initOleBannerNFooter();
    }

    /**
     * Updates the pop-in with the current cart's infos.
     */
    private void refreshCartInfos() {
        // Reads the cart CartManager already holds; this method makes no network call.
        Cart cart = cartManager.getCart();
        // Guava's transform returns a live view, so it is copied into a new ArrayList to give the
        // adapter a fixed snapshot.
        currentProductList = new ArrayList(Collections2.transform(cart.getContent(), cartElementToProduct));
        // Guards any call made while no adapter exists yet.
        if (productAdapter == null) {
            productAdapter = new ProductAdapter(currentProductList, getActivity(), true, false, false, false, false,
                    false, false, false, null, getActivity());
            rvProducts.setAdapter(productAdapter);
        } else {
            productAdapter.setData(currentProductList);
        }
        // The empty-cart state sets the list icon, enables or disables the delete and list
        // buttons, and decides whether the banner replaces the list.
        boolean isCartEmpty = cart.getContent().isEmpty();
        PriceView.roundForPrice(cart.getTotalJackpot());
        int image = (isCartEmpty) ? R.drawable.bt_liste_panier : R.drawable.ic_big_list;
        ibList.setImageResource(image);
        ibDelete.setEnabled(!isCartEmpty);
        ibList.setEnabled(!isCartEmpty);
        // Uses getCartPrice, so the shown price includes store charges when offline with local
        // products.
        pvPrice.setText(getCartPrice());
        ((MainActivity) getActivity()).updateCartActionBarToggle();
        // Validation is only possible when the cart counts at least one element.
        bValidate.setEnabled(cart.getTotalElement() > 0);
        // Runs last because it reads the same cart state to swap between the list and the banner.
        showBannerMonetisation();
    }

    /**
     * When the cart is empty and monetisationManager returns a campaign for the "panier" key, the
     * campaign image replaces the pull-to-refresh list. In every other case the list is shown and
     * the image hidden.
     */
    private void showBannerMonetisation() {
        boolean isCartEmpty = cartManager.getCart().getContent().isEmpty();
        final Monetisation monetisation = monetisationManager.hasMonetisation("panier");
        if (isCartEmpty && monetisation != null) {
            Picasso.with(getContext()).load(monetisation.getImgMobile()).into(ivBannerMonetisation);
            ivBannerMonetisation.setVisibility(View.VISIBLE);
            csrlPullToRefresh.setVisibility(View.GONE);
            // A click sends a tracking event and then redirects. A non-empty category id takes
            // priority over the web link; if both are null or empty, only the tracking event is
            // sent.
            ivBannerMonetisation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tagManager.sendTagEventClick("trade marketing", "mini panier", monetisation.getNomCampagne());
                    if (monetisation.getIdRedirection() != null && !monetisation.getIdRedirection().isEmpty()) {
                        Category category = shelvesManager.getCategory(monetisation.getIdRedirection());
                        if (category != null) {
                            getActivity().onBackPressed(); //Fermeture du panier.
                            // The shelf deep link is posted only after the back press has been
                            // issued.
                            deepLinkingManager.getBus().post(new ShelfDeepLink(category, true));
                        } else {
                            // An unknown category id only logs a warning, and the drawer stays
                            // open.
                            Timber.w("Category %s not found !", monetisation.getIdRedirection());
                        }
                    } else if (monetisation.getWebviewLink() != null && !monetisation.getWebviewLink().isEmpty()) {
                        WebViewActivity.startWithUrl(getActivity(), monetisation.getWebviewLink());
                    }
                }
            });
        } else {
            ivBannerMonetisation.setVisibility(View.GONE);
            csrlPullToRefresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true at the first product flagged as local, checking ChronoProduct (converted with
     * fromProduct) and ChronoOrderProduct. Other product types never count, and an empty cart
     * returns false.
     */
    public boolean cartContainsLocalProducts() {
        for (CartElement cartElement : cartManager.getCart().getContent()) {
            if (cartElement.getProduct() instanceof ChronoProduct) {
                ChronoProduct chronoProduct = ChronoProduct.fromProduct(cartElement.getProduct());
                if (chronoProduct.isLocalProduct()) {
                    return true;
                }
            } else if (cartElement.getProduct() instanceof ChronoOrderProduct) {
                ChronoOrderProduct chronoProduct = (ChronoOrderProduct) cartElement.getProduct();
                if (chronoProduct.isLocalProduct()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The drawer attaches to the end edge, which is the right side in left-to-right layouts.
     */
    @Override
    public int getGravity() {
        return Gravity.END;
    }

    /**
     * Setup Txt et banniere.
     */
    public void initOleBannerNFooter() {
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DKLiquidEmbrace.ttf");
        Typeface robotoMediumTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf");
        // These same span objects are attached to several texts below.
        CustomTypeFaceSpan customTypeFaceSpan = new CustomTypeFaceSpan("", typeface);
        CustomTypeFaceSpan boldTypeFaceSpan = new CustomTypeFaceSpan("", robotoMediumTypeface);
        // Title ole 1
        String oleMessage = getString(R.string.all_refunded_ole1);
        sb1 = new SpannableStringBuilder(oleMessage);
        // The offsets are fixed character positions in the string resource, so editing or
        // translating the text shifts what they cover. An end past the text length makes setSpan
        // throw.
        sb1.setSpan(customTypeFaceSpan, 24, 40, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sb1.setSpan(boldTypeFaceSpan, 48, 58, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Title ole 2
        oleMessage = getString(R.string.all_refunded_ole2);
        sb2 = new SpannableStringBuilder(oleMessage);
        sb2.setSpan(customTypeFaceSpan, 17, 33, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sb2.setSpan(boldTypeFaceSpan, 34, 44, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // A TextView's marquee scrolls only while the view is selected.
        tvOle2.setSelected(true);
        // Title tout chez chrono
        oleMessage = getString(R.string.tout_chez_chrono);
        Spannable wordtoSpan = new SpannableStringBuilder(oleMessage);
        // The footer title uses the custom font over its whole length.
        wordtoSpan.setSpan(customTypeFaceSpan, 0, oleMessage.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        footerToutChronoTitle.setText(wordtoSpan);
    }

    /**
     * One handler serves the delete button, the list button and the indicative-total text. The
     * delete branch shows its own dialog; the other two fill in transaction, dialog and tag, which
     * are committed after the switch.
     */
    @Override
    public void onClick(View view) {
        FragmentTransaction transaction = null;
        DialogFragment dialog = null;
        String tag = null;
        switch (view.getId()) {
        case R.id.cart_drawer_ib_delete:
            // Only the positive button gets a listener; the negative button just closes the
            // dialog.
            warnManager.makeDialog(getActivity(), getString(R.string.cart_drawer_dialog_clean)
                    , R.drawable.img_popup_vider_panier, getString(R.string.dialog_no), null
                    , getString(R.string.dialog_yes), new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Connectivity is read again at click time into a local variable; the
                            // isConnected field is not touched.
                            ConnectivityManager cm =
                                    (ConnectivityManager) getContext()
                                            .getSystemService(Context.CONNECTIVITY_SERVICE);

                            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                            boolean isConnected = activeNetwork != null &&
                                    activeNetwork.isConnectedOrConnecting();
                            boolean isLogged = userManager.getUserSession().isLogged();
                            // Logged-in users clear the server cart only when online, and a
                            // checkout follows the clean. When offline they get a toast and the
                            // cart is left as is. Guests only clear the local cart.
                            if (isLogged) {
                                if (isConnected) {
                                    cartManager.clean(new ActionDelegate<Void>() {
                                        @Override
                                        public void onError(Exception e) {
                                            e.printStackTrace();
                                        }

                                        @Override
                                        public void onSuccess(Void data) {
                                            // The checkout result goes to a NullDelegate, so any
                                            // deltas it returns are not shown here.
                                            cartManager.checkout(new NullDelegate<Collection<CartDelta>>());
                                        }
                                    });
                                } else {
                                    Toast.makeText(getContext(), R.string.no_connexion, Toast.LENGTH_SHORT)
                                            .show();
                                }
                            } else
                                cartManager.cleanLocal();
                        }
                    });
            break;
        case R.id.cart_drawer_ib_list:
            // Tracking event with the user id, item count and total price rounded to a whole
            // number; 23.5 becomes "24".
            tagManager.sendTagEventClick("enregistrer mon panier", //
                    userManager.getUserSession().getID(), //
                    Integer.toString(cartManager.getCart().getTotalElement()), //
                    "" + Math.round(cartManager.getCart().getTotalPrice(getContext())));

            transaction = getChildFragmentManager().beginTransaction();
            // The products are stored in the shared manager before the dialog is created, because
            // AddToListDialog receives only a bus id.
            parcelableArrayListManager.setProductsToAddList(
                    Lists.newArrayList(
                            Collections2.transform(cartManager.getCart().getContent(), PRODUCT_TO_CARTELEMENT)
                    )
            );
            dialog = AddToListDialog.newInstance("CartDrawerFragmentAddToListBus");
            tag = "AddToListDialog";
            break;
        case R.id.tv_indicative_total:
            transaction = getChildFragmentManager().beginTransaction();
            dialog = IndicativeTotalDialogFragment.newInstance();
            tag = "IndicativeTotalDialogFragment";
            break;
        }
        // The delete branch and any unmatched id leave transaction null, so only the list and
        // indicative-total branches commit a dialog. commitAllowingStateLoss lets the commit go
        // through even after state has been saved.
        if (transaction != null) {
            transaction.add(dialog, tag);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onCreateView and onViewCreated use the managers.
        DIManagerChronoDrive.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart_drawer, container, false);
        ButterKnife.bind(this, view);
        // Registered with the view so delta dialog, cart and connectivity events are handled only
        // while the view exists, and unregistered in onDestroyView.
        cartDeltaBus.register(this);
        EventBus.getDefault().register(this);
        csrlPullToRefresh = view.findViewById(R.id.cart_drawer_csrl_pull_to_refresh);
        rvProducts = view.findViewById(R.id.cart_drawer_rv_products);
        ivBannerMonetisation = view.findViewById(R.id.cart_drawer_banner_monetisation);
        jEconomisetxtv = view.findViewById(R.id.cart_remise);
        jeCagnotte = view.findViewById(R.id.cart_cagnotte);
        pvPrice = view.findViewById(R.id.cart_drawer_pv_price);
        ibDelete = view.findViewById(R.id.cart_drawer_ib_delete);
        ibDelete.setOnClickListener(this);
        ibList = view.findViewById(R.id.cart_drawer_ib_list);
        ibList.setOnClickListener(this);
        bValidate = view.findViewById(R.id.cart_drawer_b_validate);
        // The validate button uses its own handler, which also receives the checkout result.
        bValidate.setOnClickListener(new ValidateCartHandler());
        ((TextView) view.findViewById(R.id.tv_indicative_total)).setOnClickListener(this);
        int red = ResourcesCompat.getColor(getResources(), R.color.red, null);
        int green = ResourcesCompat.getColor(getResources(), R.color.green, null);
        // The refresh spinner alternates between red and green.
        csrlPullToRefresh.setColorSchemeColors(red, green, red, green);
        csrlPullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh runs a checkout and stops the spinner on either outcome, so a
                // failure never leaves it spinning.
                cartManager.checkout(new ActionDelegate<Collection<CartDelta>>() {
                    @Override
                    public void onError(Exception e) {
                        csrlPullToRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(Collection<CartDelta> data) {
                        csrlPullToRefresh.setRefreshing(false);
                    }
                });
            }
        });
        currencyFormatter.setMinimumFractionDigits(2);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registrations in onCreateView; after this, neither bus delivers events to a
        // fragment without a view.
        cartDeltaBus.unregister(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * When offline, the "connect for discounts" text is shown. When online, only the text changes;
     * the view stays in its current visibility until discount values arrive and hide it.
     */
    public void onEvent(ConnectivityReceiver.ConnectivityChangesEvent connectivityChangesEvent) {
        isConnected = connectivityChangesEvent.isConnected();
        if (isConnected) {
            remisesConnexionIssueTxtv.setText(R.string.calcul_remises);
        } else {
            remisesConnexionIssueTxtv.setText(R.string.connect_4_remises);
            remisesConnexionIssueTxtv.setVisibility(View.VISIBLE);
        }
        if (isConnected) {
            // On reconnection, the cart is uploaded again and reloaded from the server.
            refreshCartAction();
        }
    }

    /**
     * Checkout opens only if the delta dialog is still attached under its tag; with no such
     * dialog, the event is ignored.
     */
    public void onEvent(CartDeltaDialogFragment.OnClickOkEvent order) {
        CartDeltaDialogFragment dialog =
                (CartDeltaDialogFragment) getChildFragmentManager().findFragmentByTag("CartDeltaDialogFragment");
        if (dialog != null) {
            dialog.dismiss();
            getActivity().sendBroadcast(NavigationActionReceiver.closeDrawers());
            // Uses the same request code as the no-delta path in ValidateCartHandler.onSuccess.
            getActivity().startActivityForResult(new Intent(getActivity(), CheckoutActivity.class), 42);
        }
    }

    public void onEvent(MonetisationCartEvent event) {
        //Update bannière monétisation
        showBannerMonetisation();
    }

    /**
     * To observe change in Cart
     */
    public void onEvent(GetCartAction.CartChangedEvent cartChrono) {
        // Every cart change triggers a checkout, and the deltas it returns are discarded.
        cartManager.checkout(new NullDelegate<Collection<CartDelta>>());
    }

    /**
     * To observe change in Cart
     */
    public void onEvent(GetCartAction.RefreshGetCatEvent refreshGetCatEvent) {
        // Savings and jackpot arrive in cents; a value of 250 is shown as 2.50 in the locale's
        // currency.
        jEconomisetxtv.setText(currencyFormatter.format(refreshGetCatEvent.getEco() / 100f));
        jeCagnotte.setText(currencyFormatter.format(refreshGetCatEvent.getCagnotte() / 100f));
        pvPrice.setText(getCartPrice());
        ((MainActivity) getActivity()).updateCartActionBarToggle();
        // The connectivity message is hidden once fresh discount values are displayed.
        remisesConnexionIssueTxtv.setVisibility(View.GONE);
    }

    public void onEvent(ChronoAddProductActionImplV1.RefreshRemisesEvent utilRefreshRemisesEvent) {
        // The pair holds savings in first and jackpot in second, both in cents.
        Pair<Integer, Integer> remises = cartManager.getRemises();
        jEconomisetxtv.setText(currencyFormatter.format(remises.first / 100f));
        jeCagnotte.setText(currencyFormatter.format(remises.second / 100f));
        pvPrice.setText(getCartPrice());
        ((MainActivity) getActivity()).updateCartActionBarToggle();
        remisesConnexionIssueTxtv.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the last known discounts right away, without waiting for a server refresh.
        Pair<Integer, Integer> remises = cartManager.getRemises();
        jEconomisetxtv.setText(currencyFormatter.format(remises.first / 100f));
        jeCagnotte.setText(currencyFormatter.format(remises.second / 100f));
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        // The message is visible when offline and hidden when connected or connecting.
        remisesConnexionIssueTxtv.setVisibility(isConnected ? View.GONE : View.VISIBLE);
        Timber.e("CartDrawerFragment onResume:" + isConnected);
    }

    /**
     * Nothing to set up; views are prepared in onCreateView and onViewCreated.
     */
    @Override
    public void onSetUp() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Right after registering, refreshCartInfos brings the list in line with the cart,
        // covering any broadcasts sent while the fragment was stopped.
        getActivity().registerReceiver(cartUpdateHandler, new IntentFilter(BroadcastAction.ACTION_PANIER));
        refreshCartInfos();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with onStart. unregisterReceiver throws if the receiver is not registered, so the
        // two calls must stay matched.
        getActivity().unregisterReceiver(cartUpdateHandler);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The product click listener depends on cellBuilder, so it must be set before any click.
        cellBuilder = cellBuilderProvider.get(getChildFragmentManager(), this).cartCell();
        // Guests cannot save the cart to a list, so the list button is hidden for them.
        if (!userManager.getUserSession().isLogged()) {
            ibList.setVisibility(View.GONE);
        }
        // Built on the current list, which stays empty until refreshCartInfos runs in onStart.
        productAdapter =
                new ProductAdapter(currentProductList, getActivity(), true, false, false, false, false, false, false,
                        false, null, getActivity());
        productAdapter.setOnProductClickedListener(onProductClickedListener);
        // Add headers
        initializeHeaders();
        rvProducts.setAdapter(productAdapter);
        rvProducts.setLayoutManager(new LinearLayoutManager(getContext()));
        // Every row gets side borders, because the interceptor returns true for any position.
        rvProducts.addItemDecoration(
                new BorderItemDecoration(getContext(), 4, new BorderItemDecoration.Interceptor() {
                    @Override
                    public boolean hasSideBorders(int position) {
                        return true;
                    }
                }));
    }

    /**
     * Uploads the cart, then reloads it with a null delegate, so this method never sees the reload
     * result. Upload errors are only logged.
     */
    public void refreshCartAction() {
        sendCartProvider.get().perform(new ActionDelegate<Void>() {
            @Override
            public void onError(Exception e) {
                Timber.e("delegate error");
            }

            @Override
            public void onSuccess(Void data) {
                getCartProvider.get().perform(null);
            }
        }, cartManager.getCart());
    }

    /**
     * 1. Envoyer le catch au back 2. Rafraichir les données du catch
     */
    public void refreshCartAndInfos() {
        // Uses the same upload-then-reload steps as refreshCartAction, but rebuilds the list with
        // refreshCartInfos after a successful reload. A reload error is silently ignored.
        sendCartProvider.get().perform(new ActionDelegate<Void>() {
            @Override
            public void onError(Exception e) {
                Timber.e("delegate error");
            }

            @Override
            public void onSuccess(Void data) {
                getCartProvider.get().perform(new ActionDelegate<Map<String, Integer>>() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onSuccess(Map<String, Integer> data) {
                        refreshCartInfos();
                    }
                });
            }
        }, cartManager.getCart());
    }

    // ########
    // Nested classes
    // ########
    /**
     * To handle received broadcast for cart update
     */
    private class CartUpdateBroadcast extends BroadcastReceiver {

        /**
         * Each ACTION_PANIER broadcast rebuilds the list from the cart CartManager currently
         * holds.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshCartInfos();
        }
    }

    /**
     * Handler pour la validation de panier
     */
    private class ValidateCartHandler implements OnClickListener, ActionDelegate<Collection<CartDelta>> {

        /**
         * Takes one of three paths: a guest gets the login dialog; an offline user gets a toast
         * with a settings shortcut; otherwise the cart is uploaded, checked out, and the result
         * reported to this handler.
         */
        @Override
        public void onClick(View v) {
            if (!userManager.getUserSession().isLogged()) {
                View view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.dialog_chronodrive_cart_login, null);
                view.findViewById(R.id.dialog_chronodrive_b_positive).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (cartLoginDialog != null) {
                            cartLoginDialog.dismiss();
                            cartLoginDialog = null;
                            // Logging in restarts at LaunchActivity and finishes the current
                            // activity.
                            startActivity(LaunchActivity.getBaseIntent(getActivity(), false));
                            getActivity().finish();
                        }
                    }
                });
                view.findViewById(R.id.dialog_chronodrive_b_negative).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (cartLoginDialog != null) {
                            cartLoginDialog.dismiss();
                            cartLoginDialog = null;
                            // Account creation opens on top, and the current activity stays open.
                            Intent intent = new Intent(getActivity(), CreateAccountActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                cartLoginDialog = new AlertDialog.Builder(getActivity()) //
                        .setView(view) //
                        .show();
            } else if (!NetworkUtils.isConnected(getActivity())) {
                // The toast's action button opens the system settings screen.
                warnManager.makeActivityActionToast(getActivity(),
                        getString(R.string.dialog_checkout_no_network), R.style.ErrorWarn,
                        getResources().getInteger(R.integer.toast_long_duration),
                        getString(R.string.dialog_action_network), SuperToast.Icon.Light.UNDO,
                        new WarnManager.ToastListener() {

                            @Override
                            public void onDismiss() {
                            }

                            @Override
                            public void onActionClicked() {
                                getActivity()
                                        .startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                            }
                        });
            } else {
                tagManager.sendTagEventClick("valider mon panier", //
                        userManager.getUserSession().getID(), //
                        Integer.toString(cartManager.getCart().getTotalElement()), //
                        "" + //
                                Math.round(cartManager.getCart().getTotalPrice(getContext())));
                // The button stays disabled during upload and checkout to block repeat submits;
                // both onError and onSuccess enable it again.
                bValidate.setEnabled(false);
                sendCartProvider.get().perform(new ActionDelegate<Void>() {
                    @Override
                    public void onError(Exception e) {
                        Timber.e("delegate error");
                        // Upload errors are sent to the handler's own onError, which re-enables
                        // the button and shows the error toast.
                        ValidateCartHandler.this.onError(e);
                    }

                    @Override
                    public void onSuccess(Void data) {
                        // Checkout reports its result back to this same handler.
                        cartManager.checkout(ValidateCartHandler.this);
                    }
                }, cartManager.getCart());
            }
        }

        @Override
        public void onError(Exception e) {
            bValidate.setEnabled(true);
            warnManager.makeToast(getActivity(), getString(R.string.cart_drawer_error_validate),
                    R.style.ErrorWarn,
                    getResources().getInteger(R.integer.toast_long_duration),
                    null);
        }

        @Override
        public void onSuccess(Collection<CartDelta> BasketDeltas) {
            bValidate.setEnabled(true);
            // No deltas means the cart is accepted as it is: the drawers close and
            // CheckoutActivity starts. Otherwise the deltas are shared through
            // parcelableArrayListManager and shown in a dialog tied to cartDeltaBus, whose OK
            // event leads to the same checkout start.
            if (BasketDeltas.isEmpty()) {
                getActivity().sendBroadcast(NavigationActionReceiver.closeDrawers());
                getActivity().startActivityForResult(new Intent(getActivity(), CheckoutActivity.class),
                        42);
            } else {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                parcelableArrayListManager.setCartDeltaList(BasketDeltas);
                CartDeltaDialogFragment dialog = CartDeltaDialogFragment.newInstance(cartDeltaBus.getId());
                transaction.add(dialog, "CartDeltaDialogFragment");
                transaction.commitAllowingStateLoss();
            }
        }
    }

}
