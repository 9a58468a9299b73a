package com.dorrarex.uikit2.widget.recyclerview.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Adapter, implementing functionality for setting header and footer views.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header and footer types are negative so they stay apart from data view types; subclasses
     * must not return -1 or -2 from getDataItemViewType.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;

    @Nullable
    private View mHeaderView;

    @Nullable
    private View mFooterView;

    /**
     * A view can have only one parent, so it is detached from its previous container before being
     * added here. Calling removeAllViews on that parent also drops anything else it holds. A null
     * view leaves the holder untouched.
     */
    private void bindHeaderFooterHolder(FrameLayout itemView, @Nullable View view) {
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeAllViews();
            }

            itemView.removeAllViews();
            itemView.addView(view);
        }
    }

    /**
     * There is at most one footer and one header, so these counts are always 0 or 1.
     */
    private int getFootersCount() {
        return mFooterView == null ? 0 : 1;
    }

    private int getHeadersCount() {
        return mHeaderView == null ? 0 : 1;
    }

    private int getTypeFooter() {
        return TYPE_FOOTER;
    }

    private int getTypeHeader() {
        return TYPE_HEADER;
    }

    /**
     * Global layout is [header?][data...][footer?]. With a header, 3 items and a footer, position
     * 0 is the header, 1 to 3 are data and 4 is the footer.
     */
    private boolean isFooter(int itemPosition) {
        return itemPosition >= getHeadersCount() + getRealItemCount();
    }

    private boolean isHeader(int itemPosition) {
        return itemPosition < getHeadersCount();
    }

    /**
     * Converts global item position (which is computed by adding the count of header and footer)
     * to the data item position (which is the actual data set position).
     *
     * @param itemPosition the item position which needs conversion
     * @return the data item position for the given item position
     */
    protected int getDataItemPosition(int itemPosition) {
        // With a header present, global position 1 maps to data position 0.
        return itemPosition - getHeadersCount();
    }

    /**
     * Returns data item view type. Do not use for getting header and footer types.
     *
     * @param dataItemPosition the position of data item (not global)
     * @return the item view type
     */
    protected abstract int getDataItemViewType(int dataItemPosition);

    /**
     * Returns the footer view.
     *
     * @return the footer view or null
     */
    @Nullable
    public final View getFooterView() {
        return mFooterView;
    }

    /**
     * Returns the header view.
     *
     * @return the header view or null
     */
    @Nullable
    public final View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Returns the global item count, which includes all the header and footer views.
     *
     * @return the top level item count
     */
    @Override
    public final int getItemCount() {
        return getHeadersCount() + getFootersCount() + getRealItemCount();
    }

    @Override
    public final int getItemViewType(int itemPosition) {
        // The header is checked first, so position 0 is the header even when the data set is
        // empty.
        if (isHeader(itemPosition)) {
            return getTypeHeader();
        } else if (isFooter(itemPosition)) {
            return getTypeFooter();
        }

        int dataItemPosition = itemPosition - getHeadersCount();
        return getDataItemViewType(dataItemPosition);
    }

    /**
     * Returns the count of the data items.
     *
     * @return the size of the data set
     */
    protected abstract int getRealItemCount();

    /**
     * Called when binding item view holder. It is called for all custom view holders.
     * It is not called for header or footer.
     *
     * @param viewHolder           the item view holder
     * @param realItemPosition the data item position
     */
    protected abstract void onBindItemViewHolder(VH viewHolder, int realItemPosition);

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int itemPosition) {
        if (isHeader(itemPosition)) {
            // The cast holds because onCreateViewHolder gives header and footer holders a
            // FrameLayout item view.
            bindHeaderFooterHolder((FrameLayout) viewHolder.itemView, mHeaderView);
        } else if (isFooter(itemPosition)) {
            bindHeaderFooterHolder((FrameLayout) viewHolder.itemView, mFooterView);
        } else {
            // noinspection unchecked
            onBindItemViewHolder((VH) viewHolder, getDataItemPosition(itemPosition));
        }
    }

    /**
     * Creates the item view holder for the given view type.
     *
     * @param dataItemViewType the computed view type
     * @return the created item view holder
     */
    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int dataItemViewType);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder starts as an empty FrameLayout; the real header or footer view is attached
        // only at bind time.
        if (viewType == getTypeHeader() || viewType == getTypeFooter()) {
            return new HeaderFooterViewHolder(new FrameLayout(parent.getContext()));
        }

        return onCreateItemViewHolder(parent, viewType);
    }

    /**
     * Removes the footer view set by setFooterView method.
     */
    public final void removeFooterView() {
        // A notification is sent only if a footer existed, so a second remove notifies nothing.
        int prevFooters = getFootersCount();
        mFooterView = null;
        int currentFooters = getFootersCount();
        if (prevFooters != currentFooters) {
            // the removed footer was placed right after the headers and data items
            notifyItemRemoved(getRealItemCount() + getHeadersCount());
        }
    }

    /**
     * Removes the header view set by setHeaderView method.
     */
    public final void removeHeaderView() {
        int prevHeaders = getHeadersCount();
        mHeaderView = null;
        int currentHeaders = getHeadersCount();
        if (prevHeaders != currentHeaders) {
            notifyItemRemoved(0);
        }
    }

    /**
     * Sets the footer view. If not called - no footer will be displayed.
     * Any call to this method with different argument will override existing view.
     *
     * @param footerView the footer view
     */
    public final void setFooterView(@NonNull View footerView) {
        int prevFooters = getFootersCount();
        // This is computed before assignment and is the slot right after the data. With a header
        // and 3 items it is 4.
        int lastItemInsertedPosition = getRealItemCount() + getHeadersCount();
        mFooterView = footerView;

        // Replacing an existing footer is reported as a change in place, not an insert.
        if (prevFooters == 0) {
            notifyItemInserted(lastItemInsertedPosition);
        } else  {
            notifyItemChanged(lastItemInsertedPosition);
        }
    }

    /**
     * Sets the header view. If not called - no header will be displayed.
     * Any call to this method with different argument will override existing view.
     *
     * @param headerView the header view
     */
    public final void setHeaderView(@NonNull View headerView) {
        int prevHeaders = getHeadersCount();
        mHeaderView = headerView;

        // Replacing an existing header is reported as a change at 0, not an insert.
        if (prevHeaders == 0) {
            notifyItemInserted(0);
        } else  {
            notifyItemChanged(0);
        }
    }

    private static class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
