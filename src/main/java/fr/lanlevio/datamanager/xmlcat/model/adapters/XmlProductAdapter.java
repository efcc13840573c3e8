/*
 * Adapts a BandeauPushProduit's products to an ArrayAdapter whose cell count depends on the banner
 * type: a BandeauCarrousel gets one trailing see-all cell, while other banners get only their
 * products. setProducts stores the list and the adapter items; getCount and getView then read the
 * stored list. Product cells come from the XmlCatCellProvider with a fixed width, and their holder
 * is kept in the view tag. The see-all button opens a shelf for the category given to the
 * constructor, and clicks carry a PUSH_HOME provenance built from the banner.
 */
package fr.lanlevio.datamanager.xmlcat.model.adapters;

import android.annotation.TargetApi;
import android.content.Context;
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
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.viewholder.holder.Holder;

import com.lanlevio.chronodrive.R;
import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.xmlcat.XmlCatCellProvider;
import fr.lanlevio.datamanager.xmlcat.model.BandeauCarrousel;
import fr.lanlevio.datamanager.xmlcat.model.BandeauPushProduit;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter pour les bandeaux liés à des produits (BandeauCarrousel, BandeauPushProduit)
 */

public class XmlProductAdapter extends ArrayAdapter<Product> {
    private final ProvenanceManager mProvenanceManager;

    private Context mContext;

    private final ShelvesManager mShelvesManager;
    private final UserManager mUserManager;
    private final CartManager mCartManager;
    private final LvdManager mLvdManager;

    private final BandeauPushProduit mBandeauPushProduit;

    private final XmlCatCellProvider mProductHolderProvider;

    private List<Product> mProducts = new ArrayList<>();
    /**
     * Used only by the see-all button; when the banner is a BandeauCarrousel it must be non-null
     * or that click throws.
     */
    private Category mCategory;

    public XmlProductAdapter(@NonNull Context context, ShelvesManager shelvesManager, LvdManager lvdManager, BandeauPushProduit bandeauPushProduit, XmlCatCellProvider productHolderProvider, CartManager shoppingCartManager, ProvenanceManager provenanceManager, UserManager userManager, Category category) {
        super(context, 0);
        this.mContext = context;
        this.mShelvesManager = shelvesManager;
        this.mCartManager = shoppingCartManager;
        this.mProvenanceManager = provenanceManager;
        this.mUserManager = userManager;
        this.mLvdManager = lvdManager;
        this.mBandeauPushProduit = bandeauPushProduit;
        this.mProductHolderProvider = productHolderProvider;
        this.mCategory = category;
    }

    /**
     * For example, 5 products give 6 cells for a BandeauCarrousel, with position 5 being see-all.
     * Any other banner gets 5, so the see-all branch of getView is never reached.
     */
    @Override
    public int getCount() {
        //  Pour un carroussel, une cellule supplémentaire en fin de liste affiche le "voir tout"
        return mBandeauPushProduit instanceof BandeauCarrousel ? mProducts.size() + 1 : mProducts.size();
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @Nullable final ViewGroup parent) {
        // Same "position/id" label as in CarrousselAdapter, built from getPosition() and
        // getIdRubrique(), rebuilt for each position and captured by the click listeners.
        final ProvenanceManager.Provenance provenance = new ProvenanceManager.Provenance("PUSH_HOME",
                String.format("%d/%s", mBandeauPushProduit.getPosition(), mBandeauPushProduit.getIdRubrique()));
        if (position < mProducts.size()) {
            // On affiche un produit
            final Product product = mProducts.get(position);

            final Holder<Product> cell;
            // Uses the constructor's context rather than the parent's, so that context must be a
            // FragmentActivity for this cast and for the inflater below.
            final FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
            // A null tag marks the see-all cell or a fresh view; either way a new holder cell is
            // created instead of reusing it.
            if (convertView == null || convertView.getTag() == null) {
                    // Crée une cellule
                    cell = mProductHolderProvider.createNEWCell(mCartManager,  mLvdManager, mShelvesManager, mProvenanceManager, mUserManager);
                    convertView = cell.create(position, parent);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) convertView.getLayoutParams();
                    // Every product cell gets the tablet_carroussel_cell_width dimension and one
                    // separator width of margin on each side, with no vertical margin; the cast
                    // assumes LinearLayout params.
                    params.width = (int) mContext.getResources().getDimension(R.dimen.tablet_carroussel_cell_width);
                    int margin = (int) mContext.getResources().getDimension(R.dimen.carroussel_separator_width);
                    params.setMargins(margin, 0, margin, 0);
                    convertView.setLayoutParams(params);

                    convertView.setTag(cell);

            } else {
                cell = (Holder) convertView.getTag();
            }
            // Reset on each bind so a recycled view opens the product it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mProductHolderProvider.openProductDetails(fragmentManager,mShelvesManager, provenance, product);
                }
            });
            cell.bind(product, position, parent);
        } else {
            LayoutInflater inflater = LayoutInflater.from(mContext);

            //noinspection ConstantConditions
            convertView = inflater.inflate(R.layout.xml_carroussel_see_all, parent, false);
            // A null tag keeps this view from being reused as a product cell by the check above.
            convertView.setTag(null);

            Button textButton = convertView.findViewById(R.id.xml_carroussel_see_all_bt);
            // Unlike CarrousselAdapter, only the button itself is clickable, and it always opens
            // the constructor's category, never the product list.
            textButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mProductHolderProvider.openShelve(mContext, provenance, mCategory.duplicateForOpeningShelf());
                }
            });
        }
        return convertView;

    }

    @Override
    public void notifyDataSetChanged() {
        // Turns automatic notification off again after ArrayAdapter switches it back on. This
        // keeps clear and addAll in setProducts from each notifying; the single notify at its end
        // does.
        super.notifyDataSetChanged();
        /*
         * Force notifyOnChange to false
         */
        setNotifyOnChange(false);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setProducts(List<Product> products) {
        // With null, the ArrayAdapter's items and mProducts, which getView and getCount read,
        // are both emptied.
        clear();
        mProducts = new ArrayList<>();

        if (products != null) {
            mProducts = products;
            // From HONEYCOMB on, the list is added in one addAll; older versions add each product
            // in turn.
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
