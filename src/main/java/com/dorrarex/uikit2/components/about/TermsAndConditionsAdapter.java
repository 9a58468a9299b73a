/*
 * Turns the agreement titles of AboutTermsAndConditionsListView into list rows. inflateViewHolder
 * is the only place holders are made; each holder looks up its android.R.id.text1 view in
 * initView, and bindData copies the item's title into it. Its holder mirrors the one in
 * AboutMenuAdapter.
 */
package com.dorrarex.uikit2.components.about;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import unnamed.BindableViewHolder;
import unnamed.ItemAdapter;
import unnamed.LayoutResources;

/**
 * Package-private, so only classes in this package, such as AboutTermsAndConditionsListView, can
 * create it.
 */
final class TermsAndConditionsAdapter extends ItemAdapter<AboutTermsAndConditionsListView.TermsItem, TermsAndConditionsAdapter.TermsAndConditionsViewHolder> {

    @Override
    @NonNull
    protected TermsAndConditionsViewHolder inflateViewHolder(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent) {
        return new TermsAndConditionsViewHolder(inflater, parent);
    }

    public static class TermsAndConditionsViewHolder extends BindableViewHolder<AboutTermsAndConditionsListView.TermsItem> {

        private TextView titleView;

        @Override
        protected void initView(@NonNull View view) {
            titleView = itemView.findViewById(android.R.id.text1);
        }

        @Override
        protected void bindData(@NonNull Context context, AboutTermsAndConditionsListView.TermsItem item) {
            // titleView is set only in initView, so this assumes that hook has already run for
            // this holder.
            titleView.setText(item.getTitle());
        }

        /**
         * Private, so holders are created only through inflateViewHolder. It shares its row
         * layout with AboutMenuAdapter.
         */
        private TermsAndConditionsViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            super(LayoutResources.view_gdpr_terms_and_conditions_list_item,
                    inflater, parent);
        }
    }
}
