/*
 * Builds a home-page banner from a header image and a short row of products taken from one
 * category. setIdRubrique resolves the category, then createView inflates the layout, loads the
 * header, picks a list adapter and fills it. updateContent recomputes the row on cart updates, and
 * on ReloadXmlCatEvent while the view is attached. Products that are unavailable in store or out
 * of stock are dropped, and the row is capped at 3, or 10 when the isTablet resource is true. Set
 * the category before createView, because the tablet adapter takes it when it is built.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.ui.LinearListView;
import com.lanlevio.xmlcat.model.XmlContext;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import com.lanlevio.chronodrive.R;
import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.xmlcat.CacheManager;
import fr.lanlevio.datamanager.xmlcat.DeviceEnum;
import fr.lanlevio.datamanager.xmlcat.XmlCatCellProvider;
import fr.lanlevio.datamanager.xmlcat.XmlCatConfig;
import fr.lanlevio.datamanager.xmlcat.event.ReloadXmlCatEvent;
import fr.lanlevio.datamanager.xmlcat.model.adapters.CarrousselAdapter;
import fr.lanlevio.datamanager.xmlcat.model.adapters.XmlProductAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

public class BandeauPushProduit extends AbstractImageBandeau {

    public static final String TAG = BandeauPushProduit.class.getSimpleName();

    private final XmlCatCellProvider productHolderProvider;
    private final ChronoShelvesManager shelvesManager;
    private final Context context;
    private final CartManager mCartManager;
    private final ProvenanceManager mProvenanceManager;
    private final UserManager mUserManager;
    private final LvdManager mLvdManager;

    private final Picasso picasso;
    private final XmlCatConfig xmlCatConfig;
    /**
     * Null until setIdRubrique finds a category. While it is null the row stays empty and the
     * header opens getProducts instead of a shelf.
     */
    private Category mCategory;

    /**
     * Null before createView, so updateContent checks it before changing visibility.
     */
    private View view;
    /**
     * These caps are protected and not final, so a subclass may change them; getMaximumProducts
     * reads them on each call.
     */
    protected int MAXIMUM_PRODUCTS_MOBILE = 3;
    protected int MAXIMUM_PRODUCTS_TABLET = 10;

    /**
     * Per instance. It holds the full filtered list from this banner's last updateContent call,
     * not the capped list.
     */
    private ArrayList<Product> mProducts;

    /**
     * Per instance, so updateContent fills the adapter created by this banner's createView.
     */
    private CarrousselAdapter carrousselAdapter;
    /**
     * Only one of the two adapters is created, depending on which list the layout contains;
     * updateContent skips the one that stays null.
     */
    private XmlProductAdapter xmlProductAdapter;

    @Inject
    public BandeauPushProduit(Context context, ChronoShelvesManager shelvesManager, CacheManager cacheManager, XmlCatCellProvider productHolderProvider, Picasso picasso,
                              XmlCatConfig xmlCatConfig,
                              CartManager cartManager, ProvenanceManager provenanceManager, UserManager userManager, LvdManager lvdManager) {
        super(cacheManager);
        this.context = context;
        this.shelvesManager = shelvesManager;
        mCartManager = cartManager;
        mProvenanceManager = provenanceManager;
        mUserManager = userManager;
        mLvdManager = lvdManager;
        this.productHolderProvider = productHolderProvider;
        this.picasso = picasso;
        this.xmlCatConfig = xmlCatConfig;
    }

    /**
     * Reads the isTablet boolean resource on every call, so the cap follows the current
     * configuration.
     */
    private int getMaximumProducts() {
        boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);
        return isTablet ? MAXIMUM_PRODUCTS_TABLET : MAXIMUM_PRODUCTS_MOBILE;
    }

    /**
     * Rebuilds, filters and caps the list, then pushes it to whichever adapter exists. With no
     * category both lists are empty and the view is hidden.
     */
    private void updateContent() {
        ArrayList<Product> limitedProduct = new ArrayList<>();

        mProducts = new ArrayList<>();
        if (mCategory != null) {
            // Copied into a new list so the removals below leave the manager's returned collection
            // untouched.
            mProducts = new ArrayList<>(shelvesManager.getProductByCategoryWithCategoryOrdering(mCategory));

            boolean isRayonEnRupture = false;

            // The first pass only checks whether any product needs removing, so the removal pass
            // runs only when one does.
            for (Product product : mProducts) {
                if (!product.isAvailableInStore() || shelvesManager.isStockOut(product)) {
                    isRayonEnRupture = true;
                    break;
                }
            }
            if (isRayonEnRupture) {
                // Suppression des produits indisponibles et en rupture
                Iterator<Product> productIterator = mProducts.iterator();
                // Removing through the iterator avoids the ConcurrentModificationException that
                // removal inside a for-each would raise.
                while (productIterator.hasNext()) {
                    Product product = productIterator.next();
                    if (!product.isAvailableInStore() || shelvesManager.isStockOut(product)) {
                        productIterator.remove();
                    }
                }
            }

            // Example: 12 products with 2 out of stock leave 10; a tablet shows all 10 and a phone
            // the first 3. The sublist is copied, so the adapters never share a list with
            // mProducts.
            if (mProducts.size() > getMaximumProducts()) {
                limitedProduct = new ArrayList<>(mProducts.subList(0, getMaximumProducts()));
            } else {
                limitedProduct = new ArrayList<>(mProducts);
            }
        }
        if (carrousselAdapter != null) {
            carrousselAdapter.setProducts(limitedProduct);
        }
        if (xmlProductAdapter != null) {
            xmlProductAdapter.setProducts(limitedProduct);
        }
        if (view != null) {
            // Visibility follows the filtered list, not the capped one.
            view.setVisibility(mProducts.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void accept(XmlCatVisitor xmlCatVisitor) {
        xmlCatVisitor.visitBandeauPushProduit(this);
        xmlCatVisitor.endVisitBandeauPushProduit(this);
    }

    @Override
    public View createView(final XmlContext activity) {
        view = activity.getLayoutInflater().inflate(R.layout.xml_cat_pushproduit, null);
        // onEvent(ReloadXmlCatEvent) receives reloads while the view is shown. Leaving the bus on
        // detach lets the banner and its view go once the home page is built again.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                EventBus.getDefault().register(BandeauPushProduit.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(BandeauPushProduit.this);
            }
        });
        final ImageView header = view.findViewById(R.id.xml_cat_pushproduit_header);
        try {

            DeviceEnum type = DeviceEnum.fromResource(activity.getContext().getResources());

            // On a tablet device the tablet image is used only when one is set; in every other
            // case the mobile image is used. The path is appended to the home-page server address.
            String imageUrl = DeviceEnum.tablet.equals(type) && getImageTablette() != null ? getImageTablette() : getImageMobile();
            picasso.load(xmlCatConfig.getHomepageServer() + imageUrl).into(header);

            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tracking label joins position and category id with a slash, e.g.
                    // position 2 and id 45 give 2/45. With no category the id part reads null.
                    ProvenanceManager.Provenance provenance = new ProvenanceManager.Provenance("PUSH_HOME",
                            String.format("%d/%s", getPosition(), getIdRubrique()));
                    if (mCategory != null) {
                        productHolderProvider.openShelve(activity.getContext(), provenance, mCategory.duplicateForOpeningShelf());
                    } else {
                        // Without a category this passes mProducts, which updateContent has left
                        // empty.
                        productHolderProvider.openProducts(activity.getContext(), provenance, getProducts());
                    }
                }
            });
        } catch (Exception e) {
            // A failure anywhere in the header setup hides only the header; the product row is
            // still built below.
            header.setVisibility(View.GONE);
            Log.e(TAG, "" + e.getMessage(), e);
        }

        LinearListView productContainer = view.findViewById(R.id.xml_cat_pushproduit_lv_tablet);

        ArrayAdapter arrayAdapter;
        // Only the tablet layout has the tablet list id. When it is missing, the mobile list gets
        // the carousel adapter.
        if (productContainer == null) {
            carrousselAdapter = new CarrousselAdapter(view.getContext(), shelvesManager, mLvdManager, this, productHolderProvider, mCartManager, mProvenanceManager, mUserManager);
            arrayAdapter = carrousselAdapter;
            productContainer = view.findViewById(R.id.xml_cat_pushproduit_lv_mobile);
        } else {
            xmlProductAdapter = new XmlProductAdapter(view.getContext(), shelvesManager, mLvdManager, this, productHolderProvider, mCartManager, mProvenanceManager, mUserManager, mCategory);
            arrayAdapter = xmlProductAdapter;
        }

        productContainer.setAdapter(arrayAdapter);

        // Runs after setAdapter, so the first product list reaches the adapter just created.
        updateContent();

        return view;
    }

    public Category getCategory() {
        return mCategory;
    }

    public String getIdRubrique() {
        return mCategory == null ? null : mCategory.getIdentifier();
    }

    public ArrayList<Product> getProducts() {
        return mProducts;
    }

    /**
     * Re-runs the filter and cap so they see current stock and availability.
     */
    @Override
    public void onCartUpdated() {
        updateContent();
    }

    /**
     * Delivered by EventBus to methods named onEvent, while the view built by createView is
     * attached.
     */
    public void onEvent(ReloadXmlCatEvent event) {
        updateContent();
    }

    /**
     * Only resolves the category; the shown row changes at the next createView or updateContent.
     */
    public void setIdRubrique(String idRubrique) {
        this.mCategory = shelvesManager.getCategory(idRubrique);
    }
}
