/*
 * Shows each social network as one icon in a RecyclerView row. inflateViewHolder creates a holder
 * from the item_about_social_icon layout; the holder caches its ImageView in initView, and
 * bindData sets that view's image from the item's getIconResId. Item storage, binding order and
 * click handling come from ItemAdapter and BindableViewHolder.
 */
package com.dorrarex.uikit2.components.about.socialnetwork;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import unnamed.BindableViewHolder;
import unnamed.ItemAdapter;
import unnamed.Layouts;
import unnamed.ViewIds;

class SocialNetworksAdapter
        extends ItemAdapter<SocialNetworksView.SocialNetwork, SocialNetworksAdapter.SocialNetworkViewHolder> {

    static final class SocialNetworkViewHolder extends BindableViewHolder<SocialNetworksView.SocialNetwork> {

        private ImageView icon;

        SocialNetworkViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(Layouts.item_about_social_icon, inflater, parent);
        }

        @Override
        protected void initView(View itemView) {
            // bindData dereferences icon, so it depends on this lookup having run for the same
            // holder.
            icon = (ImageView) itemView.findViewById(ViewIds.iv_content);
        }

        @Override
        protected void bindData(Context context, SocialNetworksView.SocialNetwork socialNetwork) {
            icon.setImageResource(socialNetwork.getIconResId());
        }
    }


    @Override
    protected SocialNetworkViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new SocialNetworkViewHolder(inflater, parent);
    }
}
