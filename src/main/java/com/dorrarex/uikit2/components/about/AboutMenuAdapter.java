/*
 * Supplies the rows of the About menu list. ItemAdapter gets each new holder from
 * inflateViewHolder; each holder finds its android.R.id.text1 view in initView and writes the
 * item's title into it in bindData. The row layout is shared with the terms and conditions list.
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

public final class AboutMenuAdapter extends ItemAdapter<AboutMainView.MenuItem, AboutMenuAdapter.AboutMenuViewHolder> {

    @Override
    @NonNull
    protected AboutMenuViewHolder inflateViewHolder(@NonNull LayoutInflater inflater,
                                    @NonNull ViewGroup parent) {
        return new AboutMenuViewHolder(inflater, parent);
    }

    public static final class AboutMenuViewHolder extends BindableViewHolder<AboutMainView.MenuItem> {

        private TextView titleView;

        @Override
        protected void initView(@NonNull View view) {
            titleView = itemView.findViewById(android.R.id.text1);
        }

        @Override
        protected void bindData(@NonNull Context context, AboutMainView.MenuItem item) {
            // titleView is assigned only in initView, so this depends on that hook having run for
            // this holder.
            titleView.setText(item.getTitle());
        }

        /**
         * Private, so holders are created only through inflateViewHolder.
         */
        private AboutMenuViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            super(LayoutResources.view_gdpr_terms_and_conditions_list_item,
                    inflater, parent);
        }
    }
}
