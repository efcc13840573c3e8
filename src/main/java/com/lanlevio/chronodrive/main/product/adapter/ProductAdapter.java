/*
 * RecyclerView adapter that lays out header views first, then a mixed product list, then an
 * optional footer as the last row. The list may hold Product, Monetisation, SearchMonetization and
 * ZoneReco objects. getItemViewType picks a type from the position and the item's runtime class,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder dispatches on the holder's
 * class. The mode flags are fixed at construction and passed to every ProductViewHolder, and taps
 * are forwarded to the listener from setOnProductClickedListener. As a ZoneRecoListener it also
 * drops zone reco items whose image failed to load.
 */
package com.lanlevio.chronodrive.main.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.product.holder.CategoryListViewHolder;
import com.lanlevio.chronodrive.main.product.holder.MonetisationSearchViewHolder;
import com.lanlevio.chronodrive.main.product.holder.MonetisationViewHolder;
import com.lanlevio.chronodrive.main.product.holder.ProductViewHolder;
import com.lanlevio.chronodrive.main.product.holder.ZoneRecoViewHolder;
import com.lanlevio.chronodrive.main.zonereco.ZoneRecoListener;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.search.SearchMonetization;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.manager.zonereco.ZoneReco;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManager;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.monetisation.model.Monetisation;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ZoneRecoListener {

    @Inject
    TagManager mTagManager;

    @Inject
    LvdManager mLvdManager;

    @Inject
    CartManager mCartManager;

    @Inject
    UserManager mUserManager;

    @Inject
    ShelvesManager mShelvesManager;

    @Inject
    ChronoShelvesManager mChronoShelvesManager;

    @Inject
    ProvenanceManager mProvenanceManager;

    @Inject
    ZoneRecoManager zoneRecoManager;

    @Inject
    DeepLinkingManager deepLinkingManager;

    /**
     * View type ids returned by getItemViewType; only the monetisation-search id is public.
     */
    private static final int VIEW_TYPE_FOOTER = 2;
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_MONETISATION = 3;
    public static final int VIEW_TYPE_MONETISATION_SEARCH = 4;
    private static final int VIEW_TYPE_ZONE_RECO = 5;
    private SearchMonetization fromSearchMonetizationBanner;
    /**
     * Header views in display order; header i occupies adapter position i.
     */
    private List<View> headers = new LinkedList<View>();
    private FragmentActivity activity;

    private boolean isInCartMode;
    private boolean isInFavMode;
    private boolean isInPersonalList;
    private boolean isInLvdMode;
    private boolean isTabletSuggestionMode;
    private boolean isForPromo;
    private boolean isFromProduct;
    private boolean hasFooter;
    /**
     * products and allProducts start as the same list object, so addMonetisation and onImageFailed
     * change both until setData replaces products.
     */
    private List<Object> products;
    private List<Object> allProducts;
    private OnProductClickedListener onClickListener;

    private Context mContext;

    public ProductAdapter(final List<Object> products,
                          Context context,
                          boolean isInCartMode,
                          boolean isTabletSuggestionMode,
                          boolean isInFavMode,
                          boolean isInLvdMode,
                          boolean isInPersonalList,
                          boolean isForPromo,
                          boolean isFromProduct,
                          boolean hasFooter,
                          SearchMonetization fromSearchMonetizationBanner,
                          FragmentActivity activity) {
        // Injection has to come first, because binding and holder creation use the injected
        // managers.
        DIManagerChronoDrive.getComponent().inject(this);
        this.products = products;
        this.allProducts = products;
        this.mContext = context;
        this.isInCartMode = isInCartMode;
        this.isInFavMode = isInFavMode;
        this.isInLvdMode = isInLvdMode;
        this.isInPersonalList = isInPersonalList;
        this.isTabletSuggestionMode = isTabletSuggestionMode;
        this.isForPromo = isForPromo;
        this.isFromProduct = isFromProduct;
        this.hasFooter = hasFooter;
        this.fromSearchMonetizationBanner = fromSearchMonetizationBanner;
        this.activity = activity;
    }

    public void addHeader(View view) {
        headers.add(view);
        // A new header goes at the end of the header block, so its adapter position is the new
        // size minus one.
        notifyItemInserted(headers.size() - 1);
    }

    public void addMonetisation(Monetisation monetisation) {
        // Index 0 of products is the first row after the headers. The list passed in must be
        // mutable, or add throws UnsupportedOperationException.
        products.add(0, monetisation);
        notifyDataSetChanged();
    }

    public List<Object> getAllProducts() {
        return allProducts;
    }

    private int getHeaderCount() {
        return headers.size();
    }


    @Override
    public int getItemCount() {
        if (hasFooter) {
            // Example: 2 headers, 5 items and a footer give 8 rows, with headers at 0–1, items at
            // 2–6 and the footer at 7.
            return products.size() + getHeaderCount() + 1;
        } else {
            return products.size() + getHeaderCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is checked first, so with no headers and no items the single row 0 is the
        // footer.
        if (position == getItemCount() - 1 && hasFooter) return VIEW_TYPE_FOOTER;
        if (position < getHeaderCount()) return VIEW_TYPE_HEADER;
        // The header count is subtracted to map a position into products; with 2 headers, position
        // 4 reads products index 2.
        Object item = products.get(position - getHeaderCount());
        if (item instanceof Monetisation) {
            return VIEW_TYPE_MONETISATION;
        } else if (item instanceof SearchMonetization) {
            return VIEW_TYPE_MONETISATION_SEARCH;
        } else if (item instanceof ZoneReco) {
            return VIEW_TYPE_ZONE_RECO;
        } else {
            // Anything not matched above is treated as a Product, and onBindViewHolder casts it,
            // so the list must hold only these four kinds.
            return VIEW_TYPE_ITEM;
        }
    }

    public List<Object> getProducts() {
        return products;
    }

    /**
     * Wraps an empty_item layout whose LinearLayout with id root hosts one header view.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Clears any header left from an earlier bind, then detaches the view from its old parent,
         * since addView throws IllegalStateException for a view that already has a parent.
         */
        void bind(View view) {
            ((LinearLayout) itemView.findViewById(R.id.root)).removeAllViews();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ((LinearLayout) itemView.findViewById(R.id.root)).addView(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header holders use the position itself as the header index, content holders subtract the
        // header count, and the last branch binds the footer.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(headers.get(position));
        } else if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder) holder).bind((Product) products.get(position - getHeaderCount()), false, false);
        } else if (holder instanceof MonetisationViewHolder) {
            ((MonetisationViewHolder) holder).bindView((Monetisation) products.get(position - getHeaderCount()), mShelvesManager, deepLinkingManager, mTagManager);
        } else if (holder instanceof MonetisationSearchViewHolder) {
            ((MonetisationSearchViewHolder) holder).bindView((SearchMonetization) products.get(position - getHeaderCount()), mShelvesManager, deepLinkingManager, mTagManager);
        } else if (holder instanceof ZoneRecoViewHolder) {
            ((ZoneRecoViewHolder) holder).bindView((ZoneReco) products.get(position - getHeaderCount()), mShelvesManager, deepLinkingManager, zoneRecoManager, false, this);
        } else {
            ((CategoryListViewHolder) holder).bind();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer rows inflate with the constructor's context; content rows use the
        // parent's context.
        if (viewType == VIEW_TYPE_HEADER) {
            // Inflating with the parent but attach=false applies the root's layout params and
            // leaves adding the view to RecyclerView.
            return new HeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.empty_item, parent, false));
        } else if (viewType == VIEW_TYPE_FOOTER) {
            return CategoryListViewHolder.getViewHolder(LayoutInflater.from(mContext), parent);
        } else if (viewType == VIEW_TYPE_MONETISATION) {
            // Both monetisation types share cell_monetisation; only the holder class and the
            // object it binds differ.
            return new MonetisationViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_monetisation, parent, false));
        } else if (viewType == VIEW_TYPE_MONETISATION_SEARCH) {
            return new MonetisationSearchViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_monetisation, parent, false));
        } else if (viewType == VIEW_TYPE_ZONE_RECO) {
            return new ZoneRecoViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_zone_reco, parent, false));
        } else {
            final View view = ProductViewHolder.createItemView(parent, isInCartMode, isTabletSuggestionMode);
            // The third argument is the negation of isFromProduct; the other flags are passed
            // unchanged.
            final ProductViewHolder holder = new ProductViewHolder(view, isInCartMode, !isFromProduct, isInLvdMode, isForPromo, isInFavMode, isInPersonalList, fromSearchMonetizationBanner, activity);
            // The field onClickListener is read at click time, so it may be set after holders
            // exist, but a tap before it is set hits null; onShowMore is ignored here.
            holder.setOnProductClickListener(new OnProductClickedListener() {
                @Override
                public void onClick(Product product) {
                    onClickListener.onClick(product);
                }

                @Override
                public void onShowMore(Category category, List<Object> products) {

                }
            });
            return holder;
        }
    }

    @Override
    public void onImageFailed(ZoneReco zoneReco) {
        // List.remove(Object) drops the first element equal to zoneReco; the whole set is
        // refreshed because no position is worked out.
        products.remove(zoneReco);
        notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Broadcast receivers are registered only while a product row is attached; the detach
        // override below unregisters them, so the two must stay paired.
        if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder) holder).registerBroadcasts();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder) holder).unregisterBroadcasts();
        }
    }

    public void removeHeader(View view) {
        // The index is read before removal, so notifyItemRemoved gets the header's old position;
        // views that were never added are ignored.
        if (headers.contains(view)) {
            int index = headers.indexOf(view);
            headers.remove(view);
            notifyItemRemoved(index);
        }
    }

    public void setData(List<Object> products) {
        // Only products is replaced; allProducts keeps the list from the constructor, and the
        // headers stay as they are.
        this.products = products;
        notifyDataSetChanged();
    }

    public void setOnProductClickedListener(OnProductClickedListener onProductClickedListener) {
        this.onClickListener = onProductClickedListener;
    }
}
