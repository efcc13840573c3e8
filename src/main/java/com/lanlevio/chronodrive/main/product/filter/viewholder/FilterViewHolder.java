/*
 * Binds one filter row in a RecyclerView list. It shows the filter name and checked state,
 * forwards taps to the FilterListListener given at construction, and picks an optional icon and a
 * text colour from the lower-cased filter name. The views are looked up in the constructor, so
 * bindView works only on a constructed holder. Each bind resets the click target, icon visibility
 * and colour because holders are recycled between rows.
 */
package com.lanlevio.chronodrive.main.product.filter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.main.product.filter.listener.FilterListListener;
import com.lanlevio.chronodrive.main.product.filter.model.Filter;

public class FilterViewHolder extends RecyclerView.ViewHolder {

	@BindView(R.id.cell_filter_list_tv)
	TextView name;
	@BindView(R.id.cell_filter_list_cb)
	CheckBox check;
	@BindView(R.id.cell_filter_list_iv)
	ImageView picture;

	/**
	 * Receives every tap on this row; it is set once in the constructor and kept for all later
	 * binds.
	 */
	private FilterListListener filterListListener;

	public FilterViewHolder(View itemView, FilterListListener filterListListener) {
		super(itemView);
		ButterKnife.bind(this,itemView);
		this.filterListListener=filterListListener;

	}

	public void bindView(final Filter filter) {
		name.setText(filter.getName());
		check.setChecked(filter.isActivated());
		// The click listener is replaced on every bind, so a recycled holder reports the filter it
		// now shows. getAdapterPosition is read at tap time, so it reflects any moves made since
		// binding.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				filterListListener.onFilterClicked(FilterViewHolder.this.getAdapterPosition(),filter);
			}
		});
		// -1 means no icon, and white is the default colour; a name outside the switch keeps both.
		// Example: "Promos" lowercases to "promos", which gives the promo picture and red text,
		// and "Mes achats" gives its own picture and yellow text.
		int idDrawable = -1;
        int color = R.color.white;
		// The match is exact after lower-casing, so accents, spaces and apostrophes must be the
		// same as in each case label.
		switch (filter.getName().toLowerCase()){
            case "promos":
                idDrawable = R.drawable.picto_promo;
                color = R.color.red;
                break;
            case "nouveautes":
                idDrawable = R.drawable.picto_nouveautes;
                break;
            case "c'est de saison":
                idDrawable = R.drawable.picto_saison;
	            break;
			case "sans gluten":
				idDrawable = R.drawable.picto_ssgluten;
				break;
            case "ecolo":
                idDrawable = R.drawable.picto_ecolo;
	            break;
            case "bio":
                idDrawable = R.drawable.picto_bio;
	            break;
            case "produits auchan":
                idDrawable = R.drawable.picto_auchan;
	            break;
            case "coup de coeur":
                idDrawable = R.drawable.picto_coupcoeur;
			    break;
            case "olé":
                idDrawable = R.drawable.picto_ole;
	            break;
            case "déjà frais":
                idDrawable = R.drawable.picto_frais;
	            break;
            case "la sélection du caviste":
                idDrawable = R.drawable.picto_caviste;
			    break;
			case "mes achats":
				idDrawable = R.drawable.picto_mesachats;
				color = R.color.yellow_fav;
		}
        // Setting GONE when there is no icon stops a recycled row from showing the previous
        // filter's picture.
        if(idDrawable!= -1){
            picture.setVisibility(View.VISIBLE);
            picture.setImageResource(idDrawable);
        } else
            picture.setVisibility(View.GONE);
        // The colour resource chosen above is resolved on every bind, so a row that showed red or
        // yellow text goes back to white.
        name.setTextColor(itemView.getResources().getColor(color));

    }
}
