/*
 * A vertical radio-style list built from Choice objects. setItems inflates one row per choice and
 * stores its radio button in radioButtons at the same index as the choice in items. It also routes
 * taps on each row container to selectItem. selectItem checks the tapped row, clears the others
 * and reports a newly chosen key through the callback set with setOnItemChoice. The radio buttons
 * themselves take no clicks, so selection flows only through the row containers.
 */
package com.dorrarex.whocalls.feature.settings.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorrarex.whocalls.android.R;
import com.dorrarex.whocalls.core.f.ResultCallback;
import com.dorrarex.whocalls.core.f.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectionView extends LinearLayout {

    private static final int itemLayout = R.layout.item_choice;

    @NonNull
    private List<Choice> items = new ArrayList<>();

    @NonNull
    private ResultCallback<String> itemChoiceCallback;

    public SelectionView(@NonNull Context context) {
        super(context);
        this.itemChoiceCallback = key -> {};
    }

    public SelectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.itemChoiceCallback = key -> {};
    }

    public SelectionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.itemChoiceCallback = key -> {};
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SelectionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.itemChoiceCallback = key -> {};
    }

    private final List<RadioButton> radioButtons = new ArrayList<>();

    /**
     * Fires the callback only when the matching row was not already checked, so tapping the
     * checked row does nothing. Example: with keys A, B, C and B checked, tapping C reports C,
     * checks C and unchecks A and B. Duplicate keys would check and report every matching row.
     */
    final void selectItem(@NonNull final Choice choice) {
        //iterate radio buttons and select one (remove selection from others)
        for (int i = 0, size = radioButtons.size(); i < size; i++) {
            RadioButton radioButton = radioButtons.get(i);
            String itemKey = items.get(i).key;
            if (itemKey.equals(choice.key)) {
                if (!radioButton.isChecked()) {
                    // Reported before the button is checked, so the radio is still unchecked on
                    // screen while the callback runs.
                    itemChoiceCallback.onResult(itemKey);
                    radioButton.setChecked(true);
                }
            } else {
                radioButton.setChecked(false);
            }
        }
    }

    public void setItems(@NonNull List<Choice> items) {
        // Keeps the caller's list itself, and selectItem reads keys from it by index.
        this.items = items;
        radioButtons.clear();
        setOrientation(LinearLayout.VERTICAL);
        removeAllViews();

        // One params object is shared by every row.
        final LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        for (int i = 0, size = this.items.size(); i < size; i++) {
            Choice item = this.items.get(i);
            final View root = inflate(getContext(), itemLayout, null);

            // descriptionRes must resolve to a string. An empty string hides the description and
            // triggers the re-anchoring below.
            boolean showDescription = !TextUtils.isEmpty(getContext().getString(item.descriptionRes));
            ViewHelper.forEachView(root, view -> view.setEnabled(item.enabled));
            root.setLayoutParams(params);
            TextView title = root.findViewById(R.id.item_choice_title);
            title.setText(item.titleRes);
            TextView description = root.findViewById(R.id.item_choice_description);
            description.setText(item.descriptionRes);
            description.setVisibility(showDescription ? VISIBLE : GONE);
            RadioButton radio = root.findViewById(R.id.item_choice_radio);
            radio.setClickable(false);
            // Sets the initial state without invoking the callback.
            radio.setChecked(item.checked);

            if (!showDescription) {
                // The casts assume the row layout places the radio and title in a
                // ConstraintLayout. The radio is centered vertically in the parent with zero
                // margins.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) radio.getLayoutParams();
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
                radio.setLayoutParams(layoutParams);

                ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) title.getLayoutParams();
                titleLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                // 12 dp is converted to pixels and then truncated, so a density of 2.0 gives 24.
                titleLayoutParams.bottomMargin = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics());
                title.setLayoutParams(titleLayoutParams);
            }

            radioButtons.add(radio);

            ViewGroup container = root.findViewById(R.id.item_choice_container);
            // The listener captures this row's Choice, and selectItem compares its key against
            // every row.
            container.setOnClickListener(v -> selectItem(item));

            addView(root);
        }
    }

    public void setOnItemChoice(ResultCallback<String> resultCallback) {
        // Replaces the previous callback, which is not called for the checked states that setItems
        // applies.
        itemChoiceCallback = resultCallback;
    }

    /**
     * An immutable row description, whose checked and enabled values apply only when setItems
     * builds the row.
     */
    public static class Choice {
        @NonNull
        public final String key;

        @StringRes
        public final int titleRes;

        @StringRes
        public final int descriptionRes;

        public final boolean checked;

        public final boolean enabled;

        public Choice(@NonNull String key, @StringRes int titleRes, @StringRes int descriptionRes, boolean checked, boolean enabled) {
            this.key = key;
            this.titleRes = titleRes;
            this.descriptionRes = descriptionRes;
            this.checked = checked;
            this.enabled = enabled;
        }
    }
}
