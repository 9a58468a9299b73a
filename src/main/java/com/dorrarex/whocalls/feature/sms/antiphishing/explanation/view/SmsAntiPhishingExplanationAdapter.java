/*
 * RecyclerView adapter that shows a list of explanation pages, each with an image, a title and
 * body text. onCreateViewHolder inflates the same layout for every item, since there is only one
 * view type. The view holder looks up its three child views once when it is created.
 * onBindViewHolder then copies the matching item's image resource, title and text into those
 * cached views.
 */
package com.dorrarex.whocalls.feature.sms.antiphishing.explanation.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.Layouts;
import unnamed.ViewIds;

public final class SmsAntiPhishingExplanationAdapter extends RecyclerView.Adapter<SmsAntiPhishingExplanationAdapter.SmsAntiPhishingExplanationViewHolder> {
    /**
     * Holds the caller's list as given, without copying it. The adapter never calls any notify
     * method, so later changes to the list are not redrawn unless the caller notifies the adapter.
     */
    private final List<SmsAntiPhishingExplanationPagerItem> items;

    public SmsAntiPhishingExplanationAdapter(List<SmsAntiPhishingExplanationPagerItem> items) {
        this.items = items;
    }

    @Override
    public SmsAntiPhishingExplanationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself. The parent is
        // still passed so that the item layout's layout parameters are resolved against it.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(Layouts.item_sms_anti_phishing_explanation, viewGroup, false);
        return new SmsAntiPhishingExplanationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SmsAntiPhishingExplanationViewHolder holder, int position) {
        // position runs from 0 to getItemCount() - 1, so it indexes items directly. getImageRes
        // must return a drawable resource id for setImageResource.
        SmsAntiPhishingExplanationPagerItem item = items.get(position);
        holder.getImageView().setImageResource(item.getImageRes());
        holder.getTitleView().setText(item.getTitle());
        holder.getTextView().setText(item.getText());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Declared as an inner, non-static class, so every holder keeps a reference to its enclosing
     * adapter.
     */
    public final class SmsAntiPhishingExplanationViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final ImageView imageView;
        private final TextView titleView;
        private final TextView textView;

        public SmsAntiPhishingExplanationViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Looked up once per holder so that binding does not search the view tree again. Each
            // lookup returns null if the inflated layout lacks that id.
            this.imageView = itemView.findViewById(ViewIds.sms_anti_phishing_explanation_image);
            this.titleView = itemView.findViewById(ViewIds.sms_anti_phishing_explanation_title);
            this.textView = itemView.findViewById(ViewIds.sms_anti_phishing_explanation_text);
        }

        public final ImageView getImageView() {
            return imageView;
        }

        public final TextView getTextView() {
            return textView;
        }

        public final TextView getTitleView() {
            return titleView;
        }
    }
}
