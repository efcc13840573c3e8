package com.lanlevio.chronodrive.main.favorites.shoppingList.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.lists.ShoppingList;
import com.lanlevio.edrive.manager.shelves.Product;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Holder used to display favorite shopping list in grid view (in <AbsListView>)
 */
public class FavoriteShoppingListGridViewHolder extends AbstractFavoriteShoppingListHolder {

    // Broadcast send when a shopping list should be deleted
    public final static String BROADCAST_DELETE_SHOPPING_LIST = "BROADCAST_DELETE_SHOPPING_LIST";

    // Extra key used to pass the shopping list in the intent
    public final static String EXTRA_SHOPPING_LIST = "EXTRA_SHOPPING_LIST";

    // ImageViews who can contains products' images
    private ImageView iv1, iv2, iv3, iv4;

    // ImageView for add products and remove the list
    private ImageView ivOverflowMenu;

    // Displays list's name and products' number
    private TextView tvTitle, tvNumberProducts;

    // ____________________
    // DI

    @Inject
    Picasso picasso;

    @Inject
    Config config;

    public FavoriteShoppingListGridViewHolder(Context context) {
        super(context);

        // Must run before setContent, which reads listsManager, picasso and config; they stay null
        // until this call.
        DIManagerChronoDrive.getComponent().inject(this);
    }

    /**
     * Getter: return Overflow menu (from AbstractFavoriteShoppingListHolder)
     *
     * @return ImageView
     */
    @Override
    public ImageView getIvOverflowMenu() {
        return ivOverflowMenu;
    }

    /**
     * Get a view
     *
     * @param layoutInflater Inflater to inflate the view used
     * @param view           View into the inflater must be inflate (generally, cell container <android.view.ViewGroup>)
     * @param shoppingList   Content use to fill the holder
     * @return View
     */
    @Override
    public View getView(LayoutInflater layoutInflater, ViewGroup view, ShoppingList shoppingList) {
        // Call the parent implementation
        super.getView(layoutInflater, view, shoppingList);

        // Inflate grid view
        View gridView = layoutInflater.inflate(R.layout.cell_favorite_shopping_list_grid, view, false);

        // ImageViews with products' images
        iv1 = gridView.findViewById(R.id.iv_1);
        iv2 = gridView.findViewById(R.id.iv_2);
        iv3 = gridView.findViewById(R.id.iv_3);
        iv4 = gridView.findViewById(R.id.iv_4);

        // TextViews
        tvTitle = gridView.findViewById(R.id.tv_favorite_product_title);
        tvNumberProducts = gridView.findViewById(R.id.tv_favorite_product_number_products);

        // Overflow imageView
        ivOverflowMenu = gridView.findViewById(R.id.iv_overflow_menu);

        // The cell is inflated without attaching it to the parent; the caller adds it.
        return gridView;
    }

    /**
     * Setter: fill the holder with the content
     *
     * @param shoppingList Content use to fill the holder
     */
    @Override
    public void setContent(final ShoppingList shoppingList) {
        super.setContent(shoppingList);

        // ____________________
        // Images

        // Init imageViews images
        iv1.setImageDrawable(context.getResources().getDrawable(R.drawable.img_no_photo));
        // All four slots are reset to the placeholder first. A slot with no product then shows the
        // placeholder whatever it showed before.
        iv2.setImageDrawable(context.getResources().getDrawable(R.drawable.img_no_photo));
        iv3.setImageDrawable(context.getResources().getDrawable(R.drawable.img_no_photo));
        iv4.setImageDrawable(context.getResources().getDrawable(R.drawable.img_no_photo));

        // Get the products
        List<Product> products = new ArrayList<>(listsManager.getProductsOfList(shoppingList));

        // Array with the images ID
        final List<String> productImagesID = Arrays.asList("", "", "", "");

        // The length of the array is the lowest length between products or 4
        int lengthArray = products.size() > 4 ? 4 : products.size();
        // Only the first four products get an image. For example, 7 products fill all four slots,
        // while 2 products fill slots 1 and 2 and leave 3 and 4 as empty strings.
        for (int i = 0; i < lengthArray; i++) {
            // Add the product's image's id in the list
            productImagesID.set(i, String.format("%s%s", config.getIMAGE_PRODUCT(), products.get(i).getIdentifier()));
        }

        // Set products' images
        if (!productImagesID.get(0).equals("")) {
            // Empty entries are skipped so Picasso is never asked to load them. Those slots keep
            // the placeholder.
            picasso.load(productImagesID.get(0)).centerCrop().fit().into(iv1);
        }
        if (!productImagesID.get(1).equals("")) {
            picasso.load(productImagesID.get(1)).centerCrop().fit().into(iv2);
        }
        if (!productImagesID.get(2).equals("")) {
            picasso.load(productImagesID.get(2)).centerCrop().fit().into(iv3);
        }
        if (!productImagesID.get(3).equals("")) {
            picasso.load(productImagesID.get(3)).centerCrop().fit().into(iv4);
        }

        // ____________________
        // TextViews

        // Name of the list
        tvTitle.setText(shoppingList.getName());

        // Number of products
        String textOfNumberProducts = products.size() > 1 ?
                context.getString(R.string.favorites_shopping_list_cell_number_product_plural)
                : context.getString(R.string.favorites_shopping_list_cell_number_product_singular);

        // The plural text is used only above one product, so 0 and 1 both take the singular
        // string. The count is passed as text, for example "3".
        tvNumberProducts.setText(String.format(textOfNumberProducts, String.valueOf(products.size())));
    }
}
