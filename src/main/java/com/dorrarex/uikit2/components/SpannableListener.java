package com.dorrarex.uikit2.components;

import android.support.annotation.StringRes;

/**
 * Receives clicks on the linked parts of a text built by UiKitResUtils.createSpannable.
 */
public interface SpannableListener {

    /**
     * @param index position of the linked part in the resource array
     * @param resId string resource of the linked part
     * @param value text of the linked part
     */
    void onClick(int index, @StringRes int resId, String value);
}
