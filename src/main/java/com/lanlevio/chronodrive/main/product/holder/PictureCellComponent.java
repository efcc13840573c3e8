/*
 * Renders one product cell: the product picture, icon pictograms, an origin or vintage line, an
 * unavailable banner with an optional substitute-suggestion button, a lot badge and a coloured
 * corner triangle. Dependencies are injected and child views are looked up once in the
 * constructors. doFillFields is then called for each product shown and resets these views for that
 * product, so one instance can be reused across products. The substitute lookup runs
 * asynchronously. Its result is applied only if mProduct still refers to the same product. The
 * shared mSubstitutionDelegate then stores the list, which onClick passes to the suggestion screen
 * through ProductCache.
 */
package com.lanlevio.chronodrive.main.product.holder;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.main.MainActivity;
import com.lanlevio.chronodrive.main.product.suggestion.SuggestionFragment;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.recipes.model.Recipe;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.squareup.picasso.Picasso;

import fr.lanlevio.datamanager.manager.image.ImageUrlManager;
import fr.lanlevio.datamanager.manager.orders.model.ChronoOrderProduct;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.manager.shelves.model.ChronoProduct;
import com.lanlevio.edrive.utils.NullUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class PictureCellComponent extends RelativeLayout implements View.OnClickListener {

  public static final String TAG = PictureCellComponent.class.getSimpleName();

  private ImageView mPictureIv;
  private ImageView mTrianglePromo;
  private LinearLayout mUnavailableBanner;
  private TextView mSuggestionTxtv;
  private LinearLayout mLotDeXTriangleLL;
  private TextView mLotLabelTxtv;
  private TextView mLotDeValueTxtv;
  private LinearLayout mIconsContainer;
  private LinearLayout mOriginLL;
  private TextView mOriginTxtv;
  private TextView mOriginLabel;
  /**
   * Width of the origin label as inflated; the millesime branch overwrites it, so the origin
   * branch puts this value back when the cell is reused.
   */
  private int mOriginLabelWidth;
  /**
   * Product most recently passed to doFillFields; asynchronous callbacks compare against it to
   * detect that the cell now shows another product.
   */
  private Product mProduct;
  /**
   * Substitutes found for mProduct, copied from the lookup result; null until a non-empty result
   * arrives, and reset on each out-of-stock fill.
   */
  private List<Object> mSuggestionProducts;

  @Inject Picasso mPicasso;
  @Inject ImageUrlManager mImageUrlManager;
  @Inject ShelvesManager mShelvesManager;
  @Inject RecipeManager mRecipeManager;
  @Inject ChronoShelvesManager mChronoShelvesManager;
  @Inject ShelvesDao mShelvesDao;
  @Inject ProductCache productCache;

  public PictureCellComponent(Context context) {
    super(context);
    initAndFindViews(context);
  }

  public PictureCellComponent(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAndFindViews(context);
  }

  public PictureCellComponent(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAndFindViews(context);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public PictureCellComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initAndFindViews(context);
  }

  private void initAndFindViews(Context context) {
    // Injection runs before anything else so the injected fields are set before doFillFields or
    // doParseNFillCellIcons use them.
    DIManagerChronoDrive.getComponent().inject(this);
    LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    li.inflate(R.layout.component_picture_cell, this, true);

    mPictureIv = findViewById(R.id.product_image_iv);
    mLotDeXTriangleLL = findViewById(R.id.red_triangle_layout);
    mLotLabelTxtv = findViewById(R.id.lot_de_label_txtv);
    mLotDeValueTxtv = findViewById(R.id.lot_de_value_txtv);
    mIconsContainer = findViewById(R.id.cell_product_icons_container);
    mOriginLL = findViewById(R.id.product_origin_container);
    mOriginLabel = findViewById(R.id.origin_or_millesime_label);
    mOriginTxtv = findViewById(R.id.product_origin_or_millesime);
    // Read right after lookup, before any fill has changed it, so it holds the layout's own width.
    mOriginLabelWidth = mOriginLabel.getLayoutParams().width;
    mUnavailableBanner = findViewById(R.id.product_unavailable_banner);
    mSuggestionTxtv = findViewById(R.id.product_suggestion_button);
    mTrianglePromo = findViewById(R.id.triangle_promo);
  }

  public void displayDlcStyle() {
    mTrianglePromo.setVisibility(VISIBLE);
    mTrianglePromo.setImageResource(R.drawable.triangle_rouge);
  }

  public void displayIdealStyle() {
    mTrianglePromo.setVisibility(VISIBLE);
    mTrianglePromo.setImageResource(R.drawable.cross_arrow_top_ideal);
  }

  public void displayOleStyle() {
    mTrianglePromo.setVisibility(VISIBLE);
    mTrianglePromo.setImageResource(R.drawable.triangle_orange);
  }

  /**
   * The red triangle appears only when the product has a non-empty accroche; otherwise the promo
   * triangle is hidden.
   */
  public void displayPromoStyle(Product product) {
    if (NullUtil.isNullOrEmpty(product.getAccroche())) {
      mTrianglePromo.setVisibility(GONE);
    } else {
      mTrianglePromo.setVisibility(VISIBLE);
      mTrianglePromo.setImageResource(R.drawable.triangle_rouge);
    }
  }

  public void displayRecipeStyle() {
    mTrianglePromo.setVisibility(VISIBLE);
    mTrianglePromo.setImageResource(R.drawable.cross_arrow_top_recipe);
  }

  public void doFillFields(final Product product, ViewGroup parentView,
      boolean isGridDisplay, boolean isRecipesAvailable,
      ShelvesManager shelvesManager) {

    // Stored first so callbacks started below can check whether this cell still shows this
    // product.
    mProduct = product;

    doParseNFillCellIcons(product);

    // Posting defers the load until the main thread's current work finishes; the requested image
    // size comes from the picture view's layout width, and a failed load shows the no-photo
    // drawable.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        mPicasso.load(
            mImageUrlManager.getImageForProduct(product, mPictureIv.getLayoutParams().width))
            .error(R.drawable.img_no_photo)
            .priority(Picasso.Priority.HIGH)
            .into(mPictureIv);
      }
    });

    //Is Valid Origin or Millesime ?
    boolean isOriginValid = product.getOrigin() != null && !product.getOrigin().isEmpty();
    boolean isMillesimeValid = product.getMillesime() != null && !product.getMillesime().isEmpty();
    if (isOriginValid) {
      mOriginLL.setVisibility(View.VISIBLE);
      mOriginLabel.setVisibility(View.VISIBLE);
      // Restores the original width, undoing the fixed width a previous millesime fill may have
      // set.
      mOriginLabel.getLayoutParams().width = mOriginLabelWidth;
      // Only the text after the first colon is shown, so "Origine :
      // France" becomes "France". Without a colon, the whole text is shown.
      String origin = product.getOrigin();
      mOriginTxtv.setText(origin.substring(origin.indexOf(':') + 1).trim());
      mOriginTxtv.setSelected(true);
    } else if (isMillesimeValid) {
      mOriginLL.setVisibility(View.VISIBLE);
      mOriginLabel.setVisibility(View.INVISIBLE);
      mOriginLabel.getLayoutParams().width = 20;
      mOriginTxtv.setText(product.getMillesime());
    } else mOriginLL.setVisibility(View.GONE);

    //Out of stock fields
    if (product.isAvailableInStore() && !mShelvesManager.isStockOut(product)) {
      mUnavailableBanner.setVisibility(View.GONE);
    } else {
      mUnavailableBanner.setVisibility(View.VISIBLE);
      // The button shows, with a click listener, only when the substitute lookup returns
      // a non-empty list.
      mSuggestionTxtv.setOnClickListener(null);
      // Cleared so that a reused cell cannot open suggestions left over from a previous product.
      mSuggestionProducts = null;
      // Substitutes are requested only when the stock-out quantity is positive; in both branches
      // the button starts hidden.
      if (mShelvesManager.getQuantityStockOut(product.getIdentifier()) > 0) {
        mSuggestionTxtv.setVisibility(View.GONE);
        mChronoShelvesManager.getSubstituteAction(new ActionDelegate<List<Product>>() {
          @Override public void onSuccess(List<Product> productsFound) {
            // The product comparison drops late results for a cell that has since been refilled
            // with another product.
            if (mProduct == product) mSubstitutionDelegate.onSuccess(productsFound);
          }

          @Override public void onError(Exception e) {
            if (mProduct == product) mSubstitutionDelegate.onError(e);
          }
        }, product.getIdentifier());
      } else mSuggestionTxtv.setVisibility(View.GONE);
    }

    //Layout lot availability
    String lotDe = null;
    // The lot badge is only computed on tablets or in grid display; on a phone list the badge
    // keeps whatever state it already had, and lotDe stays null.
    if (ScreenUtils.isTablet(getContext()) || isGridDisplay) {

      if (product instanceof ChronoProduct) {
        lotDe = ChronoProduct.fromProduct(product).getLotPack();
      } else if (product instanceof ChronoOrderProduct) {
        lotDe = ((ChronoOrderProduct) product).getLotPack();
      }

      boolean hasLotInfos = (lotDe != null && !lotDe.isEmpty());
      if (hasLotInfos) {
        mLotDeXTriangleLL.setVisibility(VISIBLE);
        // A value equal to "Lot", ignoring case, is shown as "LOT" without the label.
        if (lotDe.equalsIgnoreCase("Lot")) {
          mLotLabelTxtv.setVisibility(GONE);
          mLotDeValueTxtv.setText("LOT");
        } else {
          mLotLabelTxtv.setVisibility(VISIBLE);
          // Keeps the last two characters, trimmed: "Lot de 6" gives " 6" and then "6". The value
          // needs at least two characters.
          mLotDeValueTxtv.setText(lotDe.substring(lotDe.length() - 2).trim());
        }
      } else mLotDeXTriangleLL.setVisibility(GONE);

      // The badge background is orange for products with a jackpot and red otherwise.
      mLotDeXTriangleLL.setBackgroundResource(product.hasJackpot() ?
          R.drawable.bg_triangle_supp_droit_orange : R.drawable.bg_triangle_supp_droit_rouge);
    }

    //displaying red,ole,ideal,recette triangle
    if (!ScreenUtils.isTablet(getContext())) {
      mTrianglePromo.setVisibility(GONE);
      if (product.hasMessage()) {
        displayDlcStyle();
      } else if (product.hasJackpot()) {
        displayOleStyle();
      } else if (product.isPromo()) {
        displayPromoStyle(product);
      } else if (!isRecipesAvailable) {
        mTrianglePromo.setVisibility(View.GONE);
      } else if (product.hasProductsAssociatedToRecipe() && product.hasIdealWithProducts()) {
        List<Object> products = shelvesManager.getProducts(mProduct.getIdealAvec());
        Recipe recipe = mRecipeManager.getRecipeById(mProduct.getRecetteAssociee());
        if (NullUtil.isNullOrEmpty(products) && recipe == null) {
          mTrianglePromo.setVisibility(GONE);
        } else {
          displayRecipeStyle();
        }
      } else if (product.hasProductsAssociatedToRecipe()) {
        Recipe recipe = mRecipeManager.getRecipeById(mProduct.getRecetteAssociee());
        if (recipe != null) displayRecipeStyle();
      } else if (product.hasIdealWithProducts()
          && !NullUtil.isNullOrEmpty(shelvesManager.getProducts(mProduct.getIdealAvec()))) {
        displayIdealStyle();
      }
    }

    // Grid display overrides the choices above: icons and triangle are always hidden, and the lot
    // badge moves to the top-left with left-side backgrounds.
    if (isGridDisplay) {
      mIconsContainer.setVisibility(View.GONE);
      mTrianglePromo.setVisibility(View.GONE);

      if (lotDe != null && !lotDe.isEmpty()) {

        mLotDeXTriangleLL.setVisibility(View.VISIBLE);
        mLotDeXTriangleLL.setGravity(Gravity.START | Gravity.TOP);

        RelativeLayout.LayoutParams layoutParams =
            (RelativeLayout.LayoutParams) mLotDeXTriangleLL.getLayoutParams();
        // The rule is added to the existing params, so any other rules set by the layout are kept.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mLotDeXTriangleLL.setLayoutParams(layoutParams);

        //param label
        LinearLayout.LayoutParams labelLayout = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        //param value
        LinearLayout.LayoutParams valueLayout = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int dpValue = 5; // margin in dips
        float d = getContext().getResources().getDisplayMetrics().density;
        // Converts 5 dp to pixels; for example, at density 2.0 the margin is 10 px, and at 3.0 it
        // is 15 px.
        int margin = (int) (dpValue * d); // margin in pixels

        labelLayout.setMargins(margin, margin, 0, 0);
        valueLayout.setMargins(margin, 0, 0, 0);

        mLotLabelTxtv.setLayoutParams(labelLayout);
        mLotDeValueTxtv.setLayoutParams(valueLayout);
        mLotDeXTriangleLL.setBackgroundResource(product.hasJackpot() ? R.drawable.bg_triangle_supp_gauche_orange : R.drawable.bg_triangle_supp_gauche_rouge);
      }
    }
  }

  /**
   * populating cell icons from JSON
   *
   * @param product product whose icons are displayed
   */
  public void doParseNFillCellIcons(Product product) {
    String icons;
    // Cleared first so icons from a previous product never accumulate; if parsing fails, the
    // container stays empty.
    mIconsContainer.removeAllViews();

    // get icone Json String from ShelvesDao
    try {
      String iconsJson = mShelvesDao.getCellIconsAsJsonForID(product.getIcon_id());
      // Keep only icon names as they are the same as resources names
      icons = iconsJson.substring(1, iconsJson.indexOf("],["));
      icons = icons.replaceAll("\"", "");
      if (product.getIdentifier().equalsIgnoreCase("100247")
          || product.getIdentifier().equalsIgnoreCase("120679")
          || product.getIdentifier().equalsIgnoreCase("100249")
          || product.getIdentifier().equalsIgnoreCase("1878")
          || product.getIdentifier().equalsIgnoreCase("122483")
          || product.getIdentifier().equalsIgnoreCase("122440")
          || product.getIdentifier().equalsIgnoreCase("105675")) {
        Log.d("CHRON12345",
            "picto haut gauche : " + icons + " | " + iconsJson + " | cug : " + product.getIdentifier()
                + " | name : " + product.getName());
      }

      String[] listIcons = icons.split(",");

      // populate from resources
      for (int i = 0; i < listIcons.length; i++) {
        ImageView newImage = new ImageView(getContext());
        // Each name becomes a drawable name: "a-b" becomes "a_b", lowercased. An unknown name
        // resolves to 0, which leaves the image with no background.
        newImage.setBackgroundResource(getResources().getIdentifier(
            listIcons[i].replaceAll("-", "_").toLowerCase(), "drawable",
            getContext().getPackageName()));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, not dips.
        params.setMargins(12, 12, 0, 0);
        newImage.setLayoutParams(params);
        mIconsContainer.addView(newImage);
      }
    } catch (Exception e) {
      Timber.w(e, "Error parsing json_icones !");
    }
  }

  /**
   * Reachable only after mSubstitutionDelegate has registered this listener, so
   * mSuggestionProducts is non-empty here.
   */
  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.product_suggestion_button:
        // The context must be a MainActivity, or the cast throws.
        FragmentTransaction ft = ((MainActivity) getContext()).getSupportFragmentManager().beginTransaction();
        // The list goes into the cache under the fragment's simple class name before the fragment
        // is added, so the new fragment finds it under that key.
        productCache.putProductList(SuggestionFragment.class.getSimpleName(), mSuggestionProducts);
        ft.add(SuggestionFragment.newInstance(mProduct), "SuggestionFragment");
        // Commits even after the activity's state has been saved; in that case the added fragment
        // may not be restored.
        ft.commitAllowingStateLoss();
        break;
    }
  }

  /**
   * Shared by every lookup this cell starts; callers filter stale results before forwarding them
   * here.
   */
  private ActionDelegate<List<Product>> mSubstitutionDelegate =
      new ActionDelegate<List<Product>>() {
        @Override public void onSuccess(List<Product> productsFound) {
          // Null or empty results leave the button hidden and without a listener.
          if (productsFound != null && productsFound.size() > 0) {
            mSuggestionProducts = new ArrayList<>(productsFound);
            mSuggestionTxtv.setVisibility(VISIBLE);
            mSuggestionTxtv.setOnClickListener(PictureCellComponent.this);
          }
        }

        @Override public void onError(Exception e) {
          Timber.w("Suggestions error");
        }
      };
}
