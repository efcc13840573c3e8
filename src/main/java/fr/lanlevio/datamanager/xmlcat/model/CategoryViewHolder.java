/*
 * Binds one category cell in a RecyclerView row: an image, a name, and a click that forwards the
 * category to a BandeauCategoryListener. The constructor looks up both views once, and bindView
 * fills them each time the row is bound.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.edrive.manager.shelves.Category;
import com.squareup.picasso.Picasso;

import com.lanlevio.chronodrive.R;
import fr.lanlevio.datamanager.manager.image.ImageUrlManager;

public class CategoryViewHolder extends RecyclerView.ViewHolder {

    private BandeauCategoryListener bandeauCategoryListener;
    private Context context;
    private ImageView categoryImageView;
    private TextView nameTextView;

    public CategoryViewHolder(View view, BandeauCategoryListener bandeauCategoryListener) {
        super(view);
        context = view.getContext();
        this.bandeauCategoryListener = bandeauCategoryListener;

        nameTextView = view.findViewById(R.id.cell_category_tv_name);
        categoryImageView = view.findViewById(R.id.cell_category_iv_img);
    }

    /**
     * Three fixed identifiers get a bundled drawable and a name from string resources, and that
     * name is written into the Category with setName, so the passed object is changed. Any other
     * identifier loads a server image. The identifier must be non-null, because equals is called
     * on it.
     */
    public void bindView(final Category category, Picasso picasso, ImageUrlManager imageUrlManager) {

        if (category.getIdentifier().equals("0P")) {
            picasso.load(R.drawable.img_promo).into(categoryImageView);
            category.setName(context.getResources().getString(R.string.xmlcat_banniere_category_promo));

        } else if (category.getIdentifier().equals("0F")) {
            picasso.load(R.drawable.img_favoris).into(categoryImageView);
            category.setName(context.getResources().getString(R.string.xmlcat_banniere_category_favoris));

        } else if (category.getIdentifier().equals("0N")) {
            picasso.load(R.drawable.img_nouveautes).into(categoryImageView);
            category.setName(context.getResources().getString(R.string.xmlcat_banniere_category_new_product));

        } else {
            // Asks for an image sized to the image view's width as set in its layout params.
            picasso.load(imageUrlManager.getImageForCategory(category, categoryImageView.getLayoutParams().width)).into(categoryImageView);
        }

        nameTextView.setText(category.getName());

        // Each bind replaces the previous listener, so a recycled row reports the category bound
        // last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bandeauCategoryListener.onClickShelve(category);
            }
        });
    }
}
