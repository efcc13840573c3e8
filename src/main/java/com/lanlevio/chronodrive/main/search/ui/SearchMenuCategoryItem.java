/*
 * Shows one category as a text row of its name and product count, and remembers the bus and
 * category handed to setData. A tap posts an OnCategoryItemSelected that carries that category.
 * The count is read once, in setData, so a later change needs another setData call.
 */
package com.lanlevio.chronodrive.main.search.ui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.R;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

/**
 * A shelf found by the search, in the tablet search menu: its name and product count; tagged with
 * its category; posts OnCategoryItemSelected on the bus when tapped.
 */
public class SearchMenuCategoryItem extends AppCompatTextView implements View.OnClickListener {

	private IkoBus bus;
	private Category category;

	public SearchMenuCategoryItem(Context context) {
		super(context);
		// Until setData runs, the bus is null and taps do nothing.
		setOnClickListener(this);
	}

	public void setData(IkoBus bus, ShelvesManager shelvesManager, Category category) {
		this.bus = bus;
		this.category = category;
		// Tagging the view with its category lets a parent find this row by category.
		setTag(category);
		setText(getContext().getString(R.string.search_menu_category_item, category.getName(),
				shelvesManager.getProductQuantityForCategoryId(category)));
	}

	public void setItemSelected(boolean selected) {
		setSelected(selected);
		// Both the selected state and the background change together, so callers only need this
		// one method.
		setBackgroundResource(selected ? R.color.search_menu_item_selected : android.R.color.transparent);
	}

	@Override
	public void onClick(View v) {
		if (bus != null) {
			bus.post(new OnCategoryItemSelected(category));
		}
	}

	public static class OnCategoryItemSelected {
		private final Category category;

		public OnCategoryItemSelected(Category category) {
			this.category = category;
		}

		public Category getCategory() {
			return category;
		}
	}
}
