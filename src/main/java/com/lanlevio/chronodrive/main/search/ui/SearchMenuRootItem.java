package com.lanlevio.chronodrive.main.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.R;

/**
 * A root entry of the tablet search menu (products, recipes, shelves): shows its title, is
 * highlighted while selected, and posts OnRootItemSelected with its id on the bus when tapped.
 */
public class SearchMenuRootItem extends AppCompatTextView implements View.OnClickListener {

	private IkoBus bus;

	public SearchMenuRootItem(Context context) {
		this(context, null);
	}

	public SearchMenuRootItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setBus(IkoBus bus) {
		this.bus = bus;
	}

	public void setTitle(String title) {
		setText(title);
	}

	public void setItemSelected(boolean selected) {
		setSelected(selected);
		setBackgroundResource(selected ? R.color.search_menu_item_selected : android.R.color.transparent);
	}

	/**
	 * Shows or hides the arrow telling that the entry opens sub-entries.
	 */
	public void setDrawableShown(boolean shown) {
		setCompoundDrawablesWithIntrinsicBounds(0, 0, shown ? android.R.drawable.arrow_down_float : 0, 0);
	}

	@Override
	public void onClick(View v) {
		if (bus != null) {
			bus.post(new OnRootItemSelected(getId()));
		}
	}

	public static class OnRootItemSelected {
		private final int searchMenuRootItemId;

		public OnRootItemSelected(int searchMenuRootItemId) {
			this.searchMenuRootItemId = searchMenuRootItemId;
		}

		public int getSearchMenuRootItemId() {
			return searchMenuRootItemId;
		}
	}
}
