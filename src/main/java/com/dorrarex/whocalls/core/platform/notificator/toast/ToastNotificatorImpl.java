/*
 * Shows a toast-style message: it inflates a custom layout, sets the text from a string resource
 * with the chosen gravity, applies a translucent background, and then hands the view to
 * OverlayFactory to display for Toast.LENGTH_LONG. show always centres the text, while
 * showWithGravity lets the caller pick the text gravity.
 */
package com.dorrarex.whocalls.core.platform.notificator.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import unnamed.DrawableIds;
import unnamed.LayoutRes;
import unnamed.OverlayFactory;
import unnamed.ViewIds;

public final class ToastNotificatorImpl implements ToastNotificator {
    private final Context context;

    public ToastNotificatorImpl(Context context) {
        this.context = context;
    }

    @SuppressLint("InflateParams")
    @Override
    public void show(int messageId) {
        showWithGravity(messageId, Gravity.CENTER);
    }

    @SuppressLint("InflateParams")
    public void showWithGravity(int messageId, int gravity) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent view, so no container's layout parameters are applied to the
        // root.
        View view = inflater.inflate(LayoutRes.view_kltoast, null);

        TextView text = view.findViewById(ViewIds.kltoast_text);
        text.setText(messageId);
        text.setGravity(gravity);
        applyBackground(text);

        OverlayFactory.createOverlay(
            context,
            view,
            Gravity.FILL,
            Toast.LENGTH_LONG
        ).show();
    }

    private void applyBackground(TextView text) {
        Drawable background = ContextCompat.getDrawable(context, DrawableIds.background_toast);
        // When the drawable cannot be resolved, the text keeps its default background.
        if (background != null) {
            // Alpha runs from 0 to 255, so 229 leaves the background about 90 percent opaque.
            background.setAlpha(229);
            text.setBackground(background);
        }
    }
}
