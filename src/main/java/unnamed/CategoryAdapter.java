/*
 * Shows a list of category checkboxes, one per CategoryModel. ListAdapter diffs each list given to
 * submitList using DiffCallback, and once the list is committed it becomes the categories list
 * that the item count and binding read. Each bound checkbox shows its model's label, checked state
 * and enabled state. On a toggle it passes the new state, the model and the position to
 * onItemChecked, then disables itself whenever onCheckAllowed returns true.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrarex.whocalls.feature.spam.data.CategoryUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CategoryAdapter extends ListAdapter<CategoryModel, CategoryAdapter.CategoryViewHolder> {
    /**
     * Used as the checkbox's view id inside the inflated row, not as the layout resource, which
     * comes from LayoutRes.
     */
    private static final int itemLayoutId = ViewIds.item_new_spamer_category_checkbox;
    private static final DiffCallback DIFF_CALLBACK = new DiffCallback();

    /**
     * Item count and binding read this list rather than the parent's copy; it takes each list
     * given to submitList once that list is committed.
     */
    private List<CategoryModel> categories;
    /**
     * Receives the new checked state, the toggled model and the position captured when the row was
     * bound.
     */
    private final Function3<Boolean, CategoryModel, Integer, Unit> onItemChecked;
    /**
     * Its result is inverted: true disables the checkbox right after the toggle, and false leaves
     * it enabled.
     */
    private final Function2<Boolean, CategoryModel, Boolean> onCheckAllowed;

    public CategoryAdapter(Function3<? super Boolean, ? super CategoryModel, ? super Integer, Unit> onItemChecked,
                           Function2<? super Boolean, ? super CategoryModel, Boolean> onCheckAllowed) {
        super(DIFF_CALLBACK);
        // Unchecked casts narrow the wildcard types so that invoke takes plain Boolean,
        // CategoryModel and Integer arguments.
        this.onItemChecked = (Function3<Boolean, CategoryModel, Integer, Unit>) onItemChecked;
        this.onCheckAllowed = (Function2<Boolean, CategoryModel, Boolean>) onCheckAllowed;
        // Starting empty makes getItemCount return 0 until the first submitted list is committed.
        this.categories = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.CategoryViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public CategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(LayoutRes.item_new_spamer_category_checkbox, parent, false);
        return new CategoryAdapter.CategoryViewHolder(view);
    }

    public final void submitList(List<CategoryModel> items) {
        // Replaced when the list is committed, after its changes are dispatched, so getItemCount
        // and bind see the new items only once the RecyclerView has been told of them.
        super.submitList(items, () -> this.categories = items);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox checkBox;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.checkBox = (CheckBox)itemView.findViewById(itemLayoutId);
        }

        public final void bind(final int position) {
            // Both category and position are captured by the listener below, so a toggle reports
            // the values from this bind.
            final CategoryModel category = (CategoryModel)categories.get(position);
            // Detach the old listener so restoring the state does not fire callbacks
            this.checkBox.setOnCheckedChangeListener(null);
            this.checkBox.setText(CategoryUtils.getCategoryStringId(category.getId()));
            this.checkBox.setChecked(category.isChecked());
            this.checkBox.setEnabled(category.isEnabled());
            this.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onItemChecked.invoke(isChecked, category, position);
                    // For example, if checking a category makes onCheckAllowed return true, the
                    // box ends up checked and disabled.
                    checkBox.setEnabled(!onCheckAllowed.invoke(isChecked, category));
                }
            });
        }
    }

    // same content: id, checked and enabled state; same item: same category id
    private static final class DiffCallback extends DiffUtil.ItemCallback<CategoryModel> {

        @Override
        public boolean areContentsTheSame(CategoryModel oldItem, CategoryModel newItem) {
            // For example, two items with the same id whose checked flags differ are the same item
            // with changed contents, so that row is rebound in place.
            return oldItem.getId() == newItem.getId() && oldItem.isChecked() == newItem.isChecked() && oldItem.isEnabled() == newItem.isEnabled();
        }

        @Override
        public boolean areItemsTheSame(CategoryModel oldItem, CategoryModel newItem) {
            // Identity is the category id alone, so a checked or enabled change never counts as a
            // remove plus an insert.
            return oldItem.getId() == newItem.getId();
        }
    }
}
