/*
 * Maps a PhoneNumberInfo, together with connectivity, categories and a caller tag, into a
 * ScanRecord. toContactInfo formats the number with the injected PhoneNumberFormatter, copies
 * fields into a PhoneBookEntry and derives initials from the comment under the current locale. It
 * then pairs the verdict with an image uri through makeUriPair and puts everything into the
 * ScanRecord.
 */
package com.dorrarex.whocalls.feature.contactinfo.domain.implementation;

import android.net.Uri;

import com.dorrarex.whocalls.core.platform.locale.LocaleProvider;
import com.dorrarex.whocalls.feature.spam.util.PhoneNumberFormatter;

import java.util.Collection;

import kotlin.Pair;
import kotlin.text.StringsKt;

import unnamed.CallerTag;
import unnamed.CheckVerdict;
import unnamed.ContactInitials;
import unnamed.PhoneBookEntry;
import unnamed.PhoneCategory;
import unnamed.PhoneNumberInfo;
import unnamed.ScanRecord;

public final class ContactInfoMapper {

    private final PhoneNumberFormatter categoryUtils;

    private final LocaleProvider localeProvider;

    public ContactInfoMapper(PhoneNumberFormatter categoryUtils, LocaleProvider localeProvider) {
        this.categoryUtils = categoryUtils;
        this.localeProvider = localeProvider;
    }

    public final ScanRecord toContactInfo(
            PhoneNumberInfo phoneNumberInfo,
            boolean isInternetAvailable,
            Collection<PhoneCategory> categories,
            CallerTag callerTag
    ) {
        // The raw number is parsed and then formatted; the raw form is still passed to ScanRecord
        // on its own, so both forms are kept.
        String formattedNumber = this.categoryUtils.format(this.categoryUtils.parse(phoneNumberInfo.getPhoneNumber()));

        // Copies the number, display name, e-mail, address and contact id into a PhoneBookEntry.
        PhoneBookEntry phoneBookEntry = new PhoneBookEntry(
                phoneNumberInfo.getPhoneNumber(),
                phoneNumberInfo.getComment(),
                phoneNumberInfo.getRegion(),
                phoneNumberInfo.getCategory(),
                phoneNumberInfo.getName()
        );
        // The argument order must match the ScanRecord constructor: nine flags
        // (isInternetAvailable third), then the raw number, comment, formatted number, entry,
        // initials, verdict/uri pair, categories and tag. Initials come from getComment, not
        // getName. A blank tag such as "  " is passed as null.
        return new ScanRecord(
                phoneNumberInfo.isVerified(),
                phoneNumberInfo.isSpam(),
                isInternetAvailable,
                phoneNumberInfo.isAllowed(),
                phoneNumberInfo.isHidden(),
                phoneNumberInfo.isPrivate(),
                phoneNumberInfo.isCloud(),
                phoneNumberInfo.isLocal(),
                phoneNumberInfo.isFavorite(),
                phoneNumberInfo.getPhoneNumber(),
                phoneNumberInfo.getComment(),
                formattedNumber,
                phoneBookEntry,
                ContactInitials.of(phoneNumberInfo.getComment(), localeProvider.getLocale()),
                makeUriPair(phoneNumberInfo.getUserInfo(), phoneNumberInfo.getUri()),
                categories,
                StringsKt.isBlank(callerTag.getValue()) ? null : callerTag.getValue()
        );
    }

    // The image uri is only kept for the default verdict
    public final Pair<CheckVerdict, Uri> makeUriPair(CheckVerdict userInfo, Uri uri) {
        // The check compares enum constants by identity. For SPAM the result is (SPAM, null), and
        // a null verdict gives (null, null).
        return userInfo == CheckVerdict.DEFAULT
                ? new Pair<>(userInfo, uri)
                : new Pair<>(userInfo, null);
    }
}
