/*
 * RecyclerView adapter that shows a list of Category items, one cell_category view per item. Its
 * Picasso and ImageUrlManager fields are filled from the data manager's Dagger component inside
 * the constructor. Each bind passes those two fields, together with the category, to a
 * CategoryViewHolder. The listener given to the adapter is handed to every holder, and
 * setCategoryLevel replaces the whole list and redraws it.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.edrive.manager.shelves.Category;
import com.squareup.picasso.Picasso;

import com.lanlevio.chronodrive.R;
import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.image.ImageUrlManager;

import java.util.ArrayList;

import javax.inject.Inject;

public class BandeauCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Inject
    Picasso picasso;

    @Inject
    ImageUrlManager imageUrlManager;

    /**
     * The list is kept by reference, not copied. Changes made to it from outside appear only after
     * a notify call, and a null list makes getItemCount throw.
     */
    private ArrayList<Category> mCategoryLevel;
    private BandeauCategoryListener bandeauCategoryListener;

    public BandeauCategoryAdapter(ArrayList<Category> categoryLevel, BandeauCategoryListener bandeauCategoryListener) {
        // Injection runs before anything else so that picasso and imageUrlManager are set before
        // any bind can use them.
        DIManagerDataManager.getComponent().inject(this);
        mCategoryLevel = categoryLevel;
        this.bandeauCategoryListener = bandeauCategoryListener;
    }

    public Category getItem(int position) {
        return mCategoryLevel.get(position);
    }

    @Override
    public int getItemCount() {
        return mCategoryLevel.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        // The cast always succeeds because onCreateViewHolder builds a CategoryViewHolder whatever
        // the view type.
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        categoryViewHolder.bindView(mCategoryLevel.get(i), picasso, imageUrlManager);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_category, viewGroup, false), bandeauCategoryListener);
    }

    /**
     * notifyDataSetChanged rebinds every visible cell, since no per-item difference is computed.
     */
    public void setCategoryLevel(ArrayList<Category> mCategoryLevel) {
        this.mCategoryLevel = mCategoryLevel;
        notifyDataSetChanged();
    }
}
