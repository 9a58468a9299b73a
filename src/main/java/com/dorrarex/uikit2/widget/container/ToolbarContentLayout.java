/*
 * Abstract frame that inflates a shared toolbar-and-content layout and reacts to the soft
 * keyboard. While attached, it listens to global layout passes. On each pass it compares the
 * display height with the window's visible frame. When the keyboard state flips, it recomputes the
 * toolbar shadow and the space below the content. On tablets, where a bottom guideline is looked
 * up, that space is set through the guideline's percent. Otherwise it is set through the
 * container's bottom margin, whose default is captured at init. Subclasses fill the container with
 * setContentLayout and control the right button and the shadow.
 */
package com.dorrarex.uikit2.widget.container;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;

import com.dorrarex.uikit2.utils.Preconditions;
import com.dorrarex.uikit2.utils.ScreenConfigUtils;

import unnamed.ResourceUtils;
import unnamed.UikitAttrs;
import unnamed.UikitDimens;
import unnamed.UikitIds;
import unnamed.UikitLayouts;

public abstract class ToolbarContentLayout extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final int contentLayoutRes = UikitLayouts.uikit2_layout_content_container;
    /**
     * Read from resources only when a guideline exists, and restored when the keyboard hides.
     */
    private float bottomGuidelinePercent;
    /**
     * Captured only on the non-guideline path; it stays 0 and is unused when a guideline exists.
     */
    private int bottomMarginDefault;
    private ViewGroup contentContainer;
    /**
     * With attachToRoot true the inflater returns the container itself, so this field only marks
     * that content was set once.
     */
    private View inflatedContent;
    /**
     * Starts false, so layout passes with the keyboard hidden change nothing until it first
     * appears.
     */
    private boolean keyboardVisible;
    private Button toolbarRightButton;
    private Guideline bottomGuideline;
    private ScreenConfigUtils.ScreenConfig deviceInfo;
    private Toolbar toolbar;
    private View toolbarShadow;
    /**
     * Set through setToolbarShadowVisible; while true, keyboard changes never show the shadow.
     */
    private boolean toolbarShadowHidden;

    protected ToolbarContentLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    protected ToolbarContentLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet, defStyleAttr);
    }

    private void findViews() {
        this.toolbar = findViewById(UikitIds.toolbar);
        this.contentContainer = findViewById(UikitIds.content_container);
        this.toolbarShadow = findViewById(UikitIds.shadow_compat);
        this.toolbarRightButton = findViewById(UikitIds.toolbar_right_button);
        // Looked up only on tablets; elsewhere it stays null, and that null selects the margin
        // path in init and updateBottomSpacing.
        if (isTablet()) {
            this.bottomGuideline = findViewById(UikitIds.bottom_line);
        }
    }

    private void init(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this.deviceInfo = ScreenConfigUtils.getScreenConfig(getContext());
        LayoutInflater.from(context).inflate(contentLayoutRes, this, true);
        findViews();
        if (this.bottomGuideline != null) {
            this.bottomGuidelinePercent = ResourceUtils.getTypedValue(getResources(), UikitDimens.uikit2_bottom_guideline).getFloat();
            return;
        }
        // Assumes the container's layout params are margin params.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.contentContainer.getLayoutParams();
        this.bottomMarginDefault = marginLayoutParams.bottomMargin;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDetachedFromWindow();
    }

    protected final void setContentLayout(int layoutResId) {
        if (this.inflatedContent != null) {
            // Clears everything in the container before the new layout is added.
            this.contentContainer.removeAllViews();
        }
        this.inflatedContent = LayoutInflater.from(this.contentContainer.getContext()).inflate(layoutResId, this.contentContainer, true);
    }

    protected boolean isTablet() {
        return this.deviceInfo.isTablet();
    }

    protected void updateBottomSpacing(boolean keyboardShown) {
        Guideline guideline = this.bottomGuideline;
        if (guideline != null) {
            // With the keyboard shown, the guideline moves to the bottom edge (1.0); otherwise it
            // returns to the resource percent, for example 0.9.
            guideline.setGuidelinePercent(keyboardShown ? 1.0f : this.bottomGuidelinePercent);
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.contentContainer.getLayoutParams();
        // The bottom margin drops to 0 while the keyboard is shown and returns to the captured
        // default when it hides; setLayoutParams then requests a new layout.
        marginLayoutParams.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, keyboardShown ? 0 : this.bottomMarginDefault);
        this.contentContainer.setLayoutParams(marginLayoutParams);
    }

    protected int getPrimaryWebDrawable() {
        return ResourceUtils.resolveAttribute(getContext().getTheme(), UikitAttrs.uikitBackgroundWebPrimary).resourceId;
    }

    public final Toolbar getToolbar() {
        return this.toolbar;
    }

    protected Button getToolbarRightButton() {
        return this.toolbarRightButton;
    }

    @Override
    public void onGlobalLayout() {
        Point point = new Point();
        // "window" is the value of Context.WINDOW_SERVICE.
        WindowManager windowManager = (WindowManager) getContext().getSystemService("window");
        Preconditions.checkNotNull(windowManager);
        windowManager.getDefaultDisplay().getSize(point);
        Rect rect = new Rect();
        getWindowVisibleDisplayFrame(rect);
        boolean showShadow = true;
        // The visible frame ending above the display bottom means the keyboard is shown.
        boolean keyboardShown = point.y - rect.bottom > 0;
        // Work happens only on a change of keyboard state. Example: display height 2000 and
        // visible bottom 1200 give 800 > 0, so the keyboard counts as shown.
        if (keyboardShown != this.keyboardVisible) {
            this.keyboardVisible = keyboardShown;
            // The shadow shows only if the subclass has not hidden it, the toolbar is visible, and
            // its background is non-null. A ColorDrawable background with color 0 also hides the
            // shadow; any other drawable type counts as visible.
            boolean toolbarShown = !this.toolbarShadowHidden && this.toolbar.getVisibility() == VISIBLE;
            if (toolbarShown) {
                Drawable background = this.toolbar.getBackground();
                if (!(background instanceof ColorDrawable)) {
                    showShadow = background != null;
                } else if (((ColorDrawable) background).getColor() == 0) {
                    showShadow = false;
                }
            } else {
                showShadow = toolbarShown;
            }
            this.toolbarShadow.setVisibility(showShadow ? VISIBLE : GONE);
            updateBottomSpacing(keyboardShown);
        }
    }

    protected void setToolbarShadowVisible(boolean visible) {
        // Recorded so later keyboard changes respect it, while the visibility changes at once.
        this.toolbarShadowHidden = !visible;
        this.toolbarShadow.setVisibility(visible ? VISIBLE : GONE);
    }

    protected void setupToolbarRightButtonText(CharSequence text) {
        this.toolbarRightButton.setText(text);
    }

    protected void setupToolbarRightButtonText(int textResId) {
        setupToolbarRightButtonText(getContext().getText(textResId));
    }
}
