/*
 * Shows a grid of shortcut categories inside the shelves list and turns a tap on one into a
 * broadcast that opens the matching screen. The private constructor injects the two shelves
 * managers before anything else, so instances come only from getViewHolder. bind rebuilds the
 * category list, the grid layout and the adapter each time the holder is bound. The
 * BandeauCategoryAdapter calls back into onClickShelve through the BandeauCategoryListener
 * interface.
 */
package com.lanlevio.chronodrive.main.product.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.main.MainActionReceiver;
import com.lanlevio.chronodrive.main.news.NewsActionReceiver;
import com.lanlevio.chronodrive.main.promo.PromosActionReceiver;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.xmlcat.model.BandeauCategoryAdapter;
import fr.lanlevio.datamanager.xmlcat.model.BandeauCategoryListener;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * this class is used in the shelves
 * to display shortcuts to others majors categories
 * */
public class CategoryListViewHolder extends StickyHeaderGridAdapter.ItemViewHolder implements BandeauCategoryListener {

    private Context mContext;
    /**
     * Kept across binds so the spacing decoration is added only once; RecyclerView stacks
     * decorations, so adding one per bind would widen the gaps each time.
     */
    private SpaceItemDecoration spaceItemDecoration;
    private BandeauCategoryAdapter mBandeauCategoryAdapter;
    @Inject
    ChronoShelvesManager mChronoShelvesManager;

    @Inject
    ShelvesManager mShelvesManager;

    /**
     * Injection runs first so both manager fields are set before bind reads them.
     */
    private CategoryListViewHolder(View itemView) {
        super(itemView);
        DIManagerChronoDrive.getComponent().inject(this);
        this.mContext = itemView.getContext();
    }

    /**
     * The row is inflated without attaching to parent because the RecyclerView attaches it itself.
     */
    public static CategoryListViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent){
        return new CategoryListViewHolder(inflater.inflate(R.layout.category_in_product, parent, false));
    }

    public void bind() {
        RecyclerView rvCategoryInProduct = itemView.findViewById(R.id.rv_category_in_product);
        // Order matters: the static categories "0P", "0N" and "0F" come first, then the
        // subcategories of static category "0", and the span lookup below depends on that order.
        ArrayList<Category> categories = new ArrayList<>();
        categories.add(mChronoShelvesManager.getStaticCategory("0P"));
        categories.add(mChronoShelvesManager.getStaticCategory("0N"));
        categories.add(mChronoShelvesManager.getStaticCategory("0F"));
        categories.addAll( mShelvesManager.getSubCategories(mChronoShelvesManager.getStaticCategory("0")));
        // With six columns the two span sizes share rows: positions 0 to 2 take 2 columns each,
        // three per row, and later positions take 3, two per row. Example: three static items plus
        // four subcategories give one row of three and then two rows of two.
        GridLayoutManager manager = new GridLayoutManager(this.mContext, 6);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position > 2 ? 3 : 2;
            }
        });
        rvCategoryInProduct.setLayoutManager(manager);
        if(spaceItemDecoration ==null){
            // Adds 30 pixels below and to the right of each item.
            spaceItemDecoration = new SpaceItemDecoration(30,30);
            rvCategoryInProduct.addItemDecoration(spaceItemDecoration);
        }
        // A new adapter on each bind, so the grid always shows the list just built.
        mBandeauCategoryAdapter = new BandeauCategoryAdapter(categories,this);
        rvCategoryInProduct.setAdapter(mBandeauCategoryAdapter);
    }

    /**
     * "0P", "0F" and "0N" each broadcast their own screen (promos, favourites, news); any other
     * category broadcasts a request to open the shelves at that category.
     */
    @Override
    public void onClickShelve(Category category) {
        if(category.getIdentifier().equals("0P"))
            mContext.sendBroadcast(PromosActionReceiver.openPromos());
        else if(category.getIdentifier().equals("0F"))
            mContext.sendBroadcast(MainActionReceiver.openFavoritesContainer());
        else if(category.getIdentifier().equals("0N"))
            mContext.sendBroadcast(NewsActionReceiver.openNews());
        else
            mContext.sendBroadcast(MainActionReceiver.openShelvesWithCateg(category));
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int verticalSpaceHeight;
        private final int horizontalSpaceHeight;

        public SpaceItemDecoration(int verticalSpaceHeight,int horizontalSpaceHeight) {
            this.verticalSpaceHeight = verticalSpaceHeight;
            this.horizontalSpaceHeight=horizontalSpaceHeight;
        }

        /**
         * Only the bottom and right offsets are set, so items in the first row and first column
         * get no top or left gap.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = verticalSpaceHeight;
            outRect.right=horizontalSpaceHeight;
        }
    }
}
