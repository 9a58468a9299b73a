/*
 * Wraps an Android Toast behind the ViewAnimatorBase operations, forwarding duration, view,
 * gravity, show and cancel to it. Construction overrides the toast's window flags through
 * reflection, and an optional touch listener cancels the toast when touched.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * Wraps a Toast that can be dismissed by touching it. Touch cancelling works only after both
 * setView and setCancelable(true).
 */
final class CustomToast2 extends ViewAnimatorBase {
    private boolean cancelOnTouch;
    /**
     * Returns false so the touch is not consumed; cancelOnTouch is read at touch time, so
     * setCancelable(false) stops cancelling without detaching the listener.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener(){

        @Override
        @SuppressLint(value={"ClickableViewAccessibility"})
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (CustomToast2.this.cancelOnTouch) {
                CustomToast2.this.cancel();
            }
            return false;
        }
    };
    private Toast toast;

    CustomToast2(Context context) {
        super(context);
        this.toast = new Toast(context);
        this.applyWindowFlags();
    }

    /**
     * Attaches the listener only when cancelling is enabled and a view exists; both setters call
     * this, so setView and setCancelable work in either order.
     */
    private void updateTouchListener() {
        if (this.cancelOnTouch) {
            View view = this.toast.getView();
            if (view != null) {
                view.setOnTouchListener(this.touchListener);
            }
        }
    }

    // Reaches the toast's hidden window parameters through reflection to override its window flags.
    private void applyWindowFlags() {
        Object tn = FieldUtils.getFieldValue(this.toast, "mTN");
        // If either field lookup returns null, the flags are left unchanged.
        if (tn != null) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) FieldUtils.getFieldValue(tn, "mParams");
            if (params != null) {
                params.flags = 262328;
            }
        }
    }

    @Override
    public void cancel() {
        this.toast.cancel();
    }

    @Override
    protected void setDuration(int delay) {
        // On API 24 and later a duration of 1 is turned into 0 before normalizeMode converts it
        // for the toast.
        if (Build.VERSION.SDK_INT >= 24 && delay == 1) {
            delay = 0;
        }
        this.toast.setDuration(ViewAnimatorBase.normalizeMode(delay));
    }

    @Override
    protected void setCancelable(boolean enabled) {
        this.cancelOnTouch = enabled;
        this.updateTouchListener();
    }

    @Override
    protected void setView(View view) {
        this.toast.setView(view);
        this.updateTouchListener();
    }

    @Override
    protected void setGravity(int gravity, int xOffset, int yOffset) {
        this.toast.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public void show() {
        this.toast.show();
    }

}
