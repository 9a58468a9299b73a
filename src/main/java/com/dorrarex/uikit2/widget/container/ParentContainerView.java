/*
 * Abstract frame that inflates a fixed shell holding a toolbar, a shadow view and a content
 * container, and lets a subclass fill that container once. Construction finds the three views and
 * builds a layout listener; attaching registers it and detaching removes it, so while attached the
 * shadow follows the toolbar's visibility. Subclasses may also give the content a white web
 * background on non-tablet screens.
 */
package com.dorrarex.uikit2.widget.container;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.dorrarex.uikit2.R;
import com.dorrarex.uikit2.utils.ScreenConfigUtils;
import com.dorrarex.uikit2.widget.shadow.ShadowCompatView;

public abstract class ParentContainerView extends FrameLayout {
    private ViewGroup mContentContainer;
    private ShadowCompatView mShadowCompatView;
    private Toolbar mToolbar;

    private View mInflatedView;

    private ViewTreeObserver.OnGlobalLayoutListener mShadowSyncListener;

    protected ParentContainerView(@NonNull final Context context) {
        this(context, null);
    }

    protected ParentContainerView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected ParentContainerView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both public constructor paths end in init, so the child views are found before subclass
        // constructor bodies run; attrs and defStyleAttr are not read there.
        init(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public ParentContainerView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        // Passing true attaches the shell to this view, so the findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.uikit2_layout_content_container, this, true);

        mToolbar = findViewById(R.id.toolbar);
        mContentContainer = findViewById(R.id.content_container);
        mShadowCompatView = findViewById(R.id.shadow_compat);
        syncShadows();
    }

    private void syncShadows() {
        // The listener is registered while this view is attached to a window and runs on every
        // layout pass. It keeps the shadow's visibility equal to the toolbar's.
        mShadowSyncListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mShadowCompatView.setVisibility(mToolbar.getVisibility());
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(mShadowSyncListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the registration in onAttachedToWindow so the listener does not stay on the
        // tree observer after the view leaves the window.
        getViewTreeObserver().removeGlobalOnLayoutListener(mShadowSyncListener);
        super.onDetachedFromWindow();
    }

    protected final void applyWebStyle() {
        // Only Phone, PhoneLand and SmallPhone get the background; tablet configurations keep the
        // container's existing one.
        if (!ScreenConfigUtils.getScreenConfig(getContext()).isTablet()) {
            mContentContainer.setBackgroundResource(R.drawable.bg_web_white_phone);
        }
    }

    @NonNull
    public final Toolbar getToolbar() {
        return mToolbar;
    }

    protected final void inflateContent(@LayoutRes int layoutResId) {
        // Content may be inflated only once; a second call throws even with a different layout id.
        if (mInflatedView != null) {
            throw new RuntimeException("Failed to infalte container view: content can be infalted once");
        }

        // With attachToRoot true, inflate returns the root, so the field holds mContentContainer
        // itself and serves only as the once-only marker.
        mInflatedView = LayoutInflater.from(mContentContainer.getContext())
                .inflate(layoutResId, mContentContainer, true);
    }
}
