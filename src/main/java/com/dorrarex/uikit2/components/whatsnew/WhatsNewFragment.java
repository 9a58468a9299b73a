/*
 * Shows a non-cancelable dialog that pages through what's-new items and reports button presses to
 * the hosting activity. show packs the items and an RTL flag into arguments, and onCreate reads
 * them back. onCreateView then builds a WhatsNewPagerAdapter, a WhatsNewPageChangeListener that
 * switches the action buttons per page, and a TabLayout indicator. Every button press ends in
 * onButtonClick, which forwards it only if the activity implements WhatsNewActionListener. The tag
 * "whats_new" links show and the static dismiss.
 */
package com.dorrarex.uikit2.components.whatsnew;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dorrarex.whocalls.feature.checking.view.WrapContentHeightViewPager;
import com.google.android.material.tabs.TabLayout;

import com.dorrarex.uikit2.utils.ScreenConfigUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import unnamed.Layouts;
import unnamed.ViewIds;

public class WhatsNewFragment extends androidx.fragment.app.DialogFragment {

    /**
     * Filled from the arguments in onCreate and sorted in place for RTL. It stays null when no
     * arguments were set.
     */
    ArrayList<WhatsNewItem> items;
    private boolean isRtl;

    public WhatsNewFragment() {
    }

    public static void dismiss(FragmentActivity activity) {
        Fragment existingFragment = activity.getSupportFragmentManager().findFragmentByTag("whats_new");
        if (existingFragment instanceof WhatsNewFragment) {
            WhatsNewFragment whatsNewFragment = (WhatsNewFragment) existingFragment;
            whatsNewFragment.dismiss();
        }
    }

    /**
     * The "data" and "isRtl" keys must match the ones read back in onCreate.
     */
    public static void show(FragmentActivity activity, ArrayList<WhatsNewItem> items, boolean isRtl) {
        WhatsNewFragment whatsNewFragment = new WhatsNewFragment();
        // Back presses and outside taps do not close the dialog, so closing is left to dismiss.
        whatsNewFragment.setCancelable(false);

        Bundle bnd = new Bundle();
        bnd.putParcelableArrayList("data", items);
        bnd.putBoolean("isRtl", isRtl);

        whatsNewFragment.setArguments(bnd);

        whatsNewFragment.show(activity.getSupportFragmentManager(), "whats_new");
    }

    /**
     * If the activity does not implement WhatsNewActionListener, the press is dropped silently.
     */
    protected void onButtonClick(WhatsNewActionListener.WhatsNewButton button, int actionId) {
        FragmentActivity act = getActivity();
        if (act instanceof WhatsNewActionListener) {
            WhatsNewActionListener actionListener = (WhatsNewActionListener) act;
            actionListener.onWhatsNewAction(button, actionId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments are required. Without them items stays null, and onCreateView dereferences it.
        if (args != null) {
            items = args.getParcelableArrayList("data");
            this.isRtl = args.getBoolean("isRtl");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is non-null only when the fragment is shown as a dialog, as show does.
        // requestFeature must run before the window's content is set.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(Layouts.layout_whats_new,
                container, false);
        Button primaryActionButton = (Button) view.findViewById(ViewIds.btn_whats_new);
        Button secondaryActionButton = (Button) view.findViewById(ViewIds.btn_whats_new_secondary);
        View closeButton = view.findViewById(ViewIds.iv_whats_new_close_button);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close carries action id 0 because it belongs to no single item.
                onButtonClick(WhatsNewActionListener.WhatsNewButton.CLOSE, 0);

            }
        });

        ScreenConfigUtils.ScreenConfig mode = ScreenConfigUtils.getScreenConfig(this.getContext());
        // On a phone in landscape the close button is hidden; the pager adapter also hides each
        // page's image in that mode.
        if (mode == ScreenConfigUtils.ScreenConfig.PhoneLand) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }


        ViewPager viewPager = (WrapContentHeightViewPager) view.findViewById(ViewIds.view_pager_whats_new_content);
        // Keeping every page alive keeps each recorded view available to the page change
        // listener's getItemView lookups while scrolling.
        viewPager.setOffscreenPageLimit(items.size());

        WhatsNewPagerAdapter pagerAdapter = new WhatsNewPagerAdapter(this.getContext(), mode);


        if (isRtl) {
            // reverse order by id for right-to-left layouts
            Collections.sort(items, new Comparator<WhatsNewItem>() {
                @Override
                public int compare(WhatsNewItem whatsNewItem, WhatsNewItem whatsNewItem2) {
                    return whatsNewItem2.getId() - whatsNewItem.getId();
                }
            });
        }
        for (WhatsNewItem item : items) {
            pagerAdapter.addItem(item);
        }

        // The listener's constructor calls onPageSelected(0), so the adapter must already hold its
        // items, and an empty list fails there.
        WhatsNewPageChangeListener pageChangeListener =
                new WhatsNewPageChangeListener(pagerAdapter, primaryActionButton, secondaryActionButton, new WhatsNewActionListener() {
                    @Override
                    public void onWhatsNewAction(WhatsNewButton button, int actionId) {
                        onButtonClick(button, actionId);
                    }
                });

        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        TabLayout tabLayout = (TabLayout) view.findViewById(ViewIds.tl_whats_new_indicator);
        // A single page needs no position indicator.
        if (items.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        }
        tabLayout.setupWithViewPager(viewPager);
        if (isRtl) {
            // Starting on the last page puts the lowest id first for right-to-left reading. The
            // indicator is kept left-to-right so its dots stay in page order.
            viewPager.setCurrentItem(pagerAdapter.getCount() - 1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
        }

        return view;
    }


}
