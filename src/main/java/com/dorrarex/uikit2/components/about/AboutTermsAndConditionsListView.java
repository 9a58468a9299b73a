/*
 * Shows a toolbar screen holding a vertical list of agreement titles, built inside
 * ToolbarContentLayout. Construction sets the content layout and toolbar title, finds the
 * RecyclerView, then sets up dividers, the adapter and the first items from styled attributes.
 * Callers can replace the items with setItems and receive taps through setMenuItemClickListener,
 * which forwards them from TermsAndConditionsAdapter.
 */
package com.dorrarex.uikit2.components.about;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrarex.uikit2.widget.container.ToolbarContentLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemAdapter;
import unnamed.ListDividerDecoration;
import unnamed.IdResources;
import unnamed.LayoutResources;
import unnamed.StringResources;
import unnamed.StyleableResources;

public class AboutTermsAndConditionsListView extends ToolbarContentLayout {

    public interface TermsItem {

        String getTitle();
    }

    public interface TermsItemClickListener {

        void onClick(TermsItem item, int position);
    }

    private RecyclerView recyclerView;
    TermsAndConditionsAdapter adapter;

    public AboutTermsAndConditionsListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AboutTermsAndConditionsListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init2(context, attrs, defStyleAttr);
    }

    private void findViews() {
        recyclerView = findViewById(IdResources.rv_about_terms_and_conditions);
    }

    private void init2(Context context, AttributeSet attrs, int defStyle) {
        // Must come before findViews, since the RecyclerView lives inside this content layout.
        setContentLayout(LayoutResources.layout_about_terms_and_conditions_list);
        getToolbar().setTitle(StringResources.about_agreements);

        // Recycled in the finally block whether or not list setup throws.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                StyleableResources.AboutTermsAndConditionsListView);

        try {
            findViews();
            setupList(context, attributes);
        } finally {
            attributes.recycle();
        }
    }

    private void setupItems(TypedArray attributes) {
        // With no attribute, the adapter's items are left untouched. An empty string array still
        // replaces them with an empty list, unlike the About menu, which skips empty arrays.
        if (attributes.hasValue(StyleableResources.AboutTermsAndConditionsListView_layout_about_list_src)) {
            Resources resources = getResources();

            String[] stringItems = resources.getStringArray(attributes.getResourceId
                    (StyleableResources.AboutTermsAndConditionsListView_layout_about_list_src, 0));
            ArrayList<TermsItem> items = new ArrayList<>(stringItems.length);
            for (final String title: stringItems) {
                // Each title is captured in its own anonymous TermsItem, so getTitle returns the
                // string from that array slot.
                items.add(new TermsItem() {
                    @Override
                    public String getTitle() {
                        return title;
                    }
                });
            }

            adapter.setItems(items);
        }
    }

    private void setupList(Context context, TypedArray attributes) {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        // Both divider flags default to true when the attributes are absent. They are passed to
        // the decoration after the orientation, first flag then last.
        boolean hasFirstDivider = attributes.getBoolean
                (StyleableResources.AboutTermsAndConditionsListView_start_item_divider, true);
        boolean hasLastDivider = attributes.getBoolean
                (StyleableResources.AboutTermsAndConditionsListView_end_item_divider, true);
        final ListDividerDecoration itemDecoration = new ListDividerDecoration(
                context, LinearLayoutManager.VERTICAL, hasFirstDivider, hasLastDivider);
        recyclerView.addItemDecoration(itemDecoration);

        // Must be set before setupItems and the public setters, which all call into it.
        adapter = new TermsAndConditionsAdapter();
        recyclerView.setAdapter(adapter);

        setupItems(attributes);
    }

    public void setItems(List<TermsItem> items) {
        adapter.setItems(items);
    }

    public void setMenuItemClickListener(final TermsItemClickListener listener) {
        if (listener != null) {
            // Wraps the public listener in the adapter's listener type. Null clears the adapter's
            // listener instead.
            adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener<TermsItem>() {
                @Override
                public void onItemClick(TermsItem item, int position) {
                    listener.onClick(item, position);
                }
            });
        } else {
            adapter.setOnItemClickListener(null);
        }
    }
}
