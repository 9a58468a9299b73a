package com.dorrarex.whocalls.feature.popup.data;

import com.dorrarex.whocalls.feature.contact.RealPhoneNumberData;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This class is responsible for correctly choosing name to display from various custom name / cloud name / contacts name
 * */
public final class PopupNameProvider {

    @Nullable
    public final String getPopupName(@NotNull RealPhoneNumberData data) {
        String cloudName = data.getKsnData().getName();
        String userName = data.getUserProvidedData().getComment();
        String phoneBookName = data.getPhoneBookData().getName();

        // the category code decides which of the names is shown
        switch (data.getVerdict().getContactType()) {
            // Each branch reads exactly one name source. There is no fallback to another source
            // when the chosen one is null or blank.
            case 1:
            case 9:
                // A blank name, including whitespace only, counts as absent and yields null.
                return userName == null || StringsKt.isBlank(userName) ? null : userName;
            case 2:
            case 3:
            case 4:
            case 5:
            case 10:
            case 11:
                return cloudName == null || StringsKt.isBlank(cloudName) ? null : cloudName;
            case 8:
                return phoneBookName == null || StringsKt.isBlank(phoneBookName) ? null : phoneBookName;
            // Any category code not listed, for example 6 or 7, always yields null.
            default:
                break;
        }

        return null;
    }
}
