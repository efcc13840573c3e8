/*
 * Fills a product cell from a Product. create inflates the layout chosen by the subclass through
 * getCellLayoutId and keeps its child views. bind then sets the title, description, specs line and
 * price, applies one colour style to the price block, and shows or hides the stock-out block.
 * create must run before bind, and the injected managers must be set before bind, which each
 * subclass does in its constructor. For an out-of-stock product a substitute request may answer
 * later; mSubstitutionDelegate then shows the suggestion button, whose click opens
 * SuggestionFragment with the substitutes placed in the product cache.
 */
package com.lanlevio.chronodrive.main.product.holder.concrete;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.main.product.holder.OLD_HolderForProduct;
import com.lanlevio.chronodrive.main.product.suggestion.SuggestionFragment;
import com.lanlevio.edrive.manager.lvd.LVDList;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class OLD_AbsProductHolder extends OLD_HolderForProduct {

    private FrameLayout mImageContainer;
    private LinearLayout mStockoutContainer;
    private TextView mSuggestionButton;
    private TextView mTitleTextView;
    protected TextView mDescriptionTextView;
    private TextView mSpecificationTextView;
    private LinearLayout mDlcContainer;
    private LinearLayout mPictoContainer;
    private TextView mIntPriceTextView;
    private TextView mDecimalPriceTextView;
    private FrameLayout mDescriptionContainer;
    private LinearLayout mPriceContainer;
    private TextView mStrikeThroughPriceTextView;
    /**
     * Text colours read from the strike-through view in create; they are restored when a crossed
     * price should be neither red nor orange.
     */
    private ColorStateList mStrikeThroughDefaultColors;
    private LinearLayout mAddToListContainer;
    private FrameLayout mQuantityViewContainer;
    private final FragmentManager mFragmentManager;

    /**
     * These fields are package-private so the members injector in this package can assign them;
     * they stay null until injection runs.
     */
    @Inject
    ChronoShelvesManager mShelvesManager;
    @Inject
    LvdManager mLvdManager;
    @Inject
    ProductCache productCache;

    /**
     * Product from the latest bind; the substitute callback compares against it by identity and
     * drops answers for a product that is no longer bound.
     */
    private Product mCurrentProduct;

    /**
     * Style last applied to the price block, so a cell rebound with the same style skips the
     * colour calls; it starts null, so the first bind always applies its colours.
     */
    private Style mCurrentStyle;

    /**
     * Copy of the last non-empty substitute list, handed to SuggestionFragment through the product
     * cache when the button is clicked.
     */
    private List<Object> mSuggestionProducts;

    private enum Style {Normal, Dlc, Promo, Ole}

    public OLD_AbsProductHolder(Context context, FragmentManager fragmentManager) {
        super(context);
        mFragmentManager = fragmentManager;
    }

    /**
     * Runs each time the cell is reused, so every view it touches is set to a known state instead
     * of keeping what the previous product left.
     */
    @Override
    public void bind(Product product, int position, ViewGroup listForNotify) {
        mCurrentProduct = product;

        mTitleTextView.setText(product.getName());
        // A null or empty description hides the view with GONE, so it takes no space in the cell.
        if (product.getDescription() != null && !product.getDescription().isEmpty()) {
            mDescriptionTextView.setText(product.getDescription());
            if (mDescriptionTextView.getVisibility() != View.VISIBLE) {
                mDescriptionTextView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mDescriptionTextView.getVisibility() != View.GONE) {
                mDescriptionTextView.setVisibility(View.GONE);
            }
        }

        // Example: a product that is not variable-weight, with brand "B", a priceQuantity of 1250
        // and unit "kg", yields "B - 12.50 €/kg", using the default locale's decimal mark. The
        // quantity label replaces the brand only for variable-weight products whose label is not
        // empty.
        String specsLabel = "";
        if (product.isPoidsVariable() && product.getLibelleQuantity() != null && !product.getLibelleQuantity().isEmpty()) {
            specsLabel += product.getLibelleQuantity();
        } else if (product.getBrand() != null && !product.getBrand().isEmpty()) {
            specsLabel += product.getBrand();
        }
        // The separator is added only when a brand or quantity label came first, so a unit price
        // on its own has no leading dash.
        if (product.hasPriceQuantityUnit()) {
            if (specsLabel.length() > 0) {
                specsLabel += " - ";
            }
            specsLabel += String.format("%.2f €/%s", product.getPriceQuantity() / 100.0, product.getUnit());
        }

        if (specsLabel.length() > 0) {
            mSpecificationTextView.setText(specsLabel);
            if (mSpecificationTextView.getVisibility() != View.VISIBLE) {
                mSpecificationTextView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mSpecificationTextView.getVisibility() != View.GONE) {
                mSpecificationTextView.setVisibility(View.GONE);
            }
        }

        // Style precedence is an LVD list for the product's id first, then a non-empty message
        // (Dlc), then a jackpot (Ole), then promo, and otherwise Normal; exactly one style is
        // applied per bind.
        LVDList lvdList = mLvdManager.getLVDList(product.getIdLvd());
        if (lvdList != null) {
            displayLVDStyle(lvdList);
        } else if (product.getMessage() != null && !product.getMessage().isEmpty()) {
            displayDlcCellStyle();
        } else if (product.hasJackpot()) {
            displayOleCellStyle();
        } else if (product.isPromo()) {
            displayPromoCellStyle();
        } else {
            displayNormalCellStyle();
        }

        // A zero price hides both the price and the crossed price with INVISIBLE, which keeps
        // their space so the rest of the cell does not shift.
        if (product.getPrice() == 0.0f) {
            mPriceContainer.setVisibility(View.INVISIBLE);
            mStrikeThroughPriceTextView.setVisibility(View.INVISIBLE);
        } else {
            mPriceContainer.setVisibility(View.VISIBLE);
            // The price is split into whole units and cents. 3.49 gives "3," and Math.round of
            // about 49.0 gives "49 €"; %02d pads 3.05, whose cents round from about 4.9999 to 5,
            // to "05 €".
            mIntPriceTextView.setText(String.format("%d,", (int)product.getPrice()));
            mDecimalPriceTextView.setText(String.format("%02d €", Math.round((product.getPrice() - ((int) product.getPrice())) * 100)));

            // getCrossedPrice is formatted as it is, while getPriceQuantity above is divided by
            // 100 first.
            if (product.getCrossedPrice() != 0.0f) {
                mStrikeThroughPriceTextView.setText(String.format("%.2f €", product.getCrossedPrice()));
                if (mStrikeThroughPriceTextView.getVisibility() != View.VISIBLE) {
                    mStrikeThroughPriceTextView.setVisibility(View.VISIBLE);
                }

                // The colour order differs from the style order above: a product that is both
                // promo and jackpot gets the orange Ole price block but a red crossed price.
                if (mCurrentProduct.isPromo() || (mCurrentProduct.getMessage() != null && !mCurrentProduct.getMessage().isEmpty())) {
                    mStrikeThroughPriceTextView.setTextColor(getContext().getResources().getColor(R.color.red));
                } else if (mCurrentProduct.hasJackpot()) {
                    mStrikeThroughPriceTextView.setTextColor(getContext().getResources().getColor(R.color.orange));
                } else {
                    mStrikeThroughPriceTextView.setTextColor(mStrikeThroughDefaultColors);
                }
            } else {
                if (mStrikeThroughPriceTextView.getVisibility() != View.INVISIBLE) {
                    mStrikeThroughPriceTextView.setVisibility(View.INVISIBLE);
                }
            }
        }


        // The button is hidden on every bind, and only mSubstitutionDelegate shows it again, so a
        // reused cell never keeps the previous product's button.
        if (mSuggestionButton.getVisibility() != View.GONE) {
            mSuggestionButton.setVisibility(View.GONE);
        }
        // The stock-out block shows when the product is not available in store or the shelves
        // manager flags it as out of stock; the substitute lookup runs only in this branch.
        if (!product.isAvailableInStore() || mShelvesManager.isStockOut(product)) {
            if (mStockoutContainer.getVisibility() != View.VISIBLE) {
                mStockoutContainer.setVisibility(View.VISIBLE);
            }
            // Substitutes are requested only when the shelves manager reports a positive stock-out
            // quantity; the answer arrives in mSubstitutionDelegate while this product is still
            // the bound one.
            int stockoutQuantity = mShelvesManager.getQuantityStockOut(product.getIdentifier());
            if (stockoutQuantity > 0) {
                mShelvesManager.getSubstituteAction(new ActionDelegate<List<Product>>() {
                    // Errors are ignored, so a failed lookup leaves the suggestion button hidden.
                    @Override
                    public void onError(Exception e) { }

                    @Override
                    public void onSuccess(List<Product> arg) {
                        if (mCurrentProduct == product) mSubstitutionDelegate.onSuccess(arg);
                    }
                }, product.getIdentifier());
            }
        } else {
            if (mStockoutContainer.getVisibility() != View.GONE) {
                mStockoutContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up each child view once per inflated cell. bind uses the title, description, specs,
     * price, strike-through, stock-out and suggestion views without null checks, so those ids must
     * exist in the subclass layout.
     */
    @Override
    public View create(int position, ViewGroup parent) {
        // The parent is passed only to supply layout params; attachToRoot false leaves it to the
        // caller to add the returned view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(getCellLayoutId(), parent, false);
        mImageContainer = v.findViewById(R.id.cell_product_image_container);
        mStockoutContainer = v.findViewById(R.id.cell_product_unavailable);
        mSuggestionButton = v.findViewById(R.id.cell_product_suggestion_button);
        mTitleTextView = v.findViewById(R.id.cell_product_title);
        mDescriptionTextView = v.findViewById(R.id.cell_product_description);
        mSpecificationTextView = v.findViewById(R.id.cell_product_specs);
        mDlcContainer = v.findViewById(R.id.cell_product_dlc_container);
        mPictoContainer = v.findViewById(R.id.cell_product_picto_container);
        mIntPriceTextView = v.findViewById(R.id.cell_product_int_price);
        mDecimalPriceTextView = v.findViewById(R.id.cell_product_decimal_price);
        mDescriptionContainer = v.findViewById(R.id.cell_product_description_container);
        mPriceContainer = v.findViewById(R.id.cell_product_price_container);
        mStrikeThroughPriceTextView = v.findViewById(R.id.cell_product_strike_through_price);
        // Read before any bind changes the colour, so it holds the colours defined in the layout.
        mStrikeThroughDefaultColors = mStrikeThroughPriceTextView.getTextColors();
        // Null when the subclass layout has no add-to-list container, in which case
        // getAddToListContainer returns null.
        mAddToListContainer = (v.findViewById(R.id.cell_product_add_to_list_container) != null)? v.findViewById(R.id.cell_product_add_to_list_container) : null;
        // The strike-through flag is set once here; bind changes only the text, colour and
        // visibility of this view.
        mStrikeThroughPriceTextView.setPaintFlags(mStrikeThroughPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mQuantityViewContainer = v.findViewById(R.id.cell_product_quantity_view_container);
        return v;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public FrameLayout getDescriptionContainer() {
        return mDescriptionContainer;
    }

    @Override
    public LinearLayout getDlcContainer() {
        return mDlcContainer;
    }

    @Override
    public FrameLayout getPastilleContainer() {
        return mImageContainer;
    }

    @Override
    public FrameLayout getImageViewContainer() {
        return mImageContainer;
    }

    @Override
    public FrameLayout getQuantityViewContainer() {
        return mQuantityViewContainer;
    }

    @Override
    public LinearLayout getAddToListContainer() {
        return mAddToListContainer;
    }

    @Override
    public int getProductContainerId() {
        return R.id.cell_product_container;
    }

    /**
     * Promo and Dlc apply the same red block with white digits but store different Style values,
     * so switching between them repeats the colour calls.
     */
    private void displayPromoCellStyle() {
        if (mCurrentStyle != Style.Promo) {
            mCurrentStyle = Style.Promo;
            mPriceContainer.setBackgroundColor(getContext().getResources().getColor(R.color.red));
            mIntPriceTextView.setTextColor(getContext().getResources().getColor(R.color.white));
            mDecimalPriceTextView.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    private void displayOleCellStyle() {
        if (mCurrentStyle != Style.Ole) {
            mCurrentStyle = Style.Ole;
            mPriceContainer.setBackgroundColor(getContext().getResources().getColor(R.color.orange));
            mIntPriceTextView.setTextColor(getContext().getResources().getColor(R.color.white));
            mDecimalPriceTextView.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    private void displayDlcCellStyle() {
        if (mCurrentStyle != Style.Dlc) {
            mCurrentStyle = Style.Dlc;
            mPriceContainer.setBackgroundColor(getContext().getResources().getColor(R.color.red));
            mIntPriceTextView.setTextColor(getContext().getResources().getColor(R.color.white));
            mDecimalPriceTextView.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    /**
     * Normal is the only style with a transparent block and red digits, the reverse of the other
     * styles.
     */
    private void displayNormalCellStyle() {
        if (mCurrentStyle != Style.Normal) {
            mCurrentStyle = Style.Normal;
            mPriceContainer.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            mIntPriceTextView.setTextColor(getContext().getResources().getColor(R.color.red));
            mDecimalPriceTextView.setTextColor(getContext().getResources().getColor(R.color.red));
        }
    }

    /**
     * Red background for promo type 1, orange for any other type. This method clears
     * mCurrentStyle so the next style is applied again.
     */
    private void displayLVDStyle(LVDList lvdList) {
        mCurrentStyle = null;
        mPriceContainer.setBackgroundColor(getContext().getResources().getColor((lvdList.getTypePromo() == 1 ? R.color.red : R.color.orange)));
        mIntPriceTextView.setTextColor(getContext().getResources().getColor(R.color.white));
        mDecimalPriceTextView.setTextColor(getContext().getResources().getColor(R.color.white));
    }

    /**
     * Receives substitutes only for the product that is still bound. A null or empty list changes
     * nothing, so the button stays hidden as bind left it. The list is copied, so later changes to
     * the caller's list do not reach the suggestion screen.
     */
    private ActionDelegate<List<Product>> mSubstitutionDelegate = new ActionDelegate<List<Product>>() {
        @Override
        public void onError(Exception e) { }

        @Override
        public void onSuccess(List<Product> arg) {
            if (arg != null && arg.size() > 0) {
                mSuggestionProducts = new ArrayList<>(arg);
                mSuggestionButton.setVisibility(View.VISIBLE);
                mSuggestionButton.setOnClickListener(mShowSuggestClickListener);
            }
        }
    };

    /**
     * Puts the substitutes into the product cache under SuggestionFragment's simple class name,
     * then adds the fragment for the bound product. commitAllowingStateLoss lets the commit go
     * through even after the activity has saved its state, though the transaction may then be lost
     * on restore.
     */
    private View.OnClickListener mShowSuggestClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            productCache.putProductList(SuggestionFragment.class.getSimpleName(), mSuggestionProducts);
            transaction.add(SuggestionFragment.newInstance(mCurrentProduct), "SuggestionFragment");
            transaction.commitAllowingStateLoss();
        }
    };

    /**
     * Layout resource that create inflates; each subclass returns its own cell layout.
     */
    protected abstract int getCellLayoutId();
}
