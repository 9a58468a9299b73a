/*
 * View holder for CallLogItemSpacer rows, handing the given view to BaseViewHolder and leaving it
 * unchanged when bound.
 */
package unnamed;

import android.view.View;

import com.dorrarex.whocalls.core.view.base.BaseViewHolder;
import com.dorrarex.whocalls.feature.calllog.CallLogItemSpacer;

public final class CallLogViewHolder extends BaseViewHolder<CallLogItemSpacer> {
    public CallLogViewHolder(View view) {
        super(view);
    }

    public void bind(CallLogItemSpacer call) {

    }

}
