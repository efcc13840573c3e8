/*
 * Feeds ShelveRecipe items to a grid, creating one ShelveRecipeGridHolder per new cell, keeping it
 * in the view's tag and rebinding it when the cell is reused.
 */
package com.lanlevio.chronodrive.main.recipes.shelve.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lanlevio.edrive.manager.recipes.model.ShelveRecipe;
import com.lanlevio.viewholder.holder.Holder;

import java.util.List;

public class ShelveRecipeAdapter extends ArrayAdapter<ShelveRecipe> {
    public ShelveRecipeAdapter(Context context, List<ShelveRecipe> shelveRecipeList) {
        // Resource id 0 is passed because getView below builds every cell itself.
        super(context, 0, shelveRecipeList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        Holder holder;
        if(convertView == null) {
            holder = new ShelveRecipeGridHolder(parent.getContext());
            view = holder.create(position, parent);
            view.setTag(holder);
        } else {
            view = convertView;
            // Recycled views only come from the branch above, so their tag holds a Holder.
            holder = (Holder)view.getTag();
        }

        holder.bind(getItem(position), position, parent);
        return view;
    }
}
