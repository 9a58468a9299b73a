/*
 * Inflates a welcome screen made of an image, a title, a button and a bottom text, and fills them
 * from the XML attributes. When the non-GDPR attribute is set, it also shows an extra text with
 * clickable spans built from resources. In that case it tightens the top margins of the title and
 * button according to the screen size and moves the centre guideline to 35 percent. Clicks on the
 * spans go to whatever SpannableListener was set, and are ignored while none is set.
 */
package com.dorrarex.uikit2.components.gdpr;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrarex.uikit2.R;
import com.dorrarex.uikit2.components.SpannableListener;
import com.dorrarex.uikit2.components.common.StringManager;
import com.dorrarex.uikit2.utils.ScreenConfigUtils;
import com.dorrarex.uikit2.utils.UiKitResUtils;

/**
 * All four constructors call init with their attributes, so views and attribute values are set up
 * the same way whichever one is used.
 */
public final class GdprWelcomeScreenView extends FrameLayout {
    private TextView mTitle;
    private TextView mBottomText;
    private Button mButton;

    /**
     * Read at click time by the span callback, so it can be set after construction; while it is
     * null, clicks are ignored.
     */
    private SpannableListener mListener;

    public GdprWelcomeScreenView(@NonNull final Context context) {
        super(context);
        init(null);
    }

    public GdprWelcomeScreenView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GdprWelcomeScreenView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GdprWelcomeScreenView(@NonNull final Context context,
                                 @Nullable final AttributeSet attrs,
                                 final int defStyleAttr,
                                 final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(@Nullable final AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_gdpr_welcome_screen, this, true);

        final ImageView imageView = (ImageView) findViewById(R.id.image_gdpr_welcome_screen);
        mTitle = (TextView) findViewById(R.id.text_view_gdpr_welcome_screen_title);
        final TextView nonGdprText = (TextView) findViewById(R.id.text_view_gdpr_welcome_screen_non_gdpr_text);
        mButton = (Button) findViewById(R.id.button_gdpr_welcome_screen_next);
        mBottomText = (TextView) findViewById(R.id.text_view_gdpr_welcome_screen_bottom_text);

        // Every value needed later is read into local variables here, because the array is
        // recycled before the non-GDPR branch uses them.
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GdprWelcomeScreenView);
        // An image_src attribute that is absent yields resource id 0, which clears the image
        // instead of setting one.
        imageView.setImageResource(typedArray.getResourceId(R.styleable.GdprWelcomeScreenView_layout_gdpr_image_src, 0));
        mTitle.setText(StringManager.getString(typedArray, R.styleable.GdprWelcomeScreenView_layout_gdpr_label_text));
        mButton.setText(StringManager.getString(typedArray, R.styleable.GdprWelcomeScreenView_layout_gdpr_button_text));
        mBottomText.setText(StringManager.getString(typedArray, R.styleable.GdprWelcomeScreenView_layout_gdpr_bottom_text));

        final boolean isNonGdpr = typedArray.getBoolean(R.styleable.GdprWelcomeScreenView_layout_gdpr_non_gdpr, false);
        // Both text resource ids default to -1 when absent and are used only in the non-GDPR
        // branch.
        final int textResourceId = typedArray.getResourceId(R.styleable.GdprWelcomeScreenView_layout_gdpr_non_gdpr_text, -1);
        final int clickableTextItemsResourceId = typedArray.getResourceId(R.styleable.GdprWelcomeScreenView_layout_gdpr_non_gdpr_text_items, -1);

        typedArray.recycle();

        if(!isNonGdpr) {
            nonGdprText.setVisibility(GONE);
        } else {
            // Only SmallPhone and Phone adjust the margins; any other configuration keeps the
            // margins from the layout.
            final ScreenConfigUtils.ScreenConfig screenConfig = ScreenConfigUtils.getScreenConfig(getContext());

            if(screenConfig == ScreenConfigUtils.ScreenConfig.SmallPhone) {
                final ConstraintLayout.LayoutParams buttonParams = (ConstraintLayout.LayoutParams) mButton.getLayoutParams();
                // setMargins takes left, top, right and bottom, so only the top margin is set and
                // the other three are reset to zero. Example: 8dp at a density of 2.0 gives 16px,
                // and the int cast drops any fraction.
                buttonParams.setMargins(0,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()),
                        0,
                        0
                );

                mButton.setLayoutParams(buttonParams);

                final ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) mTitle.getLayoutParams();
                titleParams.setMargins(0,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()),
                        0,
                        0
                );

                mTitle.setLayoutParams(titleParams);
            }

            if(screenConfig == ScreenConfigUtils.ScreenConfig.Phone) {
                final ConstraintLayout.LayoutParams buttonParams = (ConstraintLayout.LayoutParams) mButton.getLayoutParams();
                // On a Phone the button gets 16dp above it and the title gets 24dp, more than the
                // 8dp used for SmallPhone.
                buttonParams.setMargins(0,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                        0,
                        0
                );

                mButton.setLayoutParams(buttonParams);

                final ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) mTitle.getLayoutParams();
                titleParams.setMargins(0,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()),
                        0,
                        0
                );

                mTitle.setLayoutParams(titleParams);
            }

            final Guideline guideline = (Guideline) findViewById(R.id.center);
            if(guideline != null) {
                final ConstraintLayout.LayoutParams guidelineParams = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
                // Moves the centre guideline to 35 percent of the height to make room for the
                // extra text; this is skipped when the layout has no view with that id.
                guidelineParams.guidePercent = 0.35f;
                guideline.setLayoutParams(guidelineParams);
            }

            // Builds the spannable from the text resource and the resource of clickable items;
            // each span click is forwarded with its start, end and text.
            nonGdprText.setText(UiKitResUtils.createSpannable(getContext(), textResourceId, clickableTextItemsResourceId, new SpannableListener() {
                @Override
                public void onClick(final int start, final int end, final String text) {
                    if(mListener != null) {
                        mListener.onClick(start, end, text);
                    }
                }
            }));

            // LinkMovementMethod is what makes the clickable spans respond to touches.
            nonGdprText.setMovementMethod(LinkMovementMethod.getInstance());
            nonGdprText.setVisibility(VISIBLE);
            // Keeps this text view out of instance-state save and restore, so the text set here is
            // not replaced by saved state.
            nonGdprText.setSaveEnabled(false);
        }
    }

    /**
     * Use if needs to set a text to the bottom text view
     */
    public void setBottomText(@NonNull final CharSequence text) {
        mBottomText.setText(text);
    }

    /**
     * Use if needs to set a visibility to the bottom text view
     */
    public void setBottomTextVisibility(final int visibility) {
        mBottomText.setVisibility(visibility);
    }

    /**
     * Use if needs to set a click listener to the bottom text view
     */
    public void setOnBottomTextClickListener(final OnClickListener onClickListener) {
        if(mBottomText != null) {
            mBottomText.setOnClickListener(onClickListener);
        }
    }

    /**
     * Use if needs to set a button click listener
     */
    public void setOnButtonClickListener(final OnClickListener onClickListener) {
        if(mButton != null) {
            mButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Replaces any earlier listener; passing null makes span clicks do nothing.
     */
    public void setSpannableListener(final SpannableListener listener) {
        mListener = listener;
    }

    /**
     * Use to set a GDPR screen view title
     */
    public void setTitle(final CharSequence title) {
        mTitle.setText(title);
    }
}
