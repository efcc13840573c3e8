/*
 * Stand-in for StickyHeaderGrid (com.codewaves.stickyheadergrid, not served): lays out a
 * StickyHeaderGridAdapter as a grid of spanCount columns in which every section header takes a
 * whole row and items take the span their SpanSizeLookup gives; the header of the section at the
 * top stays drawn over the list while its items scroll under it.
 */
package com.codewaves.stickyheadergrid;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Built on GridLayoutManager, whereas the library's class is its own RecyclerView.LayoutManager.
 * Here the sticky header is only painted over the list by an item decoration, not laid out as a
 * child view, so the painted copy receives no touches, while the real header row beneath it keeps
 * scrolling as an ordinary item.
 */
public class StickyHeaderGridLayoutManager extends GridLayoutManager {

    /** Span of an item of a section; 1 unless overridden. */
    public static class SpanSizeLookup {
        public int getSpanSize(int section, int offset) {
            return 1;
        }
    }

    private final int spanCount;
    private SpanSizeLookup spanSizeLookup = new SpanSizeLookup();
    private StickyHeaderGridAdapter adapter;
    private final StickyHeaderDecoration stickyHeader = new StickyHeaderDecoration();

    public StickyHeaderGridLayoutManager(int spanCount) {
        super(null, spanCount);
        this.spanCount = spanCount;
        super.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter == null) {
                    return 1;
                }
                int section = adapter.getAdapterPositionSection(position);
                if (section < 0) {
                    return 1;
                }
                int offset = adapter.getItemSectionOffset(section, position);
                return offset < 0 ? StickyHeaderGridLayoutManager.this.spanCount
                        : Math.min(StickyHeaderGridLayoutManager.this.spanCount, spanSizeLookup.getSpanSize(section, offset));
            }
        });
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        spanSizeLookup = lookup;
        requestLayout();
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        adapter = newAdapter instanceof StickyHeaderGridAdapter ? (StickyHeaderGridAdapter) newAdapter : null;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (view.getAdapter() instanceof StickyHeaderGridAdapter) {
            adapter = (StickyHeaderGridAdapter) view.getAdapter();
        }
        view.removeItemDecoration(stickyHeader);
        view.addItemDecoration(stickyHeader);
    }

    /**
     * The adapter position of the first visible item (headers are skipped): the first one shown
     * entirely when completelyVisible, else the first one shown at all; NO_POSITION when none.
     */
    public int getFirstVisibleItemPosition(boolean completelyVisible) {
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getPosition(child);
            if (adapter != null) {
                int section = adapter.getAdapterPositionSection(position);
                if (section < 0 || adapter.getItemSectionOffset(section, position) < 0) {
                    continue;
                }
            }
            int childTop = getDecoratedTop(child);
            int childBottom = getDecoratedBottom(child);
            boolean visible = completelyVisible ? childTop >= top && childBottom <= bottom : childBottom > top && childTop < bottom;
            if (visible) {
                return position;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /** Draws the header of the section at the top over the list, pushed up by the next header. */
    private class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
        private StickyHeaderGridAdapter.HeaderViewHolder holder;
        private int holderType = -1;

        @Override
        public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (adapter == null || parent.getChildCount() == 0) {
                return;
            }
            View first = parent.getChildAt(0);
            int position = parent.getChildAdapterPosition(first);
            int section = adapter.getAdapterPositionSection(position);
            if (section < 0) {
                return;
            }
            int type = adapter.getItemViewType(adapter.getSectionHeaderPosition(section));
            if (holder == null || holderType != type) {
                holder = (StickyHeaderGridAdapter.HeaderViewHolder) adapter.onCreateViewHolder(parent, type);
                holderType = type;
            }
            adapter.onBindHeaderViewHolder(holder, section);
            View header = holder.itemView;
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
            ViewGroup.LayoutParams params = header.getLayoutParams();
            int heightSpec = params != null && params.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(widthSpec, heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

            int offset = 0;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int childPosition = parent.getChildAdapterPosition(child);
                int childSection = adapter.getAdapterPositionSection(childPosition);
                if (childSection > section && adapter.getItemSectionOffset(childSection, childPosition) < 0) {
                    offset = Math.min(0, child.getTop() - header.getMeasuredHeight());
                    break;
                }
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
            header.draw(canvas);
            canvas.restore();
        }
    }
}
