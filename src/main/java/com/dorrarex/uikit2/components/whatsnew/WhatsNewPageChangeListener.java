/*
 * Keeps the what's-new dialog in step with the pager. On each page selection it shows, hides,
 * labels and wires the primary and secondary buttons from that page's item. While the user drags
 * between pages, it repaints the image background of both visible pages with horizontal gradients
 * that mix their colors. Items and page views come from the shared WhatsNewPagerAdapter, and
 * button presses go to the given WhatsNewActionListener with the item's id.
 */
package com.dorrarex.uikit2.components.whatsnew;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import unnamed.ColorUtils;
import unnamed.ViewIds;

public class WhatsNewPageChangeListener implements ViewPager.OnPageChangeListener {

    private final WhatsNewPagerAdapter pagerAdapter;
    private final Button primaryButton;
    private final Button secondaryButton;
    private final WhatsNewActionListener listener;

    public WhatsNewPageChangeListener(WhatsNewPagerAdapter pagerAdapter, Button primaryButton, Button secondaryButton, WhatsNewActionListener listener) {
        this.pagerAdapter = pagerAdapter;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.listener = listener;
        // Sets up the buttons for the first page right away, which requires a non-empty adapter.
        onPageSelected(0);
    }


    /**
     * The shader factory rebuilds the gradient whenever the drawable is resized, so it always
     * spans the full width, from startColor at the left to endColor at the right.
     */
    private PaintDrawable createGradientBackground(final int startColor, final int endColor) {
        ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                return new LinearGradient(0, 0, width, 0,
                        startColor, endColor,
                        Shader.TileMode.CLAMP);
            }
        };

        PaintDrawable paintDrawable = new PaintDrawable();
        paintDrawable.setShape(new RectShape());
        paintDrawable.setShaderFactory(shaderFactory);

        return paintDrawable;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // blend the image backgrounds of the current and the next page while scrolling
        int pos = position + 1;
        if (pos == pagerAdapter.getCount()) {
            return;
        }

        // The current page's view is expected to be instantiated; the fragment keeps every page
        // alive for this.
        View currentView = pagerAdapter.getItemView(position);
        View nextView = pagerAdapter.getItemView(pos);

        WhatsNewItem currentItem = pagerAdapter.getItem(position);
        WhatsNewItem nextItem = pagerAdapter.getItem(pos);

        int color1 = currentItem.getBackgroundColor();
        int color2 = nextItem.getBackgroundColor();

        // The current page keeps its own color on the left, and its right edge takes a blend of
        // both colors weighted by positionOffset. The next page mirrors this using 1 -
        // positionOffset.
        currentView.findViewById(ViewIds.view_whats_new_image_background).
                setBackgroundDrawable(createGradientBackground(color1, ColorUtils.blendColors(color1, color2, positionOffset)));

        if (nextView != null) {
            nextView.findViewById(ViewIds.view_whats_new_image_background).
                    setBackgroundDrawable(createGradientBackground(
                            ColorUtils.blendColors(color2, color1, 1 - positionOffset), color2)
                    );
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.d("WhatsNewOnPageListener", "onPageSelected() called with: position = [" + position + "]");

        // The item is captured so the click handlers report the id of the page selected here.
        final WhatsNewItem item = pagerAdapter.getItem(position);
        if (item.isPrimaryButtonVisible()) {
            primaryButton.setVisibility(View.VISIBLE);
            primaryButton.setText(item.getPrimaryButtonText());
            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onWhatsNewAction(WhatsNewActionListener.WhatsNewButton.MAIN, item.getId());
                    }
                }
            });
        } else {
            primaryButton.setVisibility(View.GONE);
        }

        if (item.isSecondaryButtonVisible()) {
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setText(item.getSecondaryButtonText());
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onWhatsNewAction(WhatsNewActionListener.WhatsNewButton.SECONDARY, item.getId());
                    }
                }
            });
        } else {
            // INVISIBLE keeps the secondary button's space in the layout, while the primary button
            // above is removed with GONE.
            secondaryButton.setVisibility(View.INVISIBLE);
        }
    }
}
