/*
 * Turns a lookup result into two popup labels, one for spam status and one for phone book
 * membership. getCategories derives an int flag and a contact name from the result, gives the same
 * flag to getSpamCategory and getContactCategory, and pairs their answers. Each of these returns a
 * NamedValue whose text comes from the Context's string resources, or null.
 */
package com.dorrarex.whocalls.feature.popup.data.internal;

import android.content.Context;

import com.dorrarex.whocalls.feature.calllog.CallLogFlags;
import com.dorrarex.whocalls.feature.contact.ContactVerdictUnknownAlt;
import com.dorrarex.whocalls.feature.contact.LookupResult;
import com.dorrarex.whocalls.feature.contact.RealPhoneNumberData;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.NamedValue;
import unnamed.StringIds;
import unnamed.Verdict2;

public final class PopupRuntimeCategoriesRepositoryImpl implements PopupCategoryProvider {

    private final Context context;

    @Nullable
    public final NamedValue getSpamCategory(int flag) {
        // Branches run in order, so a flag matching both 1 and 2 gets the personal spam label. The
        // last branch needs the flag to equal 32 exactly.
        if (CallLogFlags.hasFlag(flag, 1)) {
            return new NamedValue(context.getString(StringIds.popup_category_my_spam), Verdict2.SPAM);
        } else if (CallLogFlags.hasFlag(flag, 2)) {
            return new NamedValue(context.getString(StringIds.popup_category_global_spam), Verdict2.SPAM);
        } else if (flag == 32) {
            return new NamedValue(context.getString(StringIds.popup_category_no_spam_complaints), Verdict2.UNKNOWN);
        } else {
            return null;
        }
    }

    @Nullable
    public final NamedValue getContactCategory(int flags, @Nullable String contactName) {
        NamedValue value;
        // Without flag 8 the contact name is ignored and null is returned.
        if (CallLogFlags.hasFlag(flags, 8)) {
            String text;
            // Either check switches to the spam-contact text, which takes contactName as a format
            // argument; the plain contact text takes none.
            if (CallLogFlags.hasRequiredFlags(flags) || CallLogFlags.hasFlag(flags, 4)) {
                text = context.getString(StringIds.popup_category_my_spam_contact, contactName);
            } else {
                text = context.getString(StringIds.popup_category_my_contact);
            }

            value = new NamedValue(text, Verdict2.PHONE_BOOK);
        } else {
            value = null;
        }

        return value;
    }

    public PopupRuntimeCategoriesRepositoryImpl(@NotNull Context context) {
        this.context = context;
    }

    @NotNull
    @Override
    public Pair<NamedValue, NamedValue> getCategories(@NotNull LookupResult runtimeData) {
        // ContactVerdictUnknownAlt always uses flag 16 with no name, and RealPhoneNumberData uses
        // its verdict's contact type. Any other LookupResult throws NoWhenBranchMatchedException.
        boolean isPottentialSpam = runtimeData instanceof ContactVerdictUnknownAlt;
        int flag;
        if (isPottentialSpam) {
            flag = 16;
        } else if (runtimeData instanceof RealPhoneNumberData) {
            RealPhoneNumberData data = (RealPhoneNumberData) runtimeData;
            int spamCategory = data.getVerdict().getContactType();
            flag = spamCategory;
        } else {
            throw new NoWhenBranchMatchedException();
        }

        String contactName;
        if (isPottentialSpam) {
            contactName = null;
        } else if (runtimeData instanceof RealPhoneNumberData) {
            RealPhoneNumberData data = (RealPhoneNumberData) runtimeData;
            contactName = data.getPhoneBookData().getName();
        } else {
            throw new NoWhenBranchMatchedException();
        }

        // Either half of the returned Pair may be null when no branch matched.
        NamedValue spamValue = this.getSpamCategory(flag);
        NamedValue contactValue = this.getContactCategory(flag, contactName);
        return new Pair<>(spamValue, contactValue);
    }
}
