/*
 * Renders the text and icon area of a product cell: name, description, up to three spec lines, a
 * use-by or local-delivery line, a sushi banner and a row of small icons. Each of the four
 * constructors calls initAndFindViews, which injects the ShelvesDao, inflates the layout and looks
 * up the views. doFillFields is the entry point. It calls doHandleDLCNLocalTextviews, which ends
 * by rebuilding the icon row through doFillPictosContainer, and only after that adds a pac picto.
 * Every bind sets visibility explicitly because the view can be reused for another product.
 */
package com.lanlevio.chronodrive.main.product.holder;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.edrive.manager.orders.OrderProduct;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;
import com.squareup.picasso.Picasso;

import fr.lanlevio.datamanager.manager.orders.model.ChronoOrderProduct;
import fr.lanlevio.datamanager.manager.shelves.model.ChronoProduct;

import javax.inject.Inject;

import timber.log.Timber;

public class DescriptionCellComponent extends LinearLayout{

    public static final String TAG = "DescriptionCellComp";
    /**
     * Prefix placed before the product's delivery time on the local-product line.
     */
    private static final String TIME_DELIVERY="Chez chrono en ";

    private TextView productTitle, description, dlcTextView, localTextView;
    private TextView productSpecs0, productSpecs1, productSpecs2;

    private LinearLayout pictosContainer, sushiContainer;

    /**
     * Set for each product in doFillFields and read in doFillPictosContainer to leave out the
     * "saison" icon when the product has a pac picto.
     */
    private boolean isPacPicto;

    @Inject
    ShelvesDao shelvesDao;

    public DescriptionCellComponent(Context context) {
        super(context);
        initAndFindViews(context);
    }

    public DescriptionCellComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAndFindViews(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public DescriptionCellComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAndFindViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DescriptionCellComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAndFindViews(context);
    }

    /**
     * Chooses one of three states: the local-delivery line, the use-by line, or neither; showing
     * either line hides the icon container. For order products only the Chrono order subtype can
     * supply a delivery time. Other products are converted with ChronoProduct.fromProduct, but the
     * delivery time counts only if the product already is a ChronoProduct.
     */
    private void doHandleDLCNLocalTextviews(Product product, Context context) {
        // Visible by default, so the icon row shows when neither text line applies.
        pictosContainer.setVisibility(VISIBLE);
        if (product instanceof OrderProduct){
            ChronoOrderProduct orderProduct = product instanceof ChronoOrderProduct ? (ChronoOrderProduct) product : null;
            if(orderProduct != null && orderProduct.getTimeLimitDelivery() != null && !orderProduct.getTimeLimitDelivery().isEmpty()){
                pictosContainer.setVisibility(GONE);
                dlcTextView.setVisibility(GONE);
                localTextView.setVisibility(VISIBLE);
                Typeface myTf = Typeface.createFromAsset(context.getAssets(), "fonts/DKLiquidEmbrace.ttf");
                localTextView.setTypeface(myTf);
                localTextView.setText(TIME_DELIVERY + orderProduct.getTimeLimitDelivery());
            } else {
                localTextView.setVisibility(GONE);
                if (product.getMessage() != null && !product.getMessage().isEmpty()) {
                    pictosContainer.setVisibility(GONE);
                    dlcTextView.setVisibility(VISIBLE);
                    // A non-empty message decides whether this line shows, but the text it
                    // displays comes from getDate.
                    dlcTextView.setText("A consommer jusqu'au " + product.getDate());
                } else
                    dlcTextView.setVisibility(GONE);
            }
        } else{
            ChronoProduct chronoProduct = ChronoProduct.fromProduct(product);
            if(product instanceof ChronoProduct && chronoProduct.getTimeLimitDelivery() != null && !chronoProduct.getTimeLimitDelivery().isEmpty()){
                pictosContainer.setVisibility(GONE);
                dlcTextView.setVisibility(GONE);
                localTextView.setVisibility(VISIBLE);
                Typeface myTf = Typeface.createFromAsset(context.getAssets(), "fonts/DKLiquidEmbrace.ttf");
                localTextView.setTypeface(myTf);
                localTextView.setText(TIME_DELIVERY + chronoProduct.getTimeLimitDelivery());
            } else{
                if (product.getMessage() != null && !product.getMessage().isEmpty()) {
                    localTextView.setVisibility(GONE);
                    pictosContainer.setVisibility(GONE);
                    dlcTextView.setVisibility(VISIBLE);
                    dlcTextView.setText("A consommer jusqu'au " + product.getDate());
                } else {
                    dlcTextView.setVisibility(GONE);
                    localTextView.setVisibility(GONE);
                }
            }

        }
        // Called on every path, even when the container was just hidden, so its contents always
        // match the current product.
        doFillPictosContainer(product);
    }

    private void initAndFindViews(Context context) {
        // Injects shelvesDao, which doFillPictosContainer needs on every bind. The layout is then
        // inflated with attachToRoot true so that its views become children of this LinearLayout
        // and the findViewById calls below can find them.
        DIManagerChronoDrive.getComponent().inject(this);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.component_description_cell, this, true);

        productTitle = findViewById(R.id.cell_product_title);
        description = findViewById(R.id.cell_product_description);
        productSpecs0 = findViewById(R.id.cell_product_specs_0);
        productSpecs1 = findViewById(R.id.cell_product_specs_1);
        productSpecs2 = findViewById(R.id.cell_product_specs_2);
        dlcTextView = findViewById(R.id.cell_product_dlc);
        localTextView = findViewById(R.id.cell_localproduct);
        pictosContainer = findViewById(R.id.cell_product_picto_container);
        sushiContainer = findViewById(R.id.cell_product_sushi_container);
        // The sushi label's font is loaded once here, while the delivery line loads its font again
        // on each bind that shows it.
        Typeface myTf = Typeface.createFromAsset(context.getAssets(), "fonts/INTBLCN.ttf");
        TextView sushiTextView = findViewById(R.id.sushi_tv);
        sushiTextView.setTypeface(myTf);
    }

    /**
     * Fills every field for product; hideDetails is applied last, so it overrides the description
     * and icon visibility chosen above. A null product only hides the sushi banner and then
     * applies hideDetails.
     */
    public void doFillFields(Product product, Context context, boolean hideDetails) {
        sushiContainer.setVisibility(GONE);
        // Empty by default, so a product of neither Chrono type never matches "lot".
        String typePac ="";
        if(product != null) {
            productTitle.setText(product.getName());
            description.setText(product.getDescription());
            if (product.getDescription().isEmpty()) {
                description.setVisibility(View.GONE);
            } else {
                description.setVisibility(View.VISIBLE);
            }
            // Collects the unit-price text for specs2; it stays empty when the product has no
            // price per unit, and specs2 is then hidden.
            StringBuilder prixQuantiteUnite = new StringBuilder();
            // Variable-weight products with a quantity label show only that label. specs0 is
            // cleared and specs1 is shown.
            if(product.isPoidsVariable() && product.getLibelleQuantity() != null && !product.getLibelleQuantity().isEmpty()) {
                productSpecs0.setText("");
                productSpecs1.setVisibility(VISIBLE);
                productSpecs1.setText(product.getLibelleQuantity());
            } else{
                if (!TextUtils.isEmpty(product.getQuantityLot())) {
                    // Example: a lot quantity of "6" shows "6 x " in front of the format text.
                    productSpecs0.setText(product.getQuantityLot() + " x ");
                    productSpecs0.setVisibility(VISIBLE);
                } else {
                    productSpecs0.setText("");
                }
                // Set quantities
                if (product.getLibelleFormat() == null || product.getLibelleFormat().isEmpty()) {
                    productSpecs1.setVisibility(GONE);
                    productSpecs1.setText("");
                } else {
                    productSpecs1.setVisibility(VISIBLE);
                    productSpecs1.setText(product.getLibelleFormat());
                }
            }
            if (product.hasPriceQuantityUnit()) {
                // The dash is added only when specs1 already holds text, so the line reads either
                // "format - price/unit" or "price/unit" alone.
                if (productSpecs1.getText().length() > 0) {
                    prixQuantiteUnite.append(" - ");
                }

                // The price quantity is divided by 100 and printed to two decimals with the euro
                // sign and the unit. For example, 250 with unit "kg" reads "2.50 €/kg", and the
                // decimal mark follows the default locale.
                prixQuantiteUnite.append(
                        String.format("%.2f \u20ac/%s",
                                product.getPriceQuantity() /100,
                                product.getUnit()));
            }
            if (prixQuantiteUnite.toString().isEmpty()) {
                productSpecs2.setVisibility(GONE);
            } else {
                productSpecs2.setVisibility(View.VISIBLE);
                productSpecs2.setText(prixQuantiteUnite.toString());
            }

            // Computed before doHandleDLCNLocalTextviews runs, because the icon refill it triggers
            // reads this flag.
            isPacPicto = product.getIdPacPicto() != null && !product.getIdPacPicto().isEmpty();

            // Set DLC
            doHandleDLCNLocalTextviews(product, context);

            // Set sushi or pac picto
            if (product.isSushi()) {
                sushiContainer.setVisibility(View.VISIBLE);
            } else if (isPacPicto) {
                // The image size comes from product_picto_height. The picto is added after the
                // container was refilled, so it ends up last in the row.
                // A server URL in the PREFS_WS setting serves the pictos too.
                String server = android.preference.PreferenceManager.getDefaultSharedPreferences(context).getString("PREFS_WS", "");
                // The base is the PREFS_WS setting when it contains "://", with a trailing slash
                // added if missing; otherwise it is a fixed default host. The picto height integer
                // resource goes into the path before the picto id.
                String url = (server.contains("://") ? (server.endsWith("/") ? server : server + "/") : "https://cdn.example/")
                        + "images/picto_webp" + context.getResources().getInteger(R.integer.product_picto_height) + "/9/" + product.getIdPacPicto();
                ImageView pacPicto = new ImageView(context);
                LayoutParams layoutParamsPicto = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // A 10-pixel left margin separates the picto from the icons before it.
                layoutParamsPicto.setMargins(10,0,0,0);
                pacPicto.setLayoutParams(layoutParamsPicto);
                // Picasso loads the image asynchronously, so the view is added empty and fills in
                // when the image arrives.
                Picasso.with(context).load(url).into(pacPicto);
                pictosContainer.addView(pacPicto);
            }
        }

        // Products sold as a lot hide their specs
        if(product instanceof ChronoProduct)
            typePac = ChronoProduct.fromProduct(product).getLotPack();
        else if (product instanceof ChronoOrderProduct)
            typePac= ((ChronoOrderProduct)product).getLotPack();
        // equalsIgnoreCase, so "LOT" or "Lot" also hide all three spec lines, overriding the
        // visibility set earlier.
        if(typePac!= null && typePac.equalsIgnoreCase("lot")){
            productSpecs0.setVisibility(GONE);
            productSpecs1.setVisibility(GONE);
            productSpecs2.setVisibility(GONE);
        }
        // Display or hide content part
        if (hideDetails) {
            description.setVisibility(GONE);
            pictosContainer.setVisibility(GONE);
        }
    }

    /**
     * Clears the icon row and refills it from the JSON stored for the product's icon id.
     */
    public void doFillPictosContainer(Product product) {
        // Clear container
        pictosContainer.removeAllViews();

        // Sushi or picto pack
        if (product.isSushi()) {
            // Sushi products show the sushi banner instead, so their icon row stays empty.
            return;
        }
        // Any exception while reading or parsing is logged and stops the loop; icons already added
        // stay in the row.
        try {
            String jsonRes = shelvesDao.getCellIconsAsJsonForID(product.getIcon_id());
            // fill bottom container with product icons
            String jsonArray = jsonRes.substring(jsonRes.indexOf("],[") + 3, jsonRes.length() - 1);
            // Icon names are the text after the first "],[" minus the last character, with quotes
            // removed and split on commas. Example: [x],["bio","made-in"] gives "bio" and
            // "made-in".
            String[] jsonArrayIcons = jsonArray.replaceAll("\"", "").split(",");
            for (String anIcon : jsonArrayIcons) {
                // Drops "saison" when the product has a pac picto.
                if ("saison".equals(anIcon) && isPacPicto) {
                    continue;
                }
                ImageView iconView = new ImageView(getContext());
                // Dashes become underscores to form the drawable name, so "made-in" looks up
                // made_in. An unknown name makes getIdentifier return 0, and
                // setBackgroundResource(0) leaves an empty view in the row.
                iconView.setBackgroundResource(getResources().getIdentifier(anIcon.replaceAll("-", "_"), "drawable", getContext().getPackageName()));
                pictosContainer.addView(iconView);
            }
        } catch (Exception e) {
            Timber.w(e, "Error filling Product's Pictos container");
        }
    }
}
