/*
 * Renders one category search result, a pair of a category and the search text that found it.
 * getView inflates the cell and keeps its text views, and setContent then fills them, so getView
 * must run first. Each bind also sets a click listener that broadcasts an intent to open the
 * category, tagged with a search provenance.
 */
package com.lanlevio.chronodrive.main.search.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.main.shelve.ShelvesActionReceiver;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Element;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.ui.Holder;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

public class CategorySearchHolder implements Holder<Pair<Category, String>> {

    private final ProvenanceManager provenanceManager;

    public View view;
    public TextView titleTxtv;
    public TextView parentTxtv;
    /**
     * Used in setContent to look up the category's parent for the second text line.
     */
    ShelvesManager shelvesManager;
    private String resultSearch;

    public CategorySearchHolder(ProvenanceManager provenanceManager, ShelvesManager shelvesManager) {
        this.provenanceManager = provenanceManager;
        this.shelvesManager = shelvesManager;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent, Pair<Category, String> model) {
        view = inflater.inflate(R.layout.cell_search_category, parent, false);
        titleTxtv = view.findViewById(R.id.cell_search_category_tv_name);
        parentTxtv = view.findViewById(R.id.cell_search_category_tv_parent_name);
        return view;
    }

    @Override
    public void setContent(final Pair<Category, String> category) {
        // Kept in a field that the click listener reads, so a reused cell's click uses the search
        // text of its latest bind.
        resultSearch = category.second;
        Element element = shelvesManager.getParent(category.first);
        // A category with no parent shows an empty parent line.
        parentTxtv.setText(element != null ? element.getName() : "");
        titleTxtv.setText(category.first.getName());

        // Each bind replaces the previous listener, so the click always refers to the category
        // currently shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path joins the search text and the category id, so "milk" and id 123 give
                // "milk/123".
                final ProvenanceManager.Provenance provenance = new ProvenanceManager.Provenance("SEARCH", String.format("%s/%s", resultSearch, category.first.getIdentifier()));
                v.getContext().sendBroadcast(ShelvesActionReceiver.openCategory(category.first, provenance));
            }
        });
    }
}
