package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.dorrarex.whocalls.feature.spam.list.view.data.SpamListViewItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Spam list rows; a tap on a row calls onItemClick with its item. Rows are equal when their
 * numbers and comments are.
 */
public final class SpamListAdapter extends ListAdapter<SpamListViewItem, SpamListViewHolder> {

    private static final DiffUtil.ItemCallback<SpamListViewItem> DIFF = new DiffUtil.ItemCallback<SpamListViewItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull SpamListViewItem oldItem, @NonNull SpamListViewItem newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull SpamListViewItem oldItem, @NonNull SpamListViewItem newItem) {
            return oldItem.equals(newItem);
        }
    };

    private final Function1<? super SpamListViewItem, Unit> onItemClick;

    public SpamListAdapter(Function1<? super SpamListViewItem, Unit> onItemClick) {
        super(DIFF);
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public SpamListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new SpamListViewHolder(
                inflater.inflate(com.dorrarex.who_calls.R.layout.item_spam_list, parent, false), onItemClick);
    }

    @Override
    public void onBindViewHolder(@NonNull SpamListViewHolder holder, int position) {
        holder.bind(getItem(position));
    }
}
