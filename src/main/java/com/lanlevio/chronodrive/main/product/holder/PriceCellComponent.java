/*
 * Renders a product's price as a compound view: a whole-euro part, a two-digit cents part with a
 * euro sign, and a struck-through crossed price, then colours the price block by promotion state.
 * Each constructor inflates the same layout and caches the child views. doFillFields may swap in a
 * cart layout on tablets and re-cache them, writes the texts and visibility, then picks one style.
 * The private style methods only recolour the cached views, so they must run after the views have
 * been found.
 */
package com.lanlevio.chronodrive.main.product.holder;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.edrive.manager.lvd.LVDList;
import com.lanlevio.edrive.manager.shelves.Product;

public class PriceCellComponent extends LinearLayout {
    public static final String TAG = "PriceCellComponent";

    /**
     * Kept after construction because doFillFields inflates the cart layout with it.
     */
    LayoutInflater mInflater;

    /**
     * doFillFields can replace these references, so the style methods always act on whichever
     * layout is currently attached.
     */
    private TextView mPriceTxtv, mDecimalPriceTxtv, mStrikedPriceTxtv;
    private LinearLayout mPriceContainer;
    

    public PriceCellComponent(Context context) {
        super(context);

        initAndFindViews(context);
    }

    public PriceCellComponent(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAndFindViews(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PriceCellComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAndFindViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PriceCellComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initAndFindViews(context);
    }

    /**
     * Red block with white digits; unlike the normal and jackpot styles, it leaves the crossed
     * price's visibility as doFillFields set it.
     */
    private void displayDlcCellStyle() {
        mPriceContainer.setBackgroundColor(getContext().getResources().getColor(R.color.red));
        mPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.white));
        mDecimalPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.white));
    }

    /**
     * typePromo 1 gives red and 2 gives orange; any other value changes nothing, so colours from
     * an earlier binding of this view stay.
     */
    private void displayLVDStyle(LVDList lvdList) {
       switch (lvdList.getTypePromo()) {
            case 1:
                mPriceContainer.setBackgroundColor(getContext().getResources().getColor(R.color.red));
                mPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.white));
                mDecimalPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.white));
                break;
            case 2:
                mPriceContainer.setBackgroundColor(getContext().getResources().getColor(R.color.orange));
                mPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.white));
                mDecimalPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Hides the crossed price even when doFillFields has just made it visible.
     */
    private void displayNormalCellStyle() {
        mPriceContainer.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        mPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.red));
        mDecimalPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.red));
        mStrikedPriceTxtv.setVisibility(GONE);
    }

    private void displayOleCellStyle() {
        mPriceContainer.setBackgroundColor(getContext().getResources().getColor(R.color.orange));
        mPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.white));
        mDecimalPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.white));
        mStrikedPriceTxtv.setVisibility(GONE);
    }

    private void displayPromoCellStyle() {
        mPriceContainer.setBackgroundColor(getContext().getResources().getColor(R.color.red));
        mPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.white));
        mDecimalPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.white));
    }

    /**
     * Inflating with attachToRoot true adds the layout as children of this view, which is why
     * findViewById on this finds them. The strike-through flag is ORed in so the existing paint
     * flags are kept.
     */
    private void initAndFindViews(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mInflater.inflate(R.layout.component_price_cell, this, true);

        mPriceContainer = findViewById(R.id.cell_product_price_container);
        mPriceTxtv = findViewById(R.id.cell_product_int_price);
        mDecimalPriceTxtv = findViewById(R.id.cell_product_decimal_price);
        mStrikedPriceTxtv = findViewById(R.id.cell_product_strike_through_price);
        mStrikedPriceTxtv.setPaintFlags(mStrikedPriceTxtv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Jackpot is tested before promo, so a product with both gets the orange style.
     */
    public void displayClassicMecaPromo(Product product) {
        if (product.hasJackpot()) {
            displayOleCellStyle();
        } else if (product.isPromo()) {
            displayPromoCellStyle();
        } else {
            displayNormalCellStyle();
        }
    }

    public void doFillFields(Product product, LVDList lvdList, ViewGroup parent, boolean isCart,
                             boolean displayUnitPrice, boolean isDLCFirst) {
        // removeAllViews runs first so only the cart layout's views remain and the IDs below
        // resolve into it. This re-inflates on every call in this case.
        if (isCart && ScreenUtils.isTablet(getContext())) {
            removeAllViews();
            View v = mInflater.inflate(R.layout.component_price_cart_cell, this, true);
            mPriceContainer = v.findViewById(R.id.cell_product_price_container);
            mPriceTxtv = v.findViewById(R.id.cell_product_int_price);
            mDecimalPriceTxtv = v.findViewById(R.id.cell_product_decimal_price);
            mStrikedPriceTxtv = v.findViewById(R.id.cell_product_strike_through_price);
            mStrikedPriceTxtv.setPaintFlags(mStrikedPriceTxtv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The cast truncates, so a price of 12.5 shows "12," here. The next line shows round(0.5 ×
        // 100) = 50 as "50 €", and 3.07 shows "07 €" because of the zero padding.
        mPriceTxtv.setText(String.format("%d,", (int)product.getPrice()));
        mDecimalPriceTxtv.setText(String.format("%02d €", Math.round((product.getPrice() - (int)product.getPrice())*100)));
        // An item unavailable in store hides both the price block and the crossed price.
        if (!product.isAvailableInStore()) {
            mPriceContainer.setVisibility(GONE);
            mStrikedPriceTxtv.setVisibility(GONE);
        } else {
            mPriceContainer.setVisibility(VISIBLE);
            mStrikedPriceTxtv.setVisibility(VISIBLE);
        }
        // A crossed price of 0 means there is none. Otherwise it is printed with two decimals in
        // the default locale, for example 4.5 as "4.50 €" in a locale that uses a dot as the
        // decimal separator.
        if (product.getCrossedPrice() != 0) {
            mStrikedPriceTxtv.setText(String.format("%.2f €", product.getCrossedPrice()));
            if (product.isPromo() || (product.getMessage() != null &&  ! product.getMessage().isEmpty() )) {
                mStrikedPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.red));
            } else if (product.hasJackpot()) {
                mStrikedPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.orange));
            }
            // On a tablet outside the cart this overrides the red or orange chosen just above with
            // white.
            if (ScreenUtils.isTablet(getContext()) && !isCart) {
                mStrikedPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.white));
            }
        } else {
            mStrikedPriceTxtv.setVisibility(GONE);
        }

        // isDLCFirst decides which of a non-empty message or a non-null lvdList wins when both are
        // present. When neither is present, the product's jackpot and promo flags choose the
        // style.
        if (isDLCFirst) {
            if (product.getMessage() != null && !product.getMessage().isEmpty()) {
                displayDlcCellStyle();
            }
            else if (null != lvdList) {
                displayLVDStyle(lvdList);
            }
            else {
                displayClassicMecaPromo(product);
            }
        } else {
            if (null != lvdList) {
                displayLVDStyle(lvdList);

            }
            else if (product.getMessage() != null && !product.getMessage().isEmpty()) {
                displayDlcCellStyle();
            }
            else {
                displayClassicMecaPromo(product);
            }
        }
    }
}
