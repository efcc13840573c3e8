/*
 * Shows at most one banner on a product cell and reacts to taps on it. doFillFields stores the
 * product, its LVD list and its category, then picks one display method by a fixed priority:
 * message, LVD list, jackpot, promo, then recipe and/or ideal products, else no banner. Each
 * display method shows its own banner and hides the others. onClick reads the same stored state to
 * broadcast an LVD selection or shelves screen, or to post a recipe or ideal-products event on the
 * deep-linking bus, and the recipe and ideal taps also send a cross-sell tag. doFillFields must
 * run before any tap, since onClick and setTagCrossSell read the fields it sets.
 */
package com.lanlevio.chronodrive.main.product.holder;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.main.MainActionReceiver;
import com.lanlevio.chronodrive.main.MainActivity;
import com.lanlevio.chronodrive.main.product.ProductListFragment;
import com.lanlevio.edrive.manager.lvd.LVDList;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.recipes.model.Recipe;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.IdealProductEvent;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.RecipeDeepLink;
import fr.lanlevio.datamanager.manager.orders.model.ChronoOrderProduct;
import fr.lanlevio.datamanager.manager.shelves.model.ChronoProduct;
import com.lanlevio.edrive.utils.NullUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Acts as its own click listener: every banner it makes clickable routes to onClick, which tells
 * them apart by view id.
 */
public class PromoCellComponent extends LinearLayout implements View.OnClickListener {

    public final static String TAG = "PromoCellComponent";

    /**
     * Product, LVD list and category kept from the last doFillFields call; the display methods and
     * onClick read them, so they reflect whichever product was filled most recently.
     */
    private Product mProduct;
    private LVDList mLvdL;
    private Category mProductCat;

    /**
     * Lot banner, shown instead of the standard banner on phones when the product has a lot pack;
     * the LotDe text holds the uppercased lot value.
     */
    private LinearLayout mBandeauLotContainerLayout;

    private TextView mBandeauLotLotDeTxtv;

    private TextView mBandeauLotBoldTxtv;

    private TextView mBandeauLotNotBoldTxtv;

    /**
     * Standard banner used by the message, jackpot and promo styles; its bold line gets the
     * headline or reduction, and the other line the long headline or message.
     */
    private FrameLayout mBandeauStandardContainerLayout;

    private TextView mBandeauStandardBoldTxtv;

    private TextView mBandeauStandardNotBoldTxtv;

    /**
     * LVD banner: the left text shows the product headline and the right text, inside its optional
     * container, a label chosen from the LVD type.
     */
    private FrameLayout mBandeauLVDContainerLayout;

    private TextView mLVDLeftTxtv;

    private FrameLayout mLvdRightTxtvContainer;
    private TextView mLVDRightTxtv;
    /**
     * Combined recipe-and-ideal banner with its two tappable halves, followed by the separate
     * recipe-only and ideal-only banners.
     */
    private FrameLayout mBandeauRecipeIdeal;
    private RelativeLayout mRlBandeauRecipe;
    private RelativeLayout mRlBandeauIdeal;
    private FrameLayout mBandeauRecipe;
    private FrameLayout mBandeauIdeal;
    /**
     * Copied from doFillFields; the banner selection there reads the parameters directly.
     */
    private boolean isForPromo;
    private boolean isFromProduct;
    /**
     * Filled by DIManagerChronoDrive in initAndFindViews, before the layout is inflated.
     */
    @Inject
    RecipeManager mRecipeManager;

    /**
     * Injected field used by onClick; doFillFields uses its own shelvesManager parameter, which
     * shadows this one inside that method.
     */
    @Inject
    protected ShelvesManager shelvesManager;

    @Inject
    DeepLinkingManager mDeepLinkingManager;

    @Inject
    TagManager mTagManager;

    @Inject
    LvdManager lvdManager;

    /**
     * Not injected: set by doFillFields and read by setTagCrossSell, which needs the last and the
     * second-to-last provenance.
     */
    private ProvenanceManager mProvenanceManager;

    /**
     * Every constructor ends in initAndFindViews, so the managers and view fields are set however
     * the view is created.
     */
    public PromoCellComponent(Context context) {
        super(context);
        initAndFindViews(context);
    }

    public PromoCellComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAndFindViews(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PromoCellComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAndFindViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PromoCellComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAndFindViews(context);
    }

    /**
     * Injects the managers, then inflates the layout into this view with attachToRoot true so its
     * children become this view's children, then looks up each banner. An id missing from the
     * inflated layout leaves its field null; the display methods null-check the lot, recipe and
     * ideal views and the right LVD text container, but not the standard or LVD containers.
     */
    private void initAndFindViews(Context context) {
        DIManagerChronoDrive.getComponent().inject(this);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.component_promo_cell, this, true);

        mBandeauLotContainerLayout = findViewById(R.id.bandeau_lot_container);

        mBandeauLotLotDeTxtv = findViewById(R.id.bandeau_lot_lotde_txtv);
        mBandeauLotBoldTxtv = findViewById(R.id.bandeau_lot_bold_txtv);
        mBandeauLotNotBoldTxtv = findViewById(R.id.bandeau_lot_not_bold_txtv);
        mBandeauStandardContainerLayout = findViewById(R.id.bandeau_standard_container);
        mBandeauStandardBoldTxtv = findViewById(R.id.bandeau_standard_bold_txtv);
        mBandeauStandardNotBoldTxtv = findViewById(R.id.bandeau_standard_not_bold_txtv);
        mBandeauLVDContainerLayout = findViewById(R.id.bandeau_lvd_container);
        mLVDLeftTxtv = findViewById(R.id.bandeau_lvd_left_txtv);
        mLvdRightTxtvContainer = findViewById(R.id.container_bandeau_lvd_right_txtv);
        mLVDRightTxtv = findViewById(R.id.bandeau_lvd_right_txtv);
        mBandeauRecipeIdeal = findViewById(R.id.bandeau_recipe_and_ideal);
        mRlBandeauRecipe = findViewById(R.id.rl_bandeau_recipe);
        mRlBandeauIdeal = findViewById(R.id.rl_bandeau_ideal);
        mBandeauRecipe = findViewById(R.id.bandeau_recipe);
        mBandeauIdeal = findViewById(R.id.bandeau_ideal);

    }

    /**
     * Picks and shows one banner. With isForPromo the order is message, LVD list, jackpot, promo;
     * otherwise the LVD list comes before the message. Example: a product with a non-empty message
     * and a non-null LVD list, with skipLvd false, gets displayDlcStyle when isForPromo is true
     * and displayLVDStyle when it is false. Recipe and ideal banners are considered only when
     * isFromProduct is false. Any path that does not return ends in displayNormalStyle.
     */
    public void doFillFields(final Product product,
                             final LVDList lvdEndOfLst,
                             final ViewGroup parent,
                             final boolean isEditable,
                             final ShelvesManager shelvesManager,
                             boolean skipLvd,
                             boolean isForPromo,
                             boolean isFromProduct,
                             ProvenanceManager provenanceManager) {
        mProduct = product;
        mLvdL = lvdEndOfLst;

        // Category for the product's LVD shelf, looked up with the passed shelvesManager and kept
        // for the LVD tap, which opens that category.
        mProductCat = shelvesManager.getCategory(mProduct.getRayonLvd());
        this.isForPromo = isForPromo;
        this.isFromProduct = isFromProduct;
        // Resets visibility first because the jackpot and promo styles hide the whole component
        // when the headline is empty, and a later fill with another style would otherwise stay
        // hidden.
        setVisibility(VISIBLE);
        mProvenanceManager = provenanceManager;
        // Inside promo lists a non-empty message outranks the LVD banner.
        if (isForPromo) {
            if (product.getMessage() != null && !product.getMessage().isEmpty()) {
                displayDlcStyle();
                return;
            } else {
                // A null list or skipLvd true moves on to the jackpot and promo checks.
                if (lvdEndOfLst != null && !skipLvd) {
                    displayLVDStyle(lvdEndOfLst);
                    return;
                } else {
                    if (product.hasJackpot()) {
                        displayOleStyle();
                        return;
                    } else if (product.isPromo()) {
                        displayPromoStyle();
                        return;
                    } else if (!isFromProduct && product.getRecetteAssociee() != null && !product.getRecetteAssociee().isEmpty() && product.getIdealAvec() != null && product.getIdealAvec().size() > 0 && !product.getIdealAvec().get(0).isEmpty()) {
                        List<Object> idealProducts = shelvesManager.getProducts(mProduct.getIdealAvec());
                        Recipe recipe = mRecipeManager.getRecipeById(mProduct.getRecetteAssociee());
                        if (idealProducts != null && !idealProducts.isEmpty() && recipe != null) {
                            displayRecipeAndIdeal();
                            return;
                        } else if (recipe != null) {
                            displayRecipe();
                            return;
                        } else if (idealProducts != null && !idealProducts.isEmpty()) {
                            displayIdeal();
                            return;
                        }
                    } else if (!isFromProduct && product.getRecetteAssociee() != null && !product.getRecetteAssociee().isEmpty()) {
                        Recipe recipe = mRecipeManager.getRecipeById(mProduct.getRecetteAssociee());
                        if (recipe != null) {
                            displayRecipe();
                            return;
                        }
                    } else if (!isFromProduct && product.getIdealAvec() != null && product.getIdealAvec().size() > 0 && !product.getIdealAvec().get(0).isEmpty()) {
                        List<Object> idealProducts = shelvesManager.getProducts(mProduct.getIdealAvec());
                        if (idealProducts != null && !idealProducts.isEmpty()) {
                            displayIdeal();
                            return;
                        }
                    }
                }
            }
        } else {
            // Outside promo lists the LVD banner outranks the message banner.
            if (lvdEndOfLst != null && !skipLvd) {
                displayLVDStyle(lvdEndOfLst);
                return;
            } else {
                if (product.getMessage() != null && !product.getMessage().isEmpty()) {
                    displayDlcStyle();
                    return;
                } else if (product.hasJackpot()) {
                    displayOleStyle();
                    return;
                } else if (product.isPromo()) {
                    displayPromoStyle();
                    return;
                } else if (!isFromProduct && product.getRecetteAssociee() != null && !product.getRecetteAssociee().isEmpty() && product.getIdealAvec() != null && product.getIdealAvec().size() > 0 && !product.getIdealAvec().get(0).isEmpty()) {
                    List<Object> idealProducts = shelvesManager.getProducts(mProduct.getIdealAvec());
                    Recipe recipe = mRecipeManager.getRecipeById(mProduct.getRecetteAssociee());
                    if (idealProducts != null && !idealProducts.isEmpty() && recipe != null) {
                        displayRecipeAndIdeal();
                        return;
                    } else if (recipe != null) {
                        displayRecipe();
                        return;
                    } else if (idealProducts != null && !idealProducts.isEmpty()) {
                        displayIdeal();
                        return;
                    }
                } else if (!isFromProduct && product.getRecetteAssociee() != null && !product.getRecetteAssociee().isEmpty()) {
                    Recipe recipe = mRecipeManager.getRecipeById(mProduct.getRecetteAssociee());
                    if (recipe != null) {
                        displayRecipe();
                        return;
                    }
                } else if (!isFromProduct && product.getIdealAvec() != null && product.getIdealAvec().size() > 0 && !product.getIdealAvec().get(0).isEmpty()) {
                    List<Object> idealProducts = shelvesManager.getProducts(mProduct.getIdealAvec());
                    if (idealProducts != null && !idealProducts.isEmpty()) {
                        displayIdeal();
                        return;
                    }
                }
            }
        }

        // Fallback for a product matching no banner, and for recipe or ideal lookups that came
        // back empty.
        displayNormalStyle();
    }

    /**
     * Shows only the LVD banner and makes it tappable. The right label is made visible first, then
     * set or hidden by LVD type: types 1 and 2 get their strings, while type 3 or a progressive
     * value of 1 hides it. Because type 1 is tested first, a type 1 list with progressive 1 keeps
     * its label; any other type with progressive not 1 keeps the label visible with the text it
     * already had.
     */
    private void displayLVDStyle(final LVDList lvdEndOfLst) {
        if (mBandeauLotContainerLayout != null)
            mBandeauLotContainerLayout.setVisibility(View.GONE);
        if (mBandeauRecipeIdeal != null)
            mBandeauRecipeIdeal.setVisibility(View.GONE);
        if (mBandeauRecipe != null)
            mBandeauRecipe.setVisibility(View.GONE);
        if (mBandeauIdeal != null)
            mBandeauIdeal.setVisibility(View.GONE);

        mBandeauStandardContainerLayout.setVisibility(View.GONE);
        mBandeauLVDContainerLayout.setVisibility(View.VISIBLE);

        if(mLvdRightTxtvContainer!=null)
            mLvdRightTxtvContainer.setVisibility(View.VISIBLE);
        mLVDRightTxtv.setVisibility(View.VISIBLE);
        mBandeauLVDContainerLayout.setOnClickListener(this);
        if (lvdEndOfLst.getTypeLVD() == 1) {
            mLVDRightTxtv.setText(R.string.in_selection_lvd);
        } else if (lvdEndOfLst.getTypeLVD() == 2) {
            mLVDRightTxtv.setText(R.string.in_shelve_lvd);
        } else if (lvdEndOfLst.getTypeLVD() == 3 || lvdEndOfLst.getLVDProgressif() == 1) {
            if(mLvdRightTxtvContainer!=null)
                mLvdRightTxtvContainer.setVisibility(View.GONE);
            mLVDRightTxtv.setVisibility(View.GONE);
        }
        // The left text carries the product headline, not a value from the LVD list.
        mLVDLeftTxtv.setText(mProduct.getAccroche());

        // Promo type 1 colours the banner red and type 2 orange; any other value leaves the
        // colours set by an earlier call or by the layout.
        if (lvdEndOfLst.getTypePromo() == 1) {
            mBandeauLVDContainerLayout.setBackgroundResource(R.color.red);
            mLVDRightTxtv.setBackgroundResource(R.color.red);
            mLVDLeftTxtv.setTextColor(getResources().getColor(R.color.red));
        } else if (lvdEndOfLst.getTypePromo() == 2) {
            mBandeauLVDContainerLayout.setBackgroundResource(R.color.orange);
            mLVDRightTxtv.setBackgroundResource(R.color.orange);
            mLVDLeftTxtv.setTextColor(getResources().getColor(R.color.orange));
        }
    }

    /**
     * Shows only the recipe banner; its tap goes to the bandeau_recipe case of onClick, which
     * repeats the recipe lookup.
     */
    private void displayRecipe() {
        if (mBandeauLotContainerLayout != null)
            mBandeauLotContainerLayout.setVisibility(View.GONE);
        if (mBandeauRecipeIdeal != null)
            mBandeauRecipeIdeal.setVisibility(View.GONE);
        if (mBandeauRecipe != null) {
            mBandeauRecipe.setVisibility(View.VISIBLE);
            mBandeauRecipe.setOnClickListener(this);
        }
        if (mBandeauIdeal != null)
            mBandeauIdeal.setVisibility(View.GONE);
        mBandeauStandardContainerLayout.setVisibility(View.GONE);
        mBandeauLVDContainerLayout.setVisibility(View.GONE);

    }

    /**
     * Shows the combined banner. Its two halves get listeners only when both are found, and they
     * route to the recipe and ideal cases of onClick.
     */
    private void displayRecipeAndIdeal() {
        if (mBandeauLotContainerLayout != null)
            mBandeauLotContainerLayout.setVisibility(View.GONE);
        if (mBandeauRecipeIdeal != null)
            mBandeauRecipeIdeal.setVisibility(View.VISIBLE);
        if (mBandeauRecipe != null)
            mBandeauRecipe.setVisibility(View.GONE);
        if (mBandeauIdeal != null)
            mBandeauIdeal.setVisibility(View.GONE);
        if (mRlBandeauRecipe != null && mRlBandeauIdeal != null) {
            mRlBandeauRecipe.setOnClickListener(this);
            mRlBandeauIdeal.setOnClickListener(this);
        }
        mBandeauStandardContainerLayout.setVisibility(View.GONE);
        mBandeauLVDContainerLayout.setVisibility(View.GONE);

    }

    /**
     * Shows only the ideal banner, wired to the bandeau_ideal case of onClick.
     */
    private void displayIdeal() {
        if (mBandeauLotContainerLayout != null)
            mBandeauLotContainerLayout.setVisibility(View.GONE);
        if (mBandeauRecipeIdeal != null)
            mBandeauRecipeIdeal.setVisibility(View.GONE);
        if (mBandeauRecipe != null)
            mBandeauRecipe.setVisibility(View.GONE);
        if (mBandeauIdeal != null) {
            mBandeauIdeal.setVisibility(View.VISIBLE);
            mBandeauIdeal.setOnClickListener(this);
        }
        mBandeauStandardContainerLayout.setVisibility(View.GONE);
        mBandeauLVDContainerLayout.setVisibility(View.GONE);


    }

    /**
     * Jackpot style: orange standard banner with the product headline and, when present, the long
     * headline as a second line. On phones a product with a lot pack shows the lot banner instead,
     * with the lot in the LotDe text and the same headlines. An empty or null headline hides the
     * whole component, overriding every visibility set before it.
     */
    private void displayOleStyle() {
        mBandeauStandardContainerLayout.setVisibility(View.VISIBLE);
        if (mBandeauLotContainerLayout != null)
            mBandeauLotContainerLayout.setVisibility(View.GONE);
        if (mBandeauRecipeIdeal != null)
            mBandeauRecipeIdeal.setVisibility(View.GONE);
        if (mBandeauRecipe != null)
            mBandeauRecipe.setVisibility(View.GONE);
        if (mBandeauIdeal != null)
            mBandeauIdeal.setVisibility(View.GONE);
        mBandeauLVDContainerLayout.setVisibility(View.GONE);
        mBandeauStandardContainerLayout.setBackgroundResource(R.color.orange);
        mBandeauStandardBoldTxtv.setTextColor(getResources().getColor(R.color.orange));

        // Colours the lot banner too, so it matches if the phone lot check below swaps it in.
        if (mBandeauLotContainerLayout != null) {
            mBandeauLotContainerLayout.setBackgroundResource(R.color.orange);
            mBandeauLotBoldTxtv.setTextColor(getResources().getColor(R.color.orange));
        }

        // Tablets never get the lot banner. The lot is read only from a ChronoProduct, via
        // fromProduct, or a ChronoOrderProduct; any other Product type keeps lot null.
        if (!ScreenUtils.isTablet(getContext())) {
            String lot = null;

            if (mProduct instanceof ChronoProduct) {
                lot = ChronoProduct.fromProduct(mProduct).getLotPack();
            } else if (mProduct instanceof ChronoOrderProduct) {
                lot = ((ChronoOrderProduct) mProduct).getLotPack();
            }

            // A non-empty lot swaps the standard banner for the lot banner; the lot is uppercased
            // with the default locale, so x2 becomes X2.
            if (lot != null && !lot.isEmpty()) {
                mBandeauLotContainerLayout.setVisibility(View.VISIBLE);
                mBandeauStandardContainerLayout.setVisibility(View.GONE);
                lot = lot.toUpperCase(Locale.getDefault());
                mBandeauLotLotDeTxtv.setText(lot);
            }
        }


        // Checked after the banner choice, so an empty headline hides the component whichever
        // banner was picked.
        if (mProduct.getAccroche() == null || mProduct.getAccroche().isEmpty()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            if (mBandeauLotContainerLayout != null)
                mBandeauLotBoldTxtv.setText(mProduct.getAccroche());

            mBandeauStandardBoldTxtv.setText(mProduct.getAccroche());
            // The second line is shown only for a non-empty long headline and hidden otherwise, on
            // both banners, so no text from an earlier product stays on screen.
            if (mProduct.getAccrocheLongue() != null && !mProduct.getAccrocheLongue().isEmpty()) {
                if (mBandeauLotContainerLayout != null)
                    mBandeauLotNotBoldTxtv.setVisibility(View.VISIBLE);
                mBandeauStandardNotBoldTxtv.setVisibility(View.VISIBLE);
                if (mBandeauLotContainerLayout != null)
                    mBandeauLotNotBoldTxtv.setText(mProduct.getAccrocheLongue());
                mBandeauStandardNotBoldTxtv.setText(mProduct.getAccrocheLongue());
            } else {
                if (mBandeauLotContainerLayout != null)
                    mBandeauLotNotBoldTxtv.setVisibility(View.GONE);
                mBandeauStandardNotBoldTxtv.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Message style: red standard banner whose bold line holds the reduction and whose second line
     * holds the product message. It needs a non-empty message, which doFillFields checks before
     * calling it, because substring(0, 1) below reads the first character.
     */
    private void displayDlcStyle() {
        mBandeauStandardContainerLayout.setVisibility(View.VISIBLE);
        if (mBandeauLotContainerLayout != null)
            mBandeauLotContainerLayout.setVisibility(View.GONE);
        if (mBandeauRecipeIdeal != null)
            mBandeauRecipeIdeal.setVisibility(View.GONE);
        if (mBandeauRecipe != null)
            mBandeauRecipe.setVisibility(View.GONE);
        if (mBandeauIdeal != null)
            mBandeauIdeal.setVisibility(View.GONE);
        mBandeauLVDContainerLayout.setVisibility(View.GONE);
        mBandeauStandardContainerLayout.setBackgroundResource(R.color.red);
        mBandeauStandardBoldTxtv.setTextColor(getResources().getColor(R.color.red));

        // The reduction is a fraction turned into a whole percentage. 0.25 shows as 25, and 0.29
        // shows as 29, because the value is rounded to the nearest whole percentage.
        mBandeauStandardBoldTxtv.setText("Offre speciale " + String.format(getContext().getString(R.string.cell_product_dlc), Math.round(mProduct.getReduction() * 100)));
        // Recases the message to sentence case with the default locale: first letter upper, the
        // rest lower, so OFFRE FLASH becomes Offre flash.
        String message = mProduct.getMessage();

        String firstLetter = message.substring(0, 1).toUpperCase();
        message = firstLetter + message.substring(1).toLowerCase();
        mBandeauStandardNotBoldTxtv.setText(message);

    }

    /**
     * Same steps as displayOleStyle with red instead of orange: the phone lot banner swap, the
     * headline and long headline, and the whole component hidden when the headline is empty or
     * null.
     */
    private void displayPromoStyle() {
        mBandeauStandardContainerLayout.setVisibility(View.VISIBLE);
        if (mBandeauLotContainerLayout != null)
            mBandeauLotContainerLayout.setVisibility(View.GONE);
        if (mBandeauRecipeIdeal != null)
            mBandeauRecipeIdeal.setVisibility(View.GONE);
        if (mBandeauRecipe != null)
            mBandeauRecipe.setVisibility(View.GONE);
        if (mBandeauIdeal != null)
            mBandeauIdeal.setVisibility(View.GONE);
        mBandeauLVDContainerLayout.setVisibility(View.GONE);
        mBandeauStandardContainerLayout.setBackgroundResource(R.color.red);
        mBandeauStandardBoldTxtv.setTextColor(getResources().getColor(R.color.red));

        if (mBandeauLotContainerLayout != null) {
            mBandeauLotContainerLayout.setBackgroundResource(R.color.red);
            mBandeauLotBoldTxtv.setTextColor(getResources().getColor(R.color.red));
        }

        if (!ScreenUtils.isTablet(getContext())) {
            String lot = null;

            if (mProduct instanceof ChronoProduct) {
                lot = ChronoProduct.fromProduct(mProduct).getLotPack();
            } else if (mProduct instanceof ChronoOrderProduct) {
                lot = ((ChronoOrderProduct) mProduct).getLotPack();
            }

            if (lot != null && !lot.isEmpty()) {
                mBandeauLotContainerLayout.setVisibility(View.VISIBLE);
                mBandeauStandardContainerLayout.setVisibility(View.GONE);
                lot = lot.toUpperCase(Locale.getDefault());
                mBandeauLotLotDeTxtv.setText(lot);
            }
        }


        if (mProduct.getAccroche() == null || mProduct.getAccroche().isEmpty()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            if (mBandeauLotContainerLayout != null)
                mBandeauLotBoldTxtv.setText(mProduct.getAccroche());

            mBandeauStandardBoldTxtv.setText(mProduct.getAccroche());
            if (mProduct.getAccrocheLongue() != null && !mProduct.getAccrocheLongue().isEmpty()) {
                if (mBandeauLotContainerLayout != null)
                    mBandeauLotNotBoldTxtv.setVisibility(View.VISIBLE);
                mBandeauStandardNotBoldTxtv.setVisibility(View.VISIBLE);
                if (mBandeauLotContainerLayout != null)
                    mBandeauLotNotBoldTxtv.setText(mProduct.getAccrocheLongue());
                mBandeauStandardNotBoldTxtv.setText(mProduct.getAccrocheLongue());
            } else {
                if (mBandeauLotContainerLayout != null)
                    mBandeauLotNotBoldTxtv.setVisibility(View.GONE);
                mBandeauStandardNotBoldTxtv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides every banner but leaves the component itself visible, as set at the start of
     * doFillFields.
     */
    private void displayNormalStyle() {
        if (mBandeauLotContainerLayout != null)
            mBandeauLotContainerLayout.setVisibility(View.GONE);
        if (mBandeauRecipeIdeal != null)
            mBandeauRecipeIdeal.setVisibility(View.GONE);
        if (mBandeauRecipe != null)
            mBandeauRecipe.setVisibility(View.GONE);
        if (mBandeauIdeal != null)
            mBandeauIdeal.setVisibility(View.GONE);
        mBandeauStandardContainerLayout.setVisibility(View.GONE);
        mBandeauLVDContainerLayout.setVisibility(View.GONE);
    }

    /**
     * Dispatches by the id of the tapped banner. The recipe and ideal halves of the combined
     * banner share cases with the standalone banners, so both behave the same; a tap on any other
     * id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bandeau_lvd_container:
                // Type 1 opens the LVD selection with no category. Both typed branches post
                // SaveGridScrollState on the default EventBus and hide the incentives view before
                // broadcasting.
                if (mLvdL.getTypeLVD() == 1) {
                    EventBus.getDefault().post(new ProductListFragment.SaveGridScrollState());
                    ((MainActivity) getContext()).hideIncentivesView();
                    getContext().sendBroadcast(MainActionReceiver.openLvdSelection(mLvdL, null));
                } else if (mLvdL.getTypeLVD() == 2) {
                    EventBus.getDefault().post(new ProductListFragment.SaveGridScrollState());
                    ((MainActivity) getContext()).hideIncentivesView();
                    if (ScreenUtils.isTablet(getContext()))
                        getContext().sendBroadcast(MainActionReceiver.openShelvesWithLvdCateg(mProductCat));
                    else
                        getContext().sendBroadcast(MainActionReceiver.openLvdSelection(mLvdL, mProductCat));

                }


                break;

            case R.id.rl_bandeau_recipe:
            case R.id.bandeau_recipe:
                if (getContext() instanceof MainActivity) {
                    ((MainActivity) getContext()).hideIncentivesView();
                }
                // The recipe is looked up again at tap time; if the lookup returns null, a toast
                // is shown instead of posting the deep link, and no tag is sent.
                Recipe recipe = mRecipeManager.getRecipeById(mProduct.getRecetteAssociee());
                if (recipe != null) {
                    // The tag is sent before the RecipeDeepLink event is posted on the
                    // deep-linking bus.
                    setTagCrossSell(true);

                    mDeepLinkingManager.getBus().post(new RecipeDeepLink(recipe, true));
                } else {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.recipe_no_recipe), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.bandeau_ideal:
            case R.id.rl_bandeau_ideal:
                if (getContext() instanceof MainActivity) {
                    ((MainActivity) getContext()).hideIncentivesView();
                }
                // Uses the injected shelvesManager, not the one passed to doFillFields. The loop
                // below walks backwards so a removal does not shift elements not yet visited.
                // Example: with [A, B, C] and only B in an LVD list, i=2 keeps C, i=1 removes B,
                // i=0 keeps A, leaving [A, C].
                List<Object> idealProducts = shelvesManager.getProducts(mProduct.getIdealAvec());
                // Products that are part of an LVD list are not proposed
                for (int i = idealProducts.size() - 1; i >= 0; i--) {
                    if (lvdManager.getLVDList(((Product) idealProducts.get(i)).getIdLvd()) != null) {
                        idealProducts.remove(i);
                    }
                }

                // The event is sent only if at least one remaining product is available in store
                // and not out of stock, yet every remaining product goes into the list, stocked or
                // not.
                if (!NullUtil.isNullOrEmpty(idealProducts)) {
                    boolean stockOK = false;
                    List<Product> listToSend = new ArrayList<>();
                    for (Object item : idealProducts) {
                        Product product = (Product) item;
                        if (product.isAvailableInStore() && !shelvesManager.isStockOut(product)) {
                            stockOK = true;
                        }
                        listToSend.add(product);
                    }

                    // Empties the list obtained from shelvesManager once its products are copied
                    // into listToSend.
                    idealProducts.clear();
                    if (stockOK) {
                        setTagCrossSell(false);
                        // The event carries the tapped product's identifier and a fresh copy of
                        // listToSend; the break skips the toast below.
                        mDeepLinkingManager.getBus().post(new IdealProductEvent(mProduct.getIdentifier(), new ArrayList<>(listToSend)));
                        break;
                    }

                }

                // Reached when filtering left no products or none of them was in stock.
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.ideal_no_product), Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

    /**
     * Sends one click tag labelled by the banner kind and by the screen the user came from. It
     * reads mProvenanceManager, so doFillFields must have run. A screen name with no case below
     * sends no tag.
     */
    private void setTagCrossSell(boolean isRecipe) {

        if (mTagManager != null) {
            // The tag category is fixed; the action is ideal avec by default and je le cuisine for
            // recipe taps.
            String CROSS_SELL = "affichage cross";
            String ideal_typ = "ideal avec";
            if (isRecipe) {
                ideal_typ = "je le cuisine";
            }
            String lvl1 = mProvenanceManager.getLastProvenance().getScreenName();
            // SUGGEST is skipped over: the screen before it supplies the label, and the current
            // provenance is reset to that earlier screen's name and value.
            if (lvl1.equalsIgnoreCase("SUGGEST")) {
                lvl1 = mProvenanceManager.getLastLastProvenance().getScreenName();
                mProvenanceManager.setProvenance(new ProvenanceManager.Provenance(mProvenanceManager.getLastLastProvenance().getScreenName(), mProvenanceManager.getLastLastProvenance().getValue()));
            }
            // Maps each known provenance screen name to the label passed as the tag's third
            // argument.
            switch (lvl1) {
                case "PUSH_HOME":
                    mTagManager.sendTagEventClick(CROSS_SELL, ideal_typ, "Shop home", null);
                    break;
                case "NEWS":
                    mTagManager.sendTagEventClick(CROSS_SELL, ideal_typ, "News", null);
                    break;
                case "PROMO":
                    mTagManager.sendTagEventClick(CROSS_SELL, ideal_typ, "Promo", null);
                    break;
                case "LIST":
                    mTagManager.sendTagEventClick(CROSS_SELL, ideal_typ, "mes listes", null);
                    break;
                case "MEMO":
                    mTagManager.sendTagEventClick(CROSS_SELL, ideal_typ, "MEMO", null);
                    break;
                case "FAVORITES":
                    mTagManager.sendTagEventClick(CROSS_SELL, ideal_typ, "FAVORITES", null);
                    break;
                case "ARBO":
                    // Build the shelves breadcrumb from the stored page levels
                    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                    // Levels are read from the default shared preferences. The first non-null
                    // level picks the format: page1 set gives page1/page2/page3, otherwise page2
                    // set gives page2/page3, otherwise page3 alone; String.format writes any null
                    // level as null.
                    final String page1 = preferences.getString("SHELVES_PAGE1", null);
                    final String page2 = preferences.getString("SHELVES_PAGE2", null);
                    final String page3 = preferences.getString("SHELVES_PAGE3", null);
                    String breadcrumb;

                    if (page1 != null) {
                        breadcrumb = String.format("%s/%s/%s", page1, page2, page3);
                        mTagManager.sendTagEventClick(CROSS_SELL, ideal_typ, breadcrumb, null);
                    } else if (page2 != null) {
                        breadcrumb = String.format("%s/%s", page2, page3);
                        mTagManager.sendTagEventClick(CROSS_SELL, ideal_typ, breadcrumb, null);
                    } else {
                        breadcrumb = String.format("%s", page3);
                        mTagManager.sendTagEventClick(CROSS_SELL, ideal_typ, breadcrumb, null);
                    }

                    break;

            }
        }

    }

}
