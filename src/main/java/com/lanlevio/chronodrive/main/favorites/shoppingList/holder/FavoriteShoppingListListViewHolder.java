package com.lanlevio.chronodrive.main.favorites.shoppingList.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.edrive.manager.lists.ShoppingList;

/**
 * Holder for one row in list mode. It has a single title line holding the list name and product
 * count, plus the overflow menu.
 */
public class FavoriteShoppingListListViewHolder extends AbstractFavoriteShoppingListHolder {

    // Use on ViewHolder pattern
    private TextView tvTitleNumber;

    // ImageView for add products and remove the list
    private ImageView ibOverflowMenu;

    public FavoriteShoppingListListViewHolder(Context context) {
        super(context);

        // Fills listsManager, which setContent reads to count products.
        DIManagerChronoDrive.getComponent().inject(this);
    }

    /**
     * Getter: return Overflow menu (from AbstractFavoriteShoppingListHolder)
     *
     * @return ImageView
     */
    @Override
    public ImageView getIvOverflowMenu() {
        // Null until getView has run; the base setContent uses it to attach the menu.
        return ibOverflowMenu;
    }

    /**
     * Getter: get the view of the shopping list
     *
     * @param layoutInflater <LayoutInflater></LayoutInflater>
     * @param view           <View></View> containers the cell
     * @param shoppingList   Content use to fill the holder
     * @return <View></View>
     */
    @Override
    public View getView(LayoutInflater layoutInflater, ViewGroup view, ShoppingList shoppingList) {
        // Call the parent implementation
        super.getView(layoutInflater, view, shoppingList);

        // Inflate list view cell
        View gridView = layoutInflater.inflate(R.layout.cell_favorite_shopping_list_list, view, false);

        // TextView of the number
        tvTitleNumber = gridView.findViewById(R.id.tv_title_number);

        // Button
        ibOverflowMenu = gridView.findViewById(R.id.iv_overflow_menu);

        return gridView;
    }

    /**
     * Display the shopping list info in the cell
     *
     * @param shoppingList Shopping list displayed in the cell
     */
    @Override
    public void setContent(ShoppingList shoppingList) {
        super.setContent(shoppingList);

        // Get the number of product
        int numberOfProducts = listsManager.getProductsNumberOfList(shoppingList);
        // The count comes from getProductsNumberOfList without loading the products. Both 0 and 1
        // take the singular string.
        String cellTitle = numberOfProducts > 1 ? context.getString(R.string.cell_list_title_many)
                : context.getString(R.string.cell_list_title_one);

        // Display the title
        tvTitleNumber.setText(String.format(cellTitle, shoppingList.getName(), numberOfProducts));
    }
}
