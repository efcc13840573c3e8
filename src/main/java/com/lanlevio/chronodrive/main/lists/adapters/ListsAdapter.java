/*
 * Lists the shopping lists in the two-line platform row layout: the first line shows the list
 * name, and the second shows the product count as a plural string. The count comes from
 * ListsManager, which is asked again each time a row is bound.
 */
package com.lanlevio.chronodrive.main.lists.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.lists.ShoppingList;

import java.util.List;

/**
 * The shopping lists offered by the "add to a list" dialog: each list's name and its number of
 * products.
 */
public class ListsAdapter extends ArrayAdapter<ShoppingList> {

    private final ListsManager listsManager;

    public ListsAdapter(Context context, ListsManager listsManager, List<ShoppingList> lists) {
        // The text1 id given to the superclass is not what fills the rows, because getView below
        // binds both lines itself.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, lists);
        this.listsManager = listsManager;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        ShoppingList list = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(list.getName());
        // The count is passed twice to getQuantityString: the first picks the plural form, for
        // example "one" for 1, and the second fills the number into the text.
        int count = listsManager.getProductsNumberOfList(list);
        ((TextView) view.findViewById(android.R.id.text2)).setText(
                getContext().getResources().getQuantityString(R.plurals.lists_product_count, count, count));
        return view;
    }
}
