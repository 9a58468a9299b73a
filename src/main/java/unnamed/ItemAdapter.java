/*
 * Base RecyclerView adapter for a list of data rows shown through HeaderFooterAdapter. Subclasses
 * only inflate a BindableViewHolder, and binding hands each holder its item through setData. Each
 * click on a row reports the holder's item and its converted data position to the listener, if one
 * is set. setItems replaces the whole list and refreshes every row.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemAdapter<Item, VH extends BindableViewHolder<Item>> extends HeaderFooterAdapter<VH> {

    private final ArrayList<Item> items = new ArrayList<>();
    private OnItemClickListener<Item> listener;

    /**
     * Create item's {@link BindableViewHolder}
     *
     * @param parent   parent  {@link ViewGroup}
     * @param viewType see {@link RecyclerView.Adapter#getItemViewType(int)}
     * @return item's {@link BindableViewHolder}
     */
    @Override
    protected VH createDataViewHolder(final ViewGroup parent, final int viewType) {
        final VH holder = inflateViewHolder(LayoutInflater.from(parent.getContext()), parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Clicks while the position is NO_POSITION, such as during a pending layout or
                // after the row's removal, are ignored. Any other position is passed through
                // toDataPosition before it is reported.
                final int headerRelativePosition = holder.getAdapterPosition();
                if (headerRelativePosition == RecyclerView.NO_POSITION) {
                    return;
                }
                final int realPosition = toDataPosition(headerRelativePosition);
                // The item reported is the one bound to the holder, not a fresh list lookup, so it
                // matches what the row shows. A null result drops the click.
                final Item data = holder.getData();
                if (data != null) {
                    notifyItemClicked(data, realPosition);
                }
            }
        });
        return holder;
    }

    private void notifyItemClicked(final Item data, final int position) {
        // The field is read once into a local, so the null check and the call always use the same
        // listener.
        final OnItemClickListener<Item> listener = this.listener;
        if (listener != null) {
            listener.onItemClick(data, position);
        }
    }

    /**
     * Passing null removes the listener, and later clicks then go nowhere.
     */
    public void setOnItemClickListener(final OnItemClickListener<Item> listener) {
        this.listener = listener;
    }

    /**
     * Items are copied into the adapter's own list, so later edits to the caller's list don't show
     * until setItems runs again; a null list makes addAll throw NullPointerException.
     */
    public void setItems(final List<Item> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    protected int getDataViewType(final int position) {
        // Every data row uses view type 1, so createDataViewHolder never looks at viewType.
        return 1;
    }

    @Override
    protected int getDataCount() {
        return items.size();
    }

    @Override
    protected void bindDataViewHolder(final VH holder, final int position) {
        final Item item = items.get(position);
        // A null element in the list fails here, at bind time, rather than when setItems accepts
        // it.
        if (item == null) {
            //It should never happen!
            throw new IllegalStateException("Nullable item is not valid in data!!!");
        } else {
            holder.setData(item);
        }
    }

    protected abstract VH inflateViewHolder(LayoutInflater inflater, ViewGroup parent);

    public interface OnItemClickListener<Item> {
        void onItemClick(Item item, int position);
    }

}
