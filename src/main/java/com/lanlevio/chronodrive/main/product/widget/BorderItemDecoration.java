/*
 * Spaces RecyclerView items. Every item gets a bottom gap of twice the border size, and items the
 * Interceptor accepts also get a border-sized gap on the left and right.
 */
package com.lanlevio.chronodrive.main.product.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.chronodrive.globals.utils.ScreenUtils;

public class BorderItemDecoration extends RecyclerView.ItemDecoration {

    public interface Interceptor {
        boolean hasSideBorders(int itemPosition);
    }

    private final Interceptor interceptor;
    private final int borderSizePixels;

    public BorderItemDecoration(@NonNull Context context, float dpBorderSize, @NonNull Interceptor interceptor) {
        // The dp size is converted to pixels once, here, so the offsets are not recomputed later.
        this.borderSizePixels = ScreenUtils.dpToPx(context, dpBorderSize);
        this.interceptor = interceptor;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For a view being removed this can be RecyclerView.NO_POSITION (-1), and the interceptor
        // receives that value unchanged.
        int position = parent.getChildAdapterPosition(view);

        if (interceptor.hasSideBorders(position)) {
            // For example, with borderSizePixels of 8 this gives left 8, top 0, right 8 and bottom
            // 16.
            outRect.set(borderSizePixels, 0, borderSizePixels, borderSizePixels * 2);
        } else {
            outRect.set(0, 0, 0, borderSizePixels * 2);
        }
    }

}
