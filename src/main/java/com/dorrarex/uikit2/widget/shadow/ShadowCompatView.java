package com.dorrarex.uikit2.widget.shadow;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shadow strip of the content containers, drawn as a view so it shows on every API level.
 */
public class ShadowCompatView extends ShadowView {

    public ShadowCompatView(@NonNull Context context) {
        super(context);
    }

    public ShadowCompatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowCompatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
