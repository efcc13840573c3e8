/*
 * Stand-in for StickyHeaderGrid (com.codewaves.stickyheadergrid, not served): a RecyclerView adapter
 * over sections, each shown as one header row followed by its items. Subclasses give the section
 * and item counts, view types and holders; this class maps flat adapter positions to
 * (section, item) and back.
 */
package com.codewaves.stickyheadergrid;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StickyHeaderGridAdapter extends RecyclerView.Adapter<StickyHeaderGridAdapter.ViewHolder> {
    /** View types of headers are kept apart from item types with this bit. */
    private static final int HEADER_TYPE_FLAG = 1 << 30;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public boolean isHeader() {
            return false;
        }
    }

    public static class HeaderViewHolder extends ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public boolean isHeader() {
            return true;
        }
    }

    public static class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** First flat position of each section (its header), and the total count. */
    private int[] sectionStarts = new int[0];
    private int totalCount = -1;

    public abstract int getSectionCount();

    public abstract int getSectionItemCount(int section);

    public int getSectionHeaderViewType(int section) {
        return 0;
    }

    public int getSectionItemViewType(int section, int offset) {
        return 0;
    }

    public abstract HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType);

    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType);

    public abstract void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int section);

    public abstract void onBindItemViewHolder(ItemViewHolder viewHolder, int section, int offset);

    /** Recounts the sections after the data changed, then redraws everything. */
    public void notifyAllSectionsDataSetChanged() {
        totalCount = -1;
        notifyDataSetChanged();
    }

    private void ensureLayout() {
        if (totalCount >= 0) {
            return;
        }
        int count = getSectionCount();
        sectionStarts = new int[count];
        int position = 0;
        for (int s = 0; s < count; s++) {
            sectionStarts[s] = position;
            position += 1 + getSectionItemCount(s);
        }
        totalCount = position;
    }

    /** The section the flat position belongs to, or -1 outside the data. */
    public int getAdapterPositionSection(int position) {
        ensureLayout();
        if (position < 0 || position >= totalCount) {
            return -1;
        }
        int low = 0;
        int high = sectionStarts.length - 1;
        while (low < high) {
            int mid = (low + high + 1) / 2;
            if (sectionStarts[mid] <= position) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        return low;
    }

    /** The item index of the flat position inside its section; -1 for a header. */
    public int getItemSectionOffset(int section, int position) {
        ensureLayout();
        return position - sectionStarts[section] - 1;
    }

    public int getSectionHeaderPosition(int section) {
        ensureLayout();
        return sectionStarts[section];
    }

    @Override
    public int getItemCount() {
        ensureLayout();
        return totalCount;
    }

    @Override
    public int getItemViewType(int position) {
        int section = getAdapterPositionSection(position);
        int offset = getItemSectionOffset(section, position);
        return offset < 0 ? (getSectionHeaderViewType(section) | HEADER_TYPE_FLAG) : getSectionItemViewType(section, offset);
    }

    /**
     * The view type of the row at an adapter position as the section methods give it (header or
     * item type), without the flag that tells headers apart.
     */
    public int getItemViewInternalType(int position) {
        return getItemViewType(position) & ~HEADER_TYPE_FLAG;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if ((viewType & HEADER_TYPE_FLAG) != 0) {
            return onCreateHeaderViewHolder(parent, viewType & ~HEADER_TYPE_FLAG);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int section = getAdapterPositionSection(position);
        int offset = getItemSectionOffset(section, position);
        if (offset < 0) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, section);
        } else {
            onBindItemViewHolder((ItemViewHolder) holder, section, offset);
        }
    }
}
