/*
 * Chooses the fallback caller image for a call item from its CheckVerdict, then wraps it together
 * with the image uri into a CallImage. Five listed verdicts each get a fixed background color and
 * drawable. Any other verdict gets the call-log background with the title text in place of a
 * drawable.
 */
package com.dorrarex.whocalls.feature.contactinfo.view;

import android.net.Uri;

import unnamed.CallImage;
import unnamed.CheckVerdict;
import unnamed.ColorRes2;
import unnamed.DrawableIds;
import unnamed.SearchPattern;

public final class CallItemMapper {

    /**
     * The uri passes through unchanged, so a non-null uri and the fallback icon travel together. A
     * null verdict throws NullPointerException at the switch.
     */
    public static final CallImage toCallItem(CheckVerdict $this$toCallItem, Uri imageUri, String callItemTitle) {
        SearchPattern defaultIcon;
        switch ($this$toCallItem) {
            // The not-checked, private and unknown verdicts share the dark gray background and
            // differ only in their drawable.
            case NOT_CHECKED:
                defaultIcon = new SearchPattern(
                        ColorRes2.kwca_dark_gray,
                        Integer.valueOf(DrawableIds.icv_call_item_unknown),
                        null
                );
                break;
            case PRIVATE:
                defaultIcon = new SearchPattern(
                        ColorRes2.kwca_dark_gray,
                        Integer.valueOf(DrawableIds.icv_call_item_private),
                        null
                );
                break;
            case UNKNOWN:
                defaultIcon = new SearchPattern(
                        ColorRes2.kwca_dark_gray,
                        Integer.valueOf(DrawableIds.icv_call_item_profile),
                        null
                );
                break;
            // Spam is the only verdict that uses the red background.
            case SPAM:
                defaultIcon = new SearchPattern(
                        ColorRes2.kwca_rest_red,
                        Integer.valueOf(DrawableIds.icv_call_item_spam_32dp),
                        null
                );
                break;
            // This case shares the default background color but shows a drawable instead of text.
            case KSN_NO_NAME:
                defaultIcon = new SearchPattern(
                        ColorRes2.color_call_log_background_caller_image,
                        Integer.valueOf(DrawableIds.ic_company),
                        null
                );
                break;
            // For any other verdict, such as DEFAULT, the drawable slot is null and callItemTitle
            // is carried as the third value.
            default:
                defaultIcon = new SearchPattern(
                        ColorRes2.color_call_log_background_caller_image,
                        null,
                        callItemTitle
                );
                break;
        }

        return new CallImage(imageUri, defaultIcon);
    }
}
