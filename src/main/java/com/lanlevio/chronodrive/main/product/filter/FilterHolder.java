/*
 * Builds and fills one filter cell for a HolderAdapter. getView inflates the cell and caches its
 * root, icon and name views. setContent then styles those views for a given Filter, and a click
 * reports the filter from the latest setContent call to the listener. getView must run before
 * setContent, because setContent uses the cached views.
 */
package com.lanlevio.chronodrive.main.product.filter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.main.product.filter.model.FavoriteFilter;
import com.lanlevio.chronodrive.main.product.filter.model.Filter;
import com.lanlevio.chronodrive.main.product.filter.model.PromoFilter;
import com.lanlevio.ui.Holder;

public class FilterHolder implements Holder<Filter>, View.OnClickListener {

    private final FilterClickListener listener;

    private ImageView filterIv;
    private TextView tvName;
    private View view;

    /**
     * Set only by setContent; until then it is null, so a click on the cell before any content is
     * set passes null to the listener.
     */
    private Filter currentFilter;
    private Context context;

    public interface FilterClickListener {
        void onFilterClicked(Filter filter);
    }

    public FilterHolder(Context context, FilterClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater layoutInflater, ViewGroup parent, Filter content) {
        view = layoutInflater.inflate(R.layout.cell_filter, parent, false);
        filterIv = view.findViewById(R.id.cell_filter_iv);
        tvName = view.findViewById(R.id.cell_filter_tv_name);
        view.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        listener.onFilterClicked(currentFilter);
    }

    @Override
    public void setContent(Filter filter) {
        currentFilter = filter;

        tvName.setText(filter.getName());
        // The background depends only on activation and is set the same way for every filter kind.
        view.setBackgroundResource(filter.isActivated() ? R.drawable.filter_background : R.drawable.tab_indicator_ab_chronodrive);
        // Favorite is tested before promo. Both branches use the INTBLCN font with a fixed colour
        // and show their own icon.
        if (filter instanceof FavoriteFilter) {
            // The font is loaded from assets on every setContent call; it is not cached between
            // calls.
            Typeface tfb = Typeface.createFromAsset(context.getAssets(), "fonts/INTBLCN.ttf");
            tvName.setTypeface(tfb);
            tvName.setTextColor(tvName.getResources().getColor(R.color.orange_favoris));

            filterIv.setImageResource(R.drawable.bt_favoris_on);
            filterIv.setVisibility(View.VISIBLE);
        } else if (filter instanceof PromoFilter) {
            Typeface tfb = Typeface.createFromAsset(context.getAssets(), "fonts/INTBLCN.ttf");
            tvName.setTypeface(tfb);
            tvName.setTextColor(tvName.getResources().getColor(R.color.red));

            filterIv.setImageResource(R.drawable.img_promo);
            filterIv.setVisibility(View.VISIBLE);
        } else {
            Typeface tfb = Typeface.createFromAsset(context.getAssets(), "fonts/INTLTCN.ttf");
            tvName.setTypeface(tfb);
            // Only plain filters change text colour with activation: green when active, dark gray
            // otherwise.
            tvName.setTextColor(filter.isActivated() ? tvName.getResources().getColor(R.color.green)
                    : tvName.getResources().getColor(R.color.gray_dark));

            // Every branch sets the icon's visibility explicitly, so the icon never carries over
            // from a filter this holder showed earlier.
            filterIv.setVisibility(View.GONE);
        }
    }
}
