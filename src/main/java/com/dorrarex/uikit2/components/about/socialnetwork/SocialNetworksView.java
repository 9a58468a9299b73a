/*
 * Wraps a RecyclerView of social network icons in a FrameLayout, centered and sized to its
 * content. The constructor builds the list and its SocialNetworksAdapter. Callers then supply a
 * layout manager through setColumnCount, items through setSocialNetworks, and an optional click
 * callback that receives the tapped item and its position.
 */
package com.dorrarex.uikit2.components.about.socialnetwork;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrarex.uikit2.widget.recyclerview.layoutmanager.TableLayoutManager;

import java.util.List;

import unnamed.ItemAdapter;

public class SocialNetworksView extends FrameLayout {

    private RecyclerView recyclerView;
    private SocialNetworksAdapter adapter;

    public SocialNetworksView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        recyclerView = new RecyclerView(context);
        // With nested scrolling off, the icon list does not scroll along with an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(recyclerView, params);

        adapter = new SocialNetworksAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Until this is called the RecyclerView has no layout manager and lays out no icons. Each call
     * installs a new TableLayoutManager with spanCount columns.
     */
    public void setColumnCount(int columnCount) {
        int spanCount = columnCount == Integer.MAX_VALUE ? Integer.MAX_VALUE : columnCount;
        TableLayoutManager layoutManager = new TableLayoutManager(spanCount);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Passing null removes the adapter's click listener.
     */
    public void setSocialNetowrkClickListener(OnSocialNetworkClickListener listener) {
        if (listener != null) {
            adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener<SocialNetwork>() {
                @Override
                public void onItemClick(SocialNetwork item, int position) {
                    listener.onSocialNetworkClick(item, position);
                }
            });
        } else {
            adapter.setOnItemClickListener(null);
        }
    }

    public void setSocialNetworks(List<SocialNetwork> networks) {
        adapter.setItems(networks);
    }

    public interface SocialNetwork {

        int getIconResId();
    }

    public interface OnSocialNetworkClickListener {

        /**
         * socialNetworkId receives the item's adapter position, as forwarded from onItemClick, not
         * a value taken from SocialNetwork.
         */
        void onSocialNetworkClick(SocialNetwork socialNetwork, int socialNetworkId);
    }

}
