/*
 * Feeds a BandeauPushProduit's products into an ArrayAdapter and adds one trailing "see all" cell
 * after them. setProducts stores the list and fills the adapter items; getCount and getView then
 * read the stored list to choose each position's cell. Product cells are built and bound through
 * the XmlCatCellProvider, with the holder kept in the view tag for reuse. The see-all cell opens
 * either the banner's category shelf or its product list, and both kinds of click carry a
 * PUSH_HOME provenance built from the banner.
 */
package fr.lanlevio.datamanager.xmlcat.model.adapters;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.viewholder.holder.Holder;

import com.lanlevio.chronodrive.R;
import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.xmlcat.XmlCatCellProvider;
import fr.lanlevio.datamanager.xmlcat.model.BandeauPushProduit;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for the products of a {@link BandeauPushProduit}, followed by a "see all" cell
 */

public class CarrousselAdapter extends ArrayAdapter<Product> {
    private final ProvenanceManager mProvenanceManager;

    private Context mContext;

    private final ShelvesManager mShelvesManager;
    private final UserManager mUserManager;
    private final CartManager mCartManager;
    private final LvdManager mLvdManager;

    private final BandeauPushProduit mBandeauPushProduit;
    private final XmlCatCellProvider mProductHolderProvider;

    /**
     * Read by getCount and getView; it stays empty until setProducts assigns the caller's list to
     * it.
     */
    private List<Product> mProducts = new ArrayList<>();

    public CarrousselAdapter(@NonNull Context context, ShelvesManager shelvesManager, LvdManager lvdManager, BandeauPushProduit bandeauPushProduit,
                             XmlCatCellProvider productHolderProvider, CartManager shoppingCartManager, ProvenanceManager provenanceManager,
                             UserManager userManager) {
        super(context, 0);
        this.mContext = context;
        this.mShelvesManager = shelvesManager;
        this.mCartManager = shoppingCartManager;
        this.mProvenanceManager = provenanceManager;
        this.mUserManager = userManager;
        this.mLvdManager = lvdManager;
        this.mProductHolderProvider = productHolderProvider;
        this.mBandeauPushProduit = bandeauPushProduit;
    }

    @Override
    public int getCount() {
        // One more than the product count, for the see-all cell: with 3 products this returns 4,
        // positions 0 to 2 showing products and position 3 the see-all cell.
        return mProducts.size() + 1;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull final ViewGroup parent) {
        final Context context = parent.getContext();

        // Rebuilt for every position from the banner's getPosition() and getIdRubrique(), e.g. 2
        // and 15 give "2/15". Both click listeners below capture it.
        final ProvenanceManager.Provenance provenance = new ProvenanceManager.Provenance("PUSH_HOME",
                String.format(Locale.getDefault(), "%d/%s", mBandeauPushProduit.getPosition(), mBandeauPushProduit.getIdRubrique()));
        if (position < mProducts.size()) {
            // On affiche un produit
            final Product product = mProducts.get(position);

            Holder<Product> cell;
            // The parent's context must be a FragmentActivity, otherwise this cast throws.
            final FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            // The see-all cell sets a null tag, so it is never recycled as a product cell; only
            // views holding a holder in their tag are reused.
            if (convertView == null || convertView.getTag() == null) {
                // Crée une cellule
                cell = mProductHolderProvider.createNEWCell(this.mCartManager, mLvdManager, mShelvesManager, mProvenanceManager, mUserManager);
                convertView = cell.create(position, parent);
                // Assumes the cell's root view carries LinearLayout params; the margins are xsmall
                // spacing vertically and normal spacing horizontally.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) convertView.getLayoutParams();
                int iMarginTopBottom = (int) mContext.getResources().getDimension(R.dimen.xsmall_spacing);
                int iMarginLeftRight= (int) mContext.getResources().getDimension(R.dimen.normal_spacing);
                params.setMargins(iMarginLeftRight, iMarginTopBottom, iMarginLeftRight, iMarginTopBottom);
                convertView.setLayoutParams(params);
                convertView.setTag(cell);
            } else {
                cell = (Holder) convertView.getTag();
            }
            // Set again on every bind, recycled or not, so the listener opens the product now
            // shown instead of the one the view held before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mProductHolderProvider.openProductDetails(fragmentManager, mShelvesManager, provenance, product);
                }
            });
            cell.bind(product, position, parent);
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);

            // Inflated anew each time rather than reusing convertView, because a recycled view may
            // hold a product cell layout.
            convertView = inflater.inflate(R.layout.xml_carroussel_see_all, parent, false);
            convertView.setTag(null);

            LinearLayout button = convertView.findViewById(R.id.xml_carroussel_see_all_ll);
            Button textButton = convertView.findViewById(R.id.xml_carroussel_see_all_bt);
            Typeface type = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Regular.ttf");
            textButton.setTypeface(type, Typeface.BOLD);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a category, the copy returned by duplicateForOpeningShelf is opened as
                    // a shelf; otherwise the banner's own products are opened as a list.
                    if (mBandeauPushProduit.getCategory() != null)
                        mProductHolderProvider.openShelve(parent.getContext(), provenance, mBandeauPushProduit.getCategory().duplicateForOpeningShelf());
                    else
                        mProductHolderProvider.openProducts(parent.getContext(), provenance, mBandeauPushProduit.getProducts());
                }
            });
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Notifies observers, then turns automatic notification off again, since ArrayAdapter's
        // notifyDataSetChanged switches it back on. Later clear and add calls stay silent until
        // setProducts notifies once at its end.
        super.notifyDataSetChanged();
        /*
         * Force notifyOnChange to false
         */
        setNotifyOnChange(false);
    }

    @SuppressLint("ObsoleteSdkInt")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setProducts(List<Product> products) {
        clear();

        if (products != null) {
            mProducts = products;
            // From HONEYCOMB on, addAll inserts the whole list in one call; earlier versions add
            // the products one by one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                addAll(products);
            } else {
                for (Product product : products) {
                    add(product);
                }

            }
        }
        notifyDataSetChanged();
    }

}
