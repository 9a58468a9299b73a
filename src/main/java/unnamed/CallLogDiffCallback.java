/*
 * Tells RecyclerView's DiffUtil how two snapshots of call log items differ. List sizes come
 * straight from the two lists, and both item identity and item contents are decided by equals. For
 * a pair of call items, getChangePayload builds a list of ChangeType markers naming which fields
 * of the first call in each group differ, so a binder can update only those parts. When either
 * item is not a call item, the payload is null.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import com.dorrarex.whocalls.feature.calllog.Call;
import com.dorrarex.whocalls.feature.calllog.CallLogItem2;
import com.dorrarex.whocalls.feature.calllog.CallLogItemCall;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

class CallLogDiffCallback extends DiffUtil.Callback {

    /**
     * Both lists are stored by reference, not copied, and DiffUtil's positions index into them
     * directly, so they must not change during a diff.
     */
    private final List<CallLogItem2> oldItems;
    private final List<CallLogItem2> newItems;

    CallLogDiffCallback(final List<CallLogItem2> oldItems, final List<CallLogItem2> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    /**
     * Both comparisons apply the same rule: items match only when equals holds.
     */
    @Override
    public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
        final CallLogItem2 oldItem = oldItems.get(oldItemPosition);
        final CallLogItem2 newItem = newItems.get(newItemPosition);
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
        final CallLogItem2 oldItem = oldItems.get(oldItemPosition);
        final CallLogItem2 newItem = newItems.get(newItemPosition);
        return oldItem.equals(newItem);
    }

    @Override
    public Object getChangePayload(final int oldItemPosition, final int newItemPosition) {
        final CallLogItem2 oldItem = oldItems.get(oldItemPosition);
        final CallLogItem2 newItem = newItems.get(newItemPosition);
        // type 18 marks a call item
        final boolean oldCall = oldItem.getType() == 18;
        final boolean newCall = newItem.getType() == 18;
        final List<ChangeType> changeTypes = new ArrayList<>();
        if (oldCall && newCall) {
            // These casts rely on type 18 always meaning a CallLogItemCall; any other class
            // reporting that type would throw ClassCastException here.
            final CallLogItemCall oldCallInfo = (CallLogItemCall) oldItem;
            final CallLogItemCall newCallInfo = (CallLogItemCall) newItem;

            // Kotlin's first throws NoSuchElementException on an empty list, so every call item
            // must hold at least one call. Only the first call of each group is compared field by
            // field, and the only group-wide check is on size.
            final Call oldFirst = CollectionsKt.first(oldCallInfo.getCalls());
            final Call newFirst = CollectionsKt.first(newCallInfo.getCalls());
            if (oldCallInfo.getCalls().size() != newCallInfo.getCalls().size()) {
                changeTypes.add(ChangeType.CallGroupSize);
            }
            if (oldFirst.isWhoCallsDetected() != newFirst.isWhoCallsDetected()) {
                changeTypes.add(ChangeType.WhoCallsDetect);
            }
            // This comparison is null-safe: two null names count as equal, while a null on one
            // side only counts as a change. The same pattern is used for the image URI and the
            // additional info below.
            if (oldFirst.getCallerName() != null ? (!oldFirst.getCallerName().equals(newFirst.getCallerName())) : newFirst.getCallerName() != null) {
                changeTypes.add(ChangeType.CallGroupSize);
            }
            if (oldFirst.getCallerImageUri() != null ? (!oldFirst.getCallerImageUri().equals(newFirst.getCallerImageUri())) : newFirst.getCallerImageUri() != null) {
                changeTypes.add(ChangeType.ImageUrl);
            }
            if (oldFirst.getAdditionalInfo() != null ? (!oldFirst.getAdditionalInfo().equals(newFirst.getAdditionalInfo())) : newFirst.getAdditionalInfo() != null) {
                changeTypes.add(ChangeType.AdditionalInfo);
            }
            if (oldFirst.getCallStatus() != newFirst.getCallStatus()) {
                changeTypes.add(ChangeType.CallStatus);
            }
            // getCallDate is dereferenced without a null check, so the old call's date must be
            // non-null.
            if (!oldFirst.getCallDate().equals(newFirst.getCallDate())) {
                changeTypes.add(ChangeType.Date);
            }
            if (oldFirst.getContactTypes() != newFirst.getContactTypes()) {
                changeTypes.add(ChangeType.ContactType);
            }
            // When both items are calls and no checked field differs, the result is an empty list,
            // not null.
            return changeTypes;
        } else {
            return null;
        }
    }

    /**
     * These are payload markers. One list may hold several of them, in the order the checks above
     * run.
     */
    public enum ChangeType {
        CallGroupSize,
        WhoCallsDetect,
        ImageUrl,
        AdditionalInfo,
        CallStatus,
        ContactType,
        Date
    }
}
