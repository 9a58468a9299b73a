/*
 * RecyclerView adapter that shows a call log as date headers (type 17), call rows (type 18) and
 * spacer rows (type 19). New lists come in through loadItems, which diffs them against the current
 * list on an IO thread and applies the result on the main thread. Partial rebinds receive payload
 * lists of ChangeType and refresh only the matching parts of a call row. A diff still in progress
 * is cancelled when a newer list arrives or the adapter is detached.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrarex.whocalls.feature.calllog.CallLogItemCall;
import com.dorrarex.whocalls.feature.calllog.CallLogItemDate;
import com.dorrarex.whocalls.feature.calllog.CallLogItemSpacer;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class CallLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int callItemLayout = LayoutRes.item_call_log_call;
    private static final int dateItemLayout = LayoutRes.item_call_log_date;
    private static final int loadingItemLayout = LayoutRes.item_call_log_loading;

    /**
     * Subscription for the diff still in progress. It is disposed before each new load and on
     * detach, so an outdated result is never applied.
     */
    private Disposable disposable;
    final private ItemClickListener<CallLogItemCall> callClickListener;

    /**
     * The list on screen. computeDiff reads it off the main thread, and applyDiff replaces it on
     * the main thread.
     */
    private List<com.dorrarex.whocalls.feature.calllog.CallLogItem2> items = new ArrayList<>();

    public CallLogAdapter(ItemClickListener<CallLogItemCall> callClickListener) {
        this.callClickListener = callClickListener;
    }

    private void disposeRequest() {
        if (disposable == null || disposable.isDisposed()) {
            return;
        }
        disposable.dispose();
    }

    /**
     * Runs on the IO thread with move detection off. It pairs the result with newItems so that
     * both reach the main thread together.
     */
    private Pair<DiffUtil.DiffResult, List<com.dorrarex.whocalls.feature.calllog.CallLogItem2>> computeDiff(List<com.dorrarex.whocalls.feature.calllog.CallLogItem2> newItems) {
        DiffUtil.DiffResult postponedUpdates = DiffUtil.calculateDiff(new CallLogDiffCallback(items, newItems), false);
        return Pair.create(postponedUpdates, newItems);
    }

    private void applyDiff(Pair<DiffUtil.DiffResult, List<com.dorrarex.whocalls.feature.calllog.CallLogItem2>> pair) {
        pair.first.dispatchUpdatesTo(this);
        this.items = pair.second;
    }

    /**
     * Earlier work is cancelled first, because a diff computed against a list that has since
     * changed would dispatch wrong positions.
     */
    public void loadItems(List<com.dorrarex.whocalls.feature.calllog.CallLogItem2> items) {
        disposeRequest();
        disposable = Single.fromCallable(() -> computeDiff(items))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> applyDiff(pair));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        com.dorrarex.whocalls.feature.calllog.CallLogItem2 item = this.items.get(position);

        // Each item type matches the holder that onCreateViewHolder made for that view type, so
        // the casts hold; any other type throws.
        switch (item.getType()) {
            case 17:
                ((CallLogDateViewHolder) holder).bindDate((CallLogItemDate) item);
                return;
            case 18:
                ((CallLogViewHolder2) holder).bind((CallLogItemCall) item);
                return;
            case 19:
                ((CallLogViewHolder) holder).bind((CallLogItemSpacer) item);
                return;
            default:
                throw new IllegalArgumentException("Wrong item type: " + item.getType());
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // With no payloads, the superclass falls back to the full two-argument bind above.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Each payload is cast to a list of ChangeType, and the holder and item to call types.
            // A payload on a date or spacer row would therefore fail with ClassCastException.
            for (Object payload : payloads) {
                List changeList = (List) payload;

                CallLogViewHolder2 viewHolder = (CallLogViewHolder2) holder;
                CallLogItemCall item = (CallLogItemCall) this.items.get(position);

                for (Object changeType : changeList) {
                    // The click listener is rebound for each change, so it refers to the current
                    // item object.
                    viewHolder.bindClickListener(item);
                    switch ((CallLogDiffCallback.ChangeType) changeType) {
                        case CallStatus:
                            viewHolder.bindStatus(item);
                            break;
                        case CallGroupSize:
                            viewHolder.bindName(item);
                            break;
                        case AdditionalInfo:
                            viewHolder.bindContactsInfo(item);
                            break;
                        case WhoCallsDetect:
                            viewHolder.bindDetectMarker(item);
                            break;
                        case Date:
                            viewHolder.bindTime(item);
                            break;
                        // A change to either the contact type or the image refreshes both the
                        // caller image and the verdict.
                        case ContactType:
                        case ImageUrl:
                            viewHolder.bindCallerImage(item);
                            viewHolder.bindVerdict(item);
                            break;
                        default:
                            throw new IllegalArgumentException("Unknown payload type:" + changeType);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Only call holders get the click listener; spacer rows use the loading layout.
        switch (viewType) {
            case 17:
                return new CallLogDateViewHolder(inflater.inflate(dateItemLayout, parent, false));
            case 18:
                return new CallLogViewHolder2(inflater.inflate(callItemLayout, parent, false), callClickListener);
            case 19:
                return new CallLogViewHolder(inflater.inflate(loadingItemLayout, parent, false));
            default:
                throw new IllegalArgumentException("Wrong view type: " + viewType);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Prevents a pending diff from being dispatched after the adapter has left the
        // RecyclerView.
        disposeRequest();
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
