/*
 * Delegates nearly every Drawable operation to one wrapped Drawable and registers itself as that
 * drawable's callback, so invalidation and scheduling requests from the inner drawable pass
 * through the wrapper's own callback to whatever host holds the wrapper. Bounds and level changes
 * applied to the wrapper are pushed down to the inner drawable, while tint, hotspot and mirroring
 * go through DrawableCompat. The inner drawable is swapped with setDrawable, and most methods
 * dereference it directly, so it must be non-null before they are called.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableWrapper extends Drawable implements Drawable.Callback {
    /**
     * Inner drawable that all calls go to; it holds this wrapper as its callback for as long as it
     * is wrapped.
     */
    private Drawable wrappedDrawable;

    public DrawableWrapper(Drawable drawable) {
        this.setDrawable(drawable);
    }

    public Drawable getDrawable() {
        return this.wrappedDrawable;
    }

    /**
     * Clears the callback on the previous drawable first, so a replaced inner drawable can no
     * longer invalidate or schedule through this wrapper; passing null leaves the wrapper empty
     * with no callback registered anywhere.
     */
    public void setDrawable(Drawable drawable) {
        Drawable localDrawable = this.wrappedDrawable;
        if(localDrawable != null) {
            localDrawable.setCallback((Callback)null);
        }

        this.wrappedDrawable = drawable;
        if(drawable != null) {
            drawable.setCallback(this);
        }

    }

    @Override
    public void draw(Canvas canvas) {
        this.wrappedDrawable.draw(canvas);
    }

    @Override
    public int getChangingConfigurations() {
        return this.wrappedDrawable.getChangingConfigurations();
    }

    @Override
    public Drawable getCurrent() {
        return this.wrappedDrawable.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.wrappedDrawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.wrappedDrawable.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return this.wrappedDrawable.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return this.wrappedDrawable.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return this.wrappedDrawable.getOpacity();
    }

    @Override
    public boolean getPadding(Rect rect) {
        return this.wrappedDrawable.getPadding(rect);
    }

    @Override
    public int[] getState() {
        return this.wrappedDrawable.getState();
    }

    @Override
    public Region getTransparentRegion() {
        return this.wrappedDrawable.getTransparentRegion();
    }

    /**
     * Ignores which drawable asked and invalidates the wrapper itself, so the host redraws the
     * outer drawable it actually knows about.
     */
    @Override
    public void invalidateDrawable(Drawable drawable) {
        this.invalidateSelf();
    }

    @Override
    public boolean isAutoMirrored() {
        return DrawableCompat.isAutoMirrored(this.wrappedDrawable);
    }

    @Override
    public boolean isStateful() {
        return this.wrappedDrawable.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        this.wrappedDrawable.jumpToCurrentState();
    }

    /**
     * Drawable.setBounds calls this when the wrapper's bounds change; copying them keeps the inner
     * drawable drawing in exactly the same rectangle.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        this.wrappedDrawable.setBounds(bounds);
    }

    /**
     * The inner result becomes the return value of setLevel on the wrapper, telling callers
     * whether the level change altered the appearance.
     */
    @Override
    protected boolean onLevelChange(int level) {
        return this.wrappedDrawable.setLevel(level);
    }

    /**
     * Schedules the runnable under the wrapper's own identity, so the host keys it to the outer
     * drawable; unscheduleDrawable mirrors this.
     */
    @Override
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        this.scheduleSelf(runnable, when);
    }

    @Override
    public void setAlpha(int alpha) {
        this.wrappedDrawable.setAlpha(alpha);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        DrawableCompat.setAutoMirrored(this.wrappedDrawable, mirrored);
    }

    @Override
    public void setChangingConfigurations(int configurations) {
        this.wrappedDrawable.setChangingConfigurations(configurations);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.wrappedDrawable.setColorFilter(colorFilter);
    }

    @Override
    public void setDither(boolean dither) {
        this.wrappedDrawable.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        this.wrappedDrawable.setFilterBitmap(filter);
    }

    @Override
    public void setHotspot(float x, float y) {
        DrawableCompat.setHotspot(this.wrappedDrawable, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(this.wrappedDrawable, left, top, right, bottom);
    }

    @Override
    public boolean setState(int[] stateSet) {
        return this.wrappedDrawable.setState(stateSet);
    }

    /**
     * Routes through DrawableCompat, which copes with platform versions lacking the matching
     * Drawable method, as the other DrawableCompat calls here do.
     */
    @Override
    public void setTint(int tint) {
        DrawableCompat.setTint(this.wrappedDrawable, tint);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        DrawableCompat.setTintList(this.wrappedDrawable, tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(this.wrappedDrawable, tintMode);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) || this.wrappedDrawable.setVisible(visible, restart);
    }

    @Override
    public void unscheduleDrawable(Drawable drawable, Runnable what) {
        this.unscheduleSelf(what);
    }
}
