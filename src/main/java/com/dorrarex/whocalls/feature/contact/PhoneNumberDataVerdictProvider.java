/*
 * Turns what is known about a number (user lists, phone book, offline database and cloud) into a
 * Verdict whose contactType is a CallLogFlags bitmask. createVerdict is the only public entry.
 * computeContactType decides the bits, and for the spam question it asks isGlobalSpam and
 * isGlobalNotSpam, which trust cloud data when it is loaded and otherwise fall back to the offline
 * database. Some cases return a single getFlagN value at once instead of the accumulated build()
 * result. The class holds no state.
 */
package com.dorrarex.whocalls.feature.contact;

import timber.log.Timber;
import com.dorrarex.whocalls.BlackWhiteState;
import com.dorrarex.whocalls.CloudInfo;
import com.dorrarex.whocalls.OfflineDbInfo;
import com.dorrarex.whocalls.PhoneBookInfo;
import com.dorrarex.whocalls.PhoneBookInfoStatus;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.UserProvidedInfo;
import com.dorrarex.whocalls.feature.calllog.CallLogFlags;


public final class PhoneNumberDataVerdictProvider {
    /**
     * Returns true only when a loaded source clears the number. Cloud data decides when it is
     * loaded; otherwise the offline DB must be loaded and not mark the number as spam. With
     * neither source loaded, this and isGlobalSpam are both false.
     */
    private final boolean isGlobalNotSpam(CloudInfo cloudInfo, OfflineDbInfo offlineDbInfo) {
        if (cloudInfo.getStatus().isLoaded()) {
            return !cloudInfo.isGlobalSpammer();
        }
        return offlineDbInfo.isLoaded() && !offlineDbInfo.isGlobalSpammer();
    }

    /**
     * Loaded cloud data decides on its own even if the offline DB disagrees; with neither source
     * loaded the number is not treated as spam.
     */
    private final boolean isGlobalSpam(CloudInfo cloudInfo, OfflineDbInfo offlineDbInfo) {
        if (cloudInfo.getStatus().isLoaded()) {
            return cloudInfo.isGlobalSpammer();
        }
        if (offlineDbInfo.isLoaded()) {
            return offlineDbInfo.isGlobalSpammer();
        }
        return false;
    }

    private final int computeContactType(PhoneNumber phoneNumber, UserProvidedInfo userProvidedInfo, PhoneBookInfo phoneBookInfo, OfflineDbInfo offlineDbInfo, CloudInfo cloudInfo) {
        boolean isCloudStatusKnown;
        CallLogFlags.FlagsBuilder flagsBuilder = new CallLogFlags.FlagsBuilder();
        // Private numbers return getFlag16 immediately, before any source is read and before any
        // flag is added to the builder.
        if (phoneNumber.isPrivate()) {
            Timber.tag("SdkWrapper").d("PhoneNumberDataSource getContactTypeFromSdkInfo: " + phoneNumber + " isPrivate");
            return flagsBuilder.getFlag16();
        }
        boolean isFromPhoneBook = phoneBookInfo.getStatus() == PhoneBookInfoStatus.Loaded;
        Timber.tag("SdkWrapper").d("Status for %s cloud info loaded == %s, DB info loaded: %s, isFromPhoneBook: %s", phoneNumber, cloudInfo.getStatus().isLoaded(), offlineDbInfo.isLoaded(), isFromPhoneBook);
        boolean isGlobalSpammer = isGlobalSpam(cloudInfo, offlineDbInfo);
        // Global spam sets flag 2. Otherwise, flag 4 marks a number cleared by the cloud or the
        // offline DB, but only when it is not in the phone book, where flag 8 is used instead.
        if (isGlobalSpammer) {
            flagsBuilder.withFlag2();
        } else if (isGlobalNotSpam(cloudInfo, offlineDbInfo) && !isFromPhoneBook) {
            flagsBuilder.withFlag4();
        }
        if (isFromPhoneBook) {
            flagsBuilder.withFlag8();
        }
        boolean isLocallyBlack = userProvidedInfo.isLocallyBlack();
        // Flag 1 is added regardless of the global verdict, so a locally black number can also
        // carry flag 2, 4 or 8.
        if (isLocallyBlack) {
            flagsBuilder.withFlag1();
        }
        boolean isLocalWhite = userProvidedInfo.getBlackWhiteState() == BlackWhiteState.InWhiteList;
        Timber.tag("SdkWrapper").d("getContactTypeFromSdkInfo: isGSpam == %s, isLSpam == %s, phoneBookStatus == %s, blackWhiteState == %s", isGlobalSpammer, isLocallyBlack, phoneBookInfo.getStatus(), userProvidedInfo.getBlackWhiteState());
        // The user's white list overrides global spam only, returning getFlag8 for a phone-book
        // entry and getFlag32 otherwise instead of build(). A white-listed number that is not
        // global spam falls through.
        if (isGlobalSpammer && isLocalWhite) {
            if (isFromPhoneBook) {
                return flagsBuilder.getFlag8();
            }
            return flagsBuilder.getFlag32();
        }
        // Starts true and is cleared only when the phone book status is Loaded, so it ends up
        // meaning no phone-book data and is copied into noPhoneBookData.
        boolean isKsnInfoLoaded = true;
        // NoData counts as known just like LoadedFromCloud; only other statuses leave
        // isCloudStatusKnown false.
        switch (cloudInfo.getStatus()) {
            case NoData:
            case LoadedFromCloud:
                isCloudStatusKnown = true;
                break;
            default:
                isCloudStatusKnown = false;
                break;
        }
        boolean isKnownFromOnlineOrOffline = offlineDbInfo.isLoaded() || isCloudStatusKnown;
        if (phoneBookInfo.getStatus() == PhoneBookInfoStatus.Loaded) {
            isKsnInfoLoaded = false;
        }
        boolean noPhoneBookData = isKsnInfoLoaded;
        boolean isKnownFromLocal = userProvidedInfo.hasInfo() || isLocallyBlack;
        // The log labels print isKnownFromLocal as hasUserInfo and isKnownFromOnlineOrOffline as
        // isKsnInfoLoaded.
        Timber.tag("SdkWrapper").d("getContactTypeFromSdkInfo: hasUserInfo == %s, isKsnInfoLoaded == %s, noPhoneBookData == %s", isKnownFromLocal, isKnownFromOnlineOrOffline, noPhoneBookData);
        // Flag64 only when the user list (an entry or a listed range), cloud, offline DB and phone
        // book all give nothing.
        if (!isKnownFromLocal && !isKnownFromOnlineOrOffline && noPhoneBookData) {
            return flagsBuilder.getFlag64();
        }
        // Otherwise returns the bits set above; for example, a loaded cloud spammer that is in the
        // phone book, locally black and not white-listed gets flags 2, 8 and 1.
        return flagsBuilder.build();
    }

    /**
     * Reads all five inputs, stores none of them, and wraps the computed bitmask in a new Verdict.
     */
    public final Verdict createVerdict(PhoneNumber phoneNumber, UserProvidedInfo userProvidedInfo, PhoneBookInfo phoneBookInfo, OfflineDbInfo offlineDbInfo, CloudInfo cloudInfo) {
        return new Verdict(computeContactType(phoneNumber, userProvidedInfo, phoneBookInfo, offlineDbInfo, cloudInfo));
    }
}
