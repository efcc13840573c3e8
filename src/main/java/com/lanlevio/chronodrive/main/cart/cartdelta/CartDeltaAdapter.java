/*
 * Adapter that shows cart deltas in a list or grid, one HolderCartDelta per row view. New rows get
 * a holder that builds the view and is stored as its tag, and recycled rows reuse that tag's
 * holder. Every holder created is remembered so onDestroyView can release them all.
 */
package com.lanlevio.chronodrive.main.cart.cartdelta;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.lanlevio.edrive.manager.cart.CartDelta;

import java.util.ArrayList;
import java.util.List;

public class CartDeltaAdapter extends ArrayAdapter<CartDelta> {

    private final FragmentManager mFragmentManager;
    private final Object mPicassoTag;
    private List<HolderCartDelta> mHolderList = new ArrayList<>();

    public CartDeltaAdapter(Context context, FragmentManager fragmentManager, List<CartDelta> list, @Nullable Object picassoTag) {
        // Resource 0 is passed because getView inflates each row itself through the holder.
        super(context, 0, list);
        this.mFragmentManager = fragmentManager;
        this.mPicassoTag = picassoTag;
    }

    @Override
    public View getView(int position, @Nullable View convertView, ViewGroup parent) {
        HolderCartDelta holderCartDelta;
        if (convertView == null) {
            holderCartDelta = new HolderCartDelta(mFragmentManager, mPicassoTag);
            // Tracked so onDestroyView reaches every holder, including ones whose rows have since
            // been recycled.
            mHolderList.add(holderCartDelta);
            convertView = holderCartDelta.create(position, parent);
            convertView.setTag(holderCartDelta);
        } else {
            holderCartDelta = (HolderCartDelta) convertView.getTag();
        }

        // Binding runs on both paths, so a recycled row always shows the item at its new position.
        holderCartDelta.bind(getItem(position), position, parent);
        return convertView;
    }

    /**
     * The holder list is never cleared, so calling this twice calls onDestroy twice on each
     * holder.
     */
    public void onDestroyView() {
        for (HolderCartDelta holderCartDelta : mHolderList) {
            holderCartDelta.onDestroy();
        }
    }
}
