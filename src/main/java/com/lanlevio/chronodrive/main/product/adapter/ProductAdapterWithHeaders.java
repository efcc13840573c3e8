/*
 * Feeds a sticky-header grid whose sections are the keys of an ordered list, each mapped to a list
 * of entries. A section header is a monetisation banner, a zone reco banner or a category header,
 * and each item is a product cell, a show-more button or a footer at the end of the last section.
 * The source collections are kept apart from filtered copies, and every count, view type and bind
 * reads only the copies. setData, setFilteredData, addMonetisation and addZoneReco rebuild the
 * copies and notify the grid. Clicks flow out through one OnProductClickedListener, which should
 * be set before holders are created.
 */
package com.lanlevio.chronodrive.main.product.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.main.product.ProductListFragment;
import com.lanlevio.chronodrive.main.product.holder.CategoryListViewHolder;
import com.lanlevio.chronodrive.main.product.holder.MonetisationViewHolder;
import com.lanlevio.chronodrive.main.product.holder.ProductViewHolder;
import com.lanlevio.chronodrive.main.product.holder.ZoneRecoViewHolder;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.search.SearchMonetization;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.PromoButtonProduct;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.manager.zonereco.ZoneReco;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManager;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.monetisation.model.Monetisation;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ProductAdapterWithHeaders extends StickyHeaderGridAdapter {

    /**
     * Item types are 0, 1 and 4 and header types are 2, 3 and 5. Each create method maps its own
     * set to a holder and treats any other value as the default product or category holder.
     */
    public static final int VIEW_TYPE_PROMO_BUTTON = 4;
    public static final int VIEW_TYPE_ZONE_RECO = 5;
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_FOOTER = 1;
    private static final int VIEW_TYPE_MONETISATION = 2;
    private static final int VIEW_TYPE_HEADER = 3;

    @Inject
    TagManager mTagManager;
    @Inject
    CartManager mCartManager;
    @Inject
    LvdManager mLvdManager;
    @Inject
    ShelvesManager mShelvesManager;
    @Inject
    ChronoShelvesManager mChronoShelvesManager;
    @Inject
    ProvenanceManager mProvenanceManager;
    @Inject
    UserManager mUserManager;
    @Inject
    ZoneRecoManager zoneRecoManager;
    @Inject
    DeepLinkingManager deepLinkingManager;

    /**
     * Inflates product cells and category headers and supplies the singular and plural count
     * strings.
     */
    @NonNull
    private Context mContext;
    /**
     * Mode flags that are only handed on to the product and category holders when they are created
     * or bound.
     */
    private boolean isInCartMode;
    private boolean isInFavMode;
    private boolean isInLvdMode;
    private boolean isInPersonalList;
    private boolean isTabletSuggestionMode;
    private boolean isForPromo;
    private boolean isFromProduct;

    /**
     * Holds the section-to-entries map given to the constructor or setData. The banner add methods
     * put empty lists into it, and setFilteredData falls back to it when it gets an empty map
     * while unfiltered.
     */
    @NonNull
    private Map<Object, List<Object>> productMap;

    /**
     * Set only in the constructor. It gives the unfiltered header counts, is the fallback map when
     * filtered, and is passed to the show-more button.
     */
    @NonNull
    private Map<Object, List<Object>> allProductsMap;

    /**
     * The caller's list is kept by reference, so addMonetisation and addZoneReco also change the
     * list the caller holds.
     */
    @NonNull
    private List<Object> categories;

    @NonNull
    private List<Object> filteredCategories;

    /**
     * setSortedData may replace this map with the caller's own map without copying it.
     */
    @NonNull
    private Map<Object, List<Object>> filteredProductMap;

    private OnProductClickedListener onClickListener;
    /**
     * When true, the last section gets one extra item slot after its products, and that slot is
     * shown as a footer.
     */
    private boolean hasFooter;
    /**
     * Chooses the header count: the filtered count when true, the full count from allProductsMap
     * when false.
     */
    private boolean isFiltered;
    private SearchMonetization fromSearchMonetizationBanner;
    private boolean promoShowMore;
    /**
     * Compared with a position inside its section, not a grid-wide index. Items at a lower
     * position get true as bind's third argument.
     */
    private int bombProductsSize;
    private boolean isFromNew;

    private FragmentActivity activity;

    public ProductAdapterWithHeaders(
            @NonNull Map<Object, List<Object>> inProductMap,
            @NonNull Map<Object, List<Object>> inAllProductsMap,
            @NonNull List<Object> inCategories,
            @NonNull Context context,
            boolean isInCartMode,
            boolean isTabletSuggestionMode,
            boolean isInFavMode,
            boolean isInLvdMode,
            boolean isInPersonalList,
            boolean isForPromo,
            boolean isFromProduct,
            boolean hasFooter,
            SearchMonetization fromSearchMonetizationBanner,
            boolean promoShowMore,
            int bombProductsSize,
            boolean isFromNew,
            FragmentActivity activity) {

        // Injection must run first, because the injected managers are null until then and are
        // passed to the header holders on bind.
        DIManagerChronoDrive.getComponent().inject(this);
        mContext = context;
        productMap = inProductMap;
        allProductsMap = inAllProductsMap;
        categories = inCategories;
        // Copies, so later filtering never changes productMap or the categories list.
        filteredProductMap = new LinkedHashMap<>(productMap);
        filteredCategories = new LinkedList<>(inCategories);
        this.isInCartMode = isInCartMode;
        this.isInFavMode = isInFavMode;
        this.isInLvdMode = isInLvdMode;
        this.isInPersonalList = isInPersonalList;
        this.isTabletSuggestionMode = isTabletSuggestionMode;
        this.isForPromo = isForPromo;
        this.isFromProduct = isFromProduct;
        this.hasFooter = hasFooter;
        this.fromSearchMonetizationBanner = fromSearchMonetizationBanner;
        this.promoShowMore = promoShowMore;
        this.bombProductsSize = bombProductsSize;
        this.isFromNew = isFromNew;
        this.activity = activity;
    }

    /**
     * category is a section index. That section must have a list in filteredProductMap, and
     * position must fall inside that list.
     */
    private Product getProductByCategoryAndPosition(int category, int position) {
        return (Product) filteredProductMap.get(filteredCategories.get(category)).get(position);
    }

    /**
     * Returns 0 when the category has no entry, as banners and unknown keys do.
     */
    private int getProductCountForCategory(@NonNull Category category) {
        return filteredProductMap.get(category) != null ? filteredProductMap.get(category).size() : 0;
    }

    private int getTotalProductCountForCategory(@NonNull Category category) {
        return allProductsMap.get(category) != null ? allProductsMap.get(category).size() : 0;
    }

    /**
     * Matches one past the last product, which is the footer slot: with 3 products in the last
     * section, only position 3 matches. The last key must be a Category.
     */
    private boolean isLastProductInLastSection(int position) {
        return position == getProductCountForCategory((Category) filteredCategories.get(filteredCategories.size() - 1));
    }

    private boolean isLastSection(int sectionPosition) {
        return sectionPosition == getSectionCount() - 1;
    }

    /**
     * The banner goes in front with no items. The rebuild through setFilteredData(false, …) also
     * drops any active filter and resets isFiltered.
     */
    public void addMonetisation(Monetisation monetisation) {
        productMap.put(monetisation, new ArrayList<>());
        categories.add(0, monetisation);
        setFilteredData(false, productMap, categories);
    }

    /**
     * Appended as the last section, with the same rebuild and filter reset as addMonetisation.
     */
    public void addZoneReco(ZoneReco zoneReco) {
        productMap.put(zoneReco, new ArrayList<>());
        categories.add(zoneReco);
        setFilteredData(false, productMap, categories);
    }

    /**
     * The copy is shallow: callers can add or remove keys freely, but the entry lists are shared
     * with the adapter.
     */
    public Map<Object, List<Object>> getCurrentProductMap() {
        return new LinkedHashMap<>(filteredProductMap);
    }

    /**
     * position is a flat index that counts products only, never headers or footers, and follows
     * the sections' order. Example: sections [A, B] of {A:[a0,a1], B:[b0]}, position 2 gives
     * section 1, item 0. Empty entries (banners) move to the next section without using up a
     * position. Returns -1 when position is past the last product.
     */
    public int getItemViewTypeInMap(int position) {
        int section = 0;
        int offset = 0;

        for (Object category : filteredCategories) {
            List<Object> products = filteredProductMap.get(category);
            for (int i = 0; products != null && i < products.size(); i++) {
                if (position == offset++) {
                    // Because i stays below the list size, the footer test never matches here, so
                    // only item or promo-button types come back.
                    return getSectionItemViewType(section, i);
                }
            }
            section++;
        }
        return -1;
    }

    public Map<Object, List<Object>> getOriginalProductMap() {
        return new LinkedHashMap<>(allProductsMap);
    }

    /**
     * Counts one header plus the item count for every earlier section, footer included. Example:
     * with sections of 2 and 3 items, section 1 position 1 gives (1+2)+1 = 4. Only section is
     * range-checked; position is not.
     */
    public int getPositionFromMap(int section, int position) {
        if (section >= getSectionCount()) return -1;

        int pos = 0;
        for (int s = 0; s < section; s++) {
            pos += 1 + getSectionItemCount(s);
        }
        return pos + position;
    }

    public Map<Object, List<Object>> getPromoOriginalProductMap() {
        return new LinkedHashMap<>(productMap);
    }

    /**
     * Banner keys count as sections too, each showing a header with no items.
     */
    @Override
    public int getSectionCount() {
        return filteredCategories.size();
    }

    @Override
    public int getSectionHeaderViewType(int section) {
        // Picks the header type from the key's class; every other key is handled as a Category.
        return (filteredCategories.get(section) instanceof Monetisation) ? VIEW_TYPE_MONETISATION : (filteredCategories.get(section) instanceof ZoneReco) ? VIEW_TYPE_ZONE_RECO : VIEW_TYPE_HEADER;
    }

    @Override
    public int getSectionItemCount(int section) {
        // Banners contribute no items. A category contributes its filtered product count, plus one
        // footer slot when it is the last section and hasFooter is set. Example: a last section
        // with 5 products and a footer has 6 items.
        return (filteredCategories.get(section) instanceof Monetisation) ? 0 :
                (filteredCategories.get(section) instanceof ZoneReco) ? 0 : getProductCountForCategory((Category) filteredCategories.get(section))
                        + ((isLastSection(section) && hasFooter) ? 1 : 0);
    }

    @Override
    public int getSectionItemViewType(int section, int position) {

        List<Object> productList = null;
        // The range check keeps an out-of-range section from throwing here, so it falls through to
        // the item type.
        if (section < filteredCategories.size()) {
            productList = filteredProductMap.get(filteredCategories.get(section));
        }
        Product product = null;
        if (productList != null && !productList.isEmpty()) {
            // A position past the list, which is the footer slot, reads the first entry instead,
            // so the cast never indexes out of bounds; the footer test below still decides that
            // slot's type.
            product = position < productList.size() ? (Product) productList.get(position) : (Product) productList.get(0);
        }

        // The footer test runs before the promo test, so the extra slot of the last section is a
        // footer even when the first entry is a PromoButtonProduct.
        if (hasFooter &&
                isLastSection(section) &&
                (filteredCategories.isEmpty() || isLastProductInLastSection(position)))
            return VIEW_TYPE_FOOTER;

        if (product instanceof PromoButtonProduct)
            return VIEW_TYPE_PROMO_BUTTON;

        return VIEW_TYPE_ITEM;
    }

    /**
     * Only footer cells get side borders.
     */
    public boolean hasSideBorders(int position) {
        if (getItemViewInternalType(position) == VIEW_TYPE_FOOTER) {
            return true;
        }
        return false;
    }

    public boolean isFooterView(int section, int position) {
        return getSectionItemViewType(section, position) == VIEW_TYPE_FOOTER;
    }

    /**
     * Dispatches on the holder class, which create chose from the header view type. Example: a
     * category with 10 products filtered down to 2 shows 2 when isFiltered, otherwise 10.
     */
    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int section) {
        if (holder instanceof MonetisationViewHolder)
            ((MonetisationViewHolder) holder).bindView((Monetisation) filteredCategories.get(section), mShelvesManager, deepLinkingManager, null);
        else if (holder instanceof ZoneRecoViewHolder)
            ((ZoneRecoViewHolder) holder).bindView((ZoneReco) filteredCategories.get(section), mShelvesManager, deepLinkingManager, zoneRecoManager, true, null);
        else ((CategoryViewHolder) holder).bind((Category) filteredCategories.get(section), isFiltered ? getProductCountForCategory((Category) filteredCategories.get(section)) : getTotalProductCountForCategory((Category) filteredCategories.get(section)), isForPromo, isInFavMode, isFromNew);
    }

    /**
     * The footer holder binds with no data. The promo button gets the full product list and its
     * adapter position. A product cell gets its entry, promoShowMore, and whether its in-section
     * position is below bombProductsSize.
     */
    @Override
    public void onBindItemViewHolder(ItemViewHolder viewHolder, int section, int position) {
        if (viewHolder instanceof CategoryListViewHolder) {
            ((CategoryListViewHolder) viewHolder).bind();
        } else if (viewHolder instanceof PromoButtonViewHolder) {
            ((PromoButtonViewHolder) viewHolder).bind((Category) filteredCategories.get(section), allProductsMap.get(filteredCategories.get(section)), getPositionFromMap(section, position));
        } else {
            ((ProductViewHolder) viewHolder).bind(getProductByCategoryAndPosition(section, position), promoShowMore, position < bombProductsSize);
        }
    }

    /**
     * Banners inflate from the parent's context, and the category header inflates from mContext.
     */
    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        HeaderViewHolder headerViewHolder;

        if (viewType == VIEW_TYPE_MONETISATION) {
            View monetisationView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_monetisation, parent, false);
            headerViewHolder = new MonetisationViewHolder(monetisationView);
        } else if (viewType == VIEW_TYPE_ZONE_RECO) {
            // On tablets the zone reco uses its landscape layout.
            boolean isTablet = ScreenUtils.isTablet(mContext);
            View ZoneRecoView = LayoutInflater.from(parent.getContext()).inflate(isTablet ? R.layout.cell_zone_reco_land : R.layout.cell_zone_reco, parent, false);
            headerViewHolder = new ZoneRecoViewHolder(ZoneRecoView);
        } else {
            View viewHolderView = LayoutInflater.from(mContext).inflate(R.layout.chrono_cell_product_header, parent, false);
            headerViewHolder = new CategoryViewHolder(viewHolderView);
        }

        return headerViewHolder;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        if (viewType == VIEW_TYPE_FOOTER) return CategoryListViewHolder.getViewHolder(inflater, parent);
        // The promo holder receives the listener value current at creation, so a listener set
        // later does not reach promo holders that already exist.
        if (viewType == VIEW_TYPE_PROMO_BUTTON) {
            PromoButtonViewHolder promoButtonViewHolder = new PromoButtonViewHolder(PromoButtonViewHolder.createItemView(parent));
            promoButtonViewHolder.setOnProductClickListener(onClickListener);
            return promoButtonViewHolder;
        }

        View view = ProductViewHolder.createItemView(parent, isInCartMode, isTabletSuggestionMode);

        // The third argument is the inverse of isFromProduct.
        ProductViewHolder productViewHolder = new ProductViewHolder(view, isInCartMode, !isFromProduct, isInLvdMode, isForPromo, isInFavMode, isInPersonalList, fromSearchMonetizationBanner, activity);

        // This wrapper reads onClickListener at click time, so later listener changes take effect,
        // but the listener must be set before any product is clicked. onShowMore is ignored for
        // product cells.
        productViewHolder.setOnProductClickListener(new OnProductClickedListener() {
            @Override
            public void onClick(Product product) {
                onClickListener.onClick(product);
            }

            @Override
            public void onShowMore(Category category, List<Object> products) {
                // Nothing
            }
        });
        return productViewHolder;
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        // Attach and detach are paired, so each product cell registers on attach and unregisters
        // on detach, keeping registration only on cells that are on screen.
        super.onViewAttachedToWindow(holder);
        if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder) holder).registerBroadcasts();
        }
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder) holder).unregisterBroadcasts();
        }
    }

    /**
     * Replaces both sources by reference and shows them unfiltered.
     */
    public void setData(Map<Object, List<Object>> inProductMap, List<Object> inCategories) {
        productMap = inProductMap;
        categories = inCategories;
        setFilteredData(false, productMap, categories);
    }

    /**
     * An empty map falls back to allProductsMap when filtered or to productMap otherwise, and an
     * empty list falls back to categories. Example: (true, empty, empty) shows every product in
     * the source order, with headers counting the filtered, here full, lists. The copies keep
     * later changes to the arguments off screen.
     */
    public void setFilteredData(boolean isFiltered, Map<Object, List<Object>> inProductMap, List<Object> inCategories) {
        this.isFiltered = isFiltered;
        if (inProductMap.isEmpty()) {
            inProductMap = isFiltered ? allProductsMap : productMap;
        }
        filteredProductMap = new LinkedHashMap<>(inProductMap);
        inCategories = (inCategories.isEmpty() ? categories : inCategories);
        filteredCategories = new LinkedList<>(inCategories);

        notifyAllSectionsDataSetChanged();
    }

    /**
     * Keeps what the last bind supplied so that a click can hand it on.
     */
    static class PromoButtonViewHolder extends StickyHeaderGridAdapter.ItemViewHolder {
        @BindView(R.id.promo_button_bt)
        Button button;
        private Category category;
        private List<Object> productList;
        private OnProductClickedListener onClickListener;
        private int positionInMap;

        public PromoButtonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The font asset is loaded each time a holder is built.
            Typeface roboto = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/Roboto-Regular.ttf");
            button.setTypeface(roboto, Typeface.BOLD);
        }

        public static View createItemView(ViewGroup parent) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_promo_button_list, parent, false);
        }

        /**
         * Stores the click data and fills the button text from a format string with the category
         * name.
         */
        public void bind(Category category, List<Object> productList, int positionInMap) {
            this.category = category;
            this.productList = productList;
            this.positionInMap = positionInMap;
            button.setText(itemView.getContext().getString(R.string.cell_product_promo_button, category.getName()));
        }

        @OnClick(R.id.promo_button_ll)
        void onClickView() {
            // Nothing happens without a listener. Otherwise the scroll-state event with the stored
            // adapter position is posted before onShowMore is called.
            if (onClickListener != null) {
                EventBus.getDefault().post(new ProductListFragment.SaveGridScrollState(positionInMap));
                onClickListener.onShowMore(category, productList);
            }
        }

        public void setOnProductClickListener(OnProductClickedListener onClickListener) {
            this.onClickListener = onClickListener;
        }
    }

    public void setOnProductClickedListener(OnProductClickedListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The map is used as given, not copied, and the sections stay as they are, so any current
     * section missing from this map shows no products.
     */
    public void setSortedData(Map<Object, List<Object>> filteredProductMap) {
        this.filteredProductMap = filteredProductMap;
        notifyAllSectionsDataSetChanged();
    }

    public interface OnClickListener {

        void onClick(Product product);

    }

    /**
     * ViewHolder for the header category.
     */
    class CategoryViewHolder extends HeaderViewHolder {

        @BindView(R.id.cell_products_header_category_container_ll)
        LinearLayout container;
        @BindView(R.id.cell_product_header_category_title_tv)
        TextView nameCategory;
        @BindView(R.id.cell_product_header_category_nb_products_tv)
        TextView nbProducts;

        /**
         * Must bind before use, because bind writes to the three fields filled here.
         */
        CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * One gets the singular word and any other count the plural: 1 gives "1 " plus the
         * singular word, and 0 or 5 give the plural.
         */
        private String getProductCountText(int productCount) {
            return productCount + " " + (productCount == 1 ? mContext.getString(R.string.product_singular) : mContext.getString(R.string.product_plural));
        }

        /**
         * Same text as getProductCountText, wrapped in parentheses.
         */
        private String getProductCountTextOther(int productCount) {
            return "(" + productCount + " " + (productCount == 1 ? mContext.getString(R.string.product_singular) : mContext.getString(R.string.product_plural)) + ")";
        }

        /**
         * Both fonts are loaded from assets on every bind. The header count always uses the text
         * without parentheses.
         */
        void bind(Category category, int productCount, boolean isForPromos, boolean isInFavMode, boolean isNew) {
            Typeface typefaceNameCategory = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/DKLiquidEmbrace.ttf");
            Typeface typefaceRobotoRegular = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/Roboto-Regular.ttf");
            container.setVisibility(View.VISIBLE);
            nameCategory.setText(category.getName());
            nameCategory.setTypeface(typefaceNameCategory);
            nbProducts.setText(getProductCountText(productCount));
            nbProducts.setTypeface(typefaceRobotoRegular);

            // Holders are reused, so every branch sets both colour and background. The plain
            // branch clears the drawable before setting white. When several flags are set, promo
            // wins over favourites and favourites over new: promo and favourites together give the
            // red promo style.
            if (!isForPromos && !isInFavMode && !isNew) {
                nameCategory.setTextColor(itemView.getContext().getResources().getColor(R.color.black));
                itemView.setBackgroundDrawable(null);
                itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.white));
            } else if (isForPromos) {
                nameCategory.setTextColor(itemView.getContext().getResources().getColor(R.color.red));
                // R.bool.isTablet chooses the big drawable over the small-medium one; the
                // favourites and new branches make the same choice.
                itemView.setBackgroundDrawable(itemView.getContext().getDrawable(itemView.getResources().getBoolean(R.bool.isTablet) ? R.drawable.background_promos_big : R.drawable.background_promos_small_medium));
            } else if (isInFavMode) {
                nameCategory.setTextColor(itemView.getContext().getResources().getColor(R.color.yellow_fav));
                itemView.setBackgroundDrawable(itemView.getContext().getDrawable(itemView.getResources().getBoolean(R.bool.isTablet) ? R.drawable.background_favoris_big : R.drawable.background_favoris_small_medium));
            } else {
                nameCategory.setTextColor(itemView.getContext().getResources().getColor(R.color.purple));
                itemView.setBackgroundDrawable(itemView.getContext().getDrawable(itemView.getResources().getBoolean(R.bool.isTablet) ? R.drawable.background_news_big : R.drawable.background_news_small_medium));
            }
        }
    }
}
