package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/** Base class for all RecyclerView Adapter that are using header and footer */
public abstract class HeaderFooterAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Header and footer use negative types, so getDataViewType must never return -1 or -2. Such a
   * value would be treated as a header or footer.
   */
  private static final int VIEW_TYPE_HEADER = -1;
  private static final int VIEW_TYPE_FOOTER = -2;

  private View headerView;
  private View footerView;

  /**
   * Gets number of data elements represented via this adapter.
   *
   * @return The number of data elements represented via this adapter.
   */
  protected abstract int getDataCount();

  /**
   * Defines type of view in view holder.
   *
   * @param position The position of data element.
   * @return The type of view.
   */
  protected abstract int getDataViewType(int position);

  /**
   * Creates ViewHolder that represents the data in the specified position.
   *
   * @param parent The container for the view.
   * @param viewType The type of view.
   * @return the view holder that represents the data in the specified position.
   */
  protected abstract VH createDataViewHolder(ViewGroup parent, int viewType);

  /**
   * Calls to bind item.
   *
   * @param holder The view holder of specified position.
   * @param position The position of data element.
   */
  protected abstract void bindDataViewHolder(VH holder, int position);

  /**
   * Header and footer counts are always 0 or 1, since each slot holds at most one view.
   */
  private int getFooterCount() {
    return footerView == null ? 0 : 1;
  }

  private int getHeaderCount() {
    return headerView == null ? 0 : 1;
  }

  private boolean isHeaderPosition(int position) {
    return position < getHeaderCount();
  }

  private boolean isFooterPosition(int position) {
    // This is only meaningful after the header check. Any position at or past header plus data
    // counts as footer.
    return position >= getHeaderCount() + getDataCount();
  }

  private int getFooterViewType() {
    return VIEW_TYPE_FOOTER;
  }

  private int getHeaderViewType() {
    return VIEW_TYPE_HEADER;
  }

  /**
   * With a header present, adapter position 3 maps to data position 2. Without a header, positions
   * are unchanged.
   */
  protected int toDataPosition(int position) {
    return position - getHeaderCount();
  }

  /**
   * A view can have only one parent, so it is detached from its previous frame before being added.
   * Otherwise addView throws IllegalStateException. A null view leaves the frame as it is.
   */
  private void attachView(FrameLayout framelayout, View view) {
    if (view != null) {
      final ViewParent parent = view.getParent();
      if (parent != null) {
        ((ViewGroup) parent).removeAllViews();
      }
      framelayout.removeAllViews();
      framelayout.addView(view);
    }
  }

  /** Removes footer from adapter. */
  public final void removeFooter() {
    // The old count is read before clearing, so the notification only happens when a footer
    // actually existed.
    final int oldFooterCount = getFooterCount();
    footerView = null;
    if (oldFooterCount != 0) {
      int itemsCount = getHeaderCount() + getDataCount() + oldFooterCount;
      notifyItemRemoved(itemsCount - 1);
    }
  }

  /** Removes header from adapter. */
  public final void removeHeader() {
    // When present, the header always occupies position 0.
    final int oldHeaderCount = getHeaderCount();
    headerView = null;
    if (oldHeaderCount != 0) {
      notifyItemRemoved(0);
    }
  }

  /** Sets footer item. */
  public final void addFooter(View footerView) {
    final int oldFooterCount = getFooterCount();
    // Computed before the field changes. For example, a header plus 5 data items puts the footer
    // at position 6.
    final int footerPosition = getHeaderCount() + getDataCount();
    this.footerView = footerView;
    // Adding a first footer and replacing an existing one take different calls at the same
    // position.
    if (oldFooterCount == 0) {
      notifyItemInserted(footerPosition);
    } else {
      notifyItemChanged(footerPosition);
    }
  }

  /** Sets header item. */
  public final void addHeader(View headerView) {
    final int oldHeaderCount = getHeaderCount();
    this.headerView = headerView;
    if (oldHeaderCount == 0) {
      notifyItemInserted(0);
    } else {
      notifyItemChanged(0);
    }
  }

  /** Gets header view. */
  public final View getHeaderView() {
    return headerView;
  }

  /** Gets footer view. */
  public final View getFooterView() {
    return footerView;
  }

  @Override
  public final int getItemCount() {
    return getHeaderCount() + getFooterCount() + getDataCount();
  }

  @Override
  public final int getItemViewType(int position) {
    if (isHeaderPosition(position)) {
      return getHeaderViewType();
    } else if (isFooterPosition(position)) {
      return getFooterViewType();
    } else {
      // Subclasses always receive data positions, with the header offset already removed.
      return getDataViewType(position - getHeaderCount());
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Header and footer share one holder shape, an empty FrameLayout. Its content is attached at
    // bind time.
    if (viewType == getHeaderViewType() || viewType == getFooterViewType()) {
      return new HeaderFooterViewHolder(new FrameLayout(parent.getContext()));
    } else {
      return createDataViewHolder(parent, viewType);
    }
  }

  /**
   * Holders at data positions come from createDataViewHolder, so the cast to VH matches them.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (isHeaderPosition(position)) {
      FrameLayout headerLayout = (FrameLayout) holder.itemView;
      attachView(headerLayout, headerView);
    } else if (isFooterPosition(position)) {
      FrameLayout footerLayout = (FrameLayout) holder.itemView;
      attachView(footerLayout, footerView);
    } else {
      bindDataViewHolder((VH) holder, toDataPosition(position));
    }
  }

  private static class HeaderFooterViewHolder extends RecyclerView.ViewHolder {

    public HeaderFooterViewHolder(View view) {
      super(view);
    }
  }
}
