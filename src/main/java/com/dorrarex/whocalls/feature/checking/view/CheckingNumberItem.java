/*
 * Holds one immutable entry for the checking screen: a title, a subtitle, an icon and a callback
 * to run for it.
 */
package com.dorrarex.whocalls.feature.checking.view;

import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CheckingNumberItem {

    private final String title;
    private final String subtitle;
    private final Drawable icon;
    /**
     * A Kotlin Function0, so Kotlin callers can pass a lambda, and invoke() takes no arguments and
     * returns Unit.
     */
    private final Function0<Unit> action;

    public CheckingNumberItem(
            final String title, final String subtitle,
            final Drawable icon, final Function0<Unit> action) {
        // No argument is null-checked, so each getter returns exactly what was passed, null
        // included.
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.action = action;
    }

    public final Function0<Unit> getAction() {
        return action;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final Drawable getIcon() {
        return icon;
    }

    public final String getTitle() {
        return title;
    }
}
