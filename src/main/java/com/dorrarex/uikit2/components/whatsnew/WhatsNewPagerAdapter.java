/*
 * Supplies what's-new pages to a ViewPager and remembers the view built for each position. Items
 * are added one at a time with addItem, which also adds an empty view slot. instantiateItem
 * inflates a page, fills it from the item and records it in that slot, so getItemView can return
 * it to the page change listener.
 */
package com.dorrarex.uikit2.components.whatsnew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dorrarex.uikit2.utils.ScreenConfigUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.Layouts;
import unnamed.ViewIds;

public class WhatsNewPagerAdapter extends PagerAdapter {
    private final List<WhatsNewItem> items;
    /**
     * Runs parallel to items with one slot per item, null until that position is instantiated;
     * destroyItem leaves the slot as it is.
     */
    private final List<View> itemViews;
    private final Context context;
    private final ScreenConfigUtils.ScreenConfig mode;

    public WhatsNewPagerAdapter(Context context, ScreenConfigUtils.ScreenConfig mode) {
        this.context = context;
        this.items = new ArrayList<WhatsNewItem>();
        this.itemViews = new ArrayList<View>();
        this.mode = mode;
    }

    private View createItemView(int position, ViewGroup parent) {
        View result = LayoutInflater.from(context).
                inflate(Layouts.item_whats_new, parent, false);

        WhatsNewItem item = items.get(position);


        View imageViewBackground = result.findViewById(ViewIds.view_whats_new_image_background);
        ImageView imageView = (ImageView) result.findViewById(ViewIds.image_whats_new_item);
        TextView titleTextView = (TextView) result.findViewById(ViewIds.tv_whats_new_item_title);
        TextView contentTextView = (TextView) result.findViewById(ViewIds.tv_whats_new_content);

        imageView.setImageResource(item.getIconResId());
        titleTextView.setText(item.getTitle());
        contentTextView.setText(item.getDescription());
        imageViewBackground.setBackgroundColor(item.getBackgroundColor());

        // Phone landscape hides the image and its background; every other mode shows both.
        switch (mode) {
            case PhoneLand: {
                imageView.setVisibility(View.GONE);
                imageViewBackground.setVisibility(View.GONE);
                break;
            }
            default: {
                imageView.setVisibility(View.VISIBLE);
                imageViewBackground.setVisibility(View.VISIBLE);
            }
        }

        return result;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View pagerItem = createItemView(position, container);
        container.addView(pagerItem);
        // set works only because addItem reserved this slot; without it the call would throw.
        this.itemViews.set(position, pagerItem);
        return pagerItem;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is the match.
        return view == object;
    }


    /**
     * Does not notify the pager; callers add all items and then call notifyDataSetChanged, as the
     * fragment does.
     */
    public void addItem(WhatsNewItem item) {
        this.items.add(item);
        this.itemViews.add(null);
    }

    public WhatsNewItem getItem(int position) {
        return this.items.get(position);
    }

    public View getItemView(int position) {
        return this.itemViews.get(position);
    }
}
