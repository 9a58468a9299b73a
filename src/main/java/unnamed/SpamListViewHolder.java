/*
 * Renders one spam list row, which is either a single number or a number interval, and forwards
 * clicks on its container to a callback. bind sets the click listener and then picks a branch by
 * the item's runtime type. Each branch sets its own text and the visibility of both interval
 * views, since a recycled holder may still show what the other branch left.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrarex.whocalls.feature.spam.list.view.data.SpamListViewItem;
import com.dorrarex.whocalls.feature.spam.list.view.data.SpamListViewItemInterval;
import com.dorrarex.whocalls.feature.spam.list.view.data.SpamListViewItemNumber;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class SpamListViewHolder extends RecyclerView.ViewHolder {

    private final Function1<SpamListViewItem, Unit> onItemClick;
    private final TextView titleView;
    private final TextView intervalStartView;
    private final TextView intervalEndView;
    private final ViewGroup containerView;
    private final Context context;

    public SpamListViewHolder(View itemView, Function1<? super SpamListViewItem, Unit> onItemClick) {
        super(itemView);
        // The cast narrows the wildcard type. The function is only ever invoked with
        // SpamListViewItem values, which a function of any supertype accepts.
        this.onItemClick = (Function1<SpamListViewItem, Unit>) onItemClick;
        titleView = itemView.findViewById(ViewIds.item_spam_list_title);
        intervalStartView = itemView.findViewById(ViewIds.item_spam_list_interval_start_txt);
        intervalEndView = itemView.findViewById(ViewIds.item_spam_list_interval_end_txt);
        containerView = itemView.findViewById(ViewIds.item_spam_list_container);
        context = itemView.getContext();
    }

    private void bindItemClick(SpamListViewItem viewItem) {
        // A new listener replaces the old one on each bind, so a recycled holder reports the item
        // it currently shows.
        containerView.setOnClickListener((View v) -> {
            onItemClick.invoke(viewItem);
        });
    }

    private void bindInterval(SpamListViewItemInterval itemViewData) {
        final String startText = itemViewData.getStartText();
        final String endText = itemViewData.getEndText();
        final String commentText = itemViewData.getCommentText();

        final String formattedStartText = context.getString(StringIds.spam_list_item_interval_start_prefix, startText);
        final String formattedEndText = context.getString(StringIds.spam_list_item_interval_end_prefix, endText);

        intervalStartView.setText(formattedStartText);
        intervalEndView.setText(formattedEndText);

        // A null, empty or whitespace-only comment falls back to the standard interval title.
        final boolean isTitleNeedsStandardText = (commentText == null || StringsKt.isBlank(commentText));
        if (isTitleNeedsStandardText) {
            titleView.setText(StringIds.spam_list_item_interval);
        } else {
            titleView.setText(commentText);
        }

        // Both views are made visible again because bindNumber may have hidden them on this
        // recycled holder.
        intervalStartView.setVisibility(View.VISIBLE);
        intervalEndView.setVisibility(View.VISIBLE);
    }

    private void bindNumber(SpamListViewItemNumber itemViewData) {
        final String numberText = itemViewData.getNumberText();
        final String commentText = itemViewData.getCommentText();

        titleView.setText(numberText);
        final boolean hasComment = (commentText != null && !StringsKt.isBlank(commentText));
        if (hasComment) {
            // A number row reuses the interval start view to show its comment. Without a comment,
            // the old text stays in the view but the view is hidden.
            intervalStartView.setText(commentText);
        }
        intervalStartView.setVisibility(hasComment ? View.VISIBLE : View.GONE);
        intervalEndView.setVisibility(View.GONE);
    }

    public final void bind(SpamListViewItem item) {
        bindItemClick(item);
        // Items of any other type only get the click listener.
        if (item instanceof SpamListViewItemNumber) {
            bindNumber((SpamListViewItemNumber) item);
        } else if (item instanceof SpamListViewItemInterval) {
            bindInterval((SpamListViewItemInterval) item);
        }
    }

}
