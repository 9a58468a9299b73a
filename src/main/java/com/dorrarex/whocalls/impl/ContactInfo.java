/*
 * Holds a fixed snapshot of what is known about one phone number and builds the values shown for
 * it by layering sources in priority order. The sources are user-provided info, the phone book
 * entry, the cloud lookup result and the last call. getCloudInfo(case) may ask the
 * CloudInfoRequester for a refresh when the network is up and the held result is too old or in a
 * status that needs reloading. It still returns the result this object was built with. Black-pool
 * ranges are looked up through BlackPoolManager on every call rather than stored.
 */
package com.dorrarex.whocalls.impl;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.whocalls.BlackPoolRange;
import com.dorrarex.whocalls.CallType;
import com.dorrarex.whocalls.CloudInfo;
import com.dorrarex.whocalls.CloudInfoRequestCase;
import com.dorrarex.whocalls.CloudInfoStatus;
import com.dorrarex.whocalls.Contact;
import com.dorrarex.whocalls.PhoneBookInfo;
import com.dorrarex.whocalls.PhoneBookInfoStatus;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.PhoneNumberFormat;
import com.dorrarex.whocalls.ResultOrError;
import com.dorrarex.whocalls.UserProvidedInfo;
import com.dorrarex.whocalls.managers.BlackPoolManager;
import com.dorrarex.whocalls.managers.CloudInfoRequester;
import com.norsavia.NetworkStateNotifierProvider;
import com.norsavia.impl.NetworkStateNotifier;

import java.util.concurrent.TimeUnit;

import unnamed.NetworkMonitor;

public final class ContactInfo implements Contact {

    @NonNull
    private final PhoneBookInfo phoneBookInfo;
    @NonNull
    private final ResultOrError<CloudInfo> cloudInfoResult;
    @NonNull
    private final UserProvidedInfo userProvidedInfo;
    @NonNull
    private final PhoneNumber phoneNumber;
    private final long lastCallTime;
    @Nullable
    private final CallType lastCallType;
    @NonNull
    private final CloudInfoRequester cloudInfoManager;
    @NonNull
    private final BlackPoolManager blackPoolManager;

    public ContactInfo(@NonNull PhoneNumber phoneNumber,
                       @NonNull UserProvidedInfo userProvidedInfo,
                       @NonNull ResultOrError<CloudInfo> cloudInfo,
                       @NonNull PhoneBookInfo phoneBookInfo,
                       long lastCallTime,
                       @Nullable CallType lastCallType,
                       @NonNull CloudInfoRequester cloudInfoManager,
                       @NonNull BlackPoolManager blackPoolManager) {
        this.phoneNumber = phoneNumber;
        this.userProvidedInfo = userProvidedInfo;
        this.cloudInfoResult = cloudInfo;
        this.phoneBookInfo = phoneBookInfo;
        this.lastCallTime = lastCallTime;
        this.lastCallType = lastCallType;
        this.cloudInfoManager = cloudInfoManager;
        this.blackPoolManager = blackPoolManager;
    }

    /**
     * Reads the process-wide notifier from NetworkStateNotifierProvider. Every state except
     * Disconnected counts as available, so a refresh is not blocked by any other state.
     */
    private static boolean isNetworkAvailable() {
        NetworkStateNotifier networkState = NetworkStateNotifierProvider.getInstance().getNetworkStateNotifier();
        return networkState.getState() != NetworkMonitor.NetworkState.Disconnected;
    }

    /**
     * The cutoff is now minus 24 hours (86,400,000 ms). For example, at now = 90,000,000 ms the
     * cutoff is 3,600,000 ms.
     */
    private static long getRecentCutoffTime() {
        return System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24L);
    }

    private static boolean isOlderThanCutoff(long timestamp) {
        return timestamp < getRecentCutoffTime();
    }

    /**
     * Any CloudInfo that is not a CloudInfoImpl has no load time to check, so it is always treated
     * as stale. A CloudInfoImpl is stale once its load time falls before the 24-hour cutoff.
     */
    private static boolean isCloudInfoStale(@NonNull CloudInfo info) {
        return !(info instanceof CloudInfoImpl) || isOlderThanCutoff(((CloudInfoImpl) info).getLoadTime());
    }

    /**
     * LoadedFromCloud and any status not listed here count as current. Not-loaded, offline-DB and
     * error results are requested again.
     */
    private static boolean needsReload(@NonNull CloudInfoStatus status) {
        return status == CloudInfoStatus.NotLoaded
                || status == CloudInfoStatus.LoadedFromOfflineDb
                || status == CloudInfoStatus.Error;
    }

    /**
     * Either condition is enough. A CloudInfoImpl loaded 30 hours ago with status LoadedFromCloud
     * is refreshed by age, while one loaded an hour ago with status Error is refreshed by status.
     */
    private boolean shouldRefreshCloudInfo() {
        return isCloudInfoStale(cloudInfoResult.getResult())
                || needsReload(getCloudInfoStatus());
    }

    @NonNull
    CloudInfoStatus getCloudInfoStatus() {
        return cloudInfoResult.getResult().getStatus();
    }

    @Override
    @NonNull
    public BlackPoolRange[] getBlackPool() {
        return blackPoolManager.findRanges(phoneNumber.getE164PhoneNumber());
    }

    /**
     * The refresh is only a request passed to the requester. The value returned is the same
     * cloudInfoResult held since construction, whatever the request later produces.
     */
    @NonNull
    @Override
    public ResultOrError<CloudInfo> getCloudInfo(@NonNull CloudInfoRequestCase caseToCheckHistory) {
        if (isNetworkAvailable() && shouldRefreshCloudInfo()) {
            cloudInfoManager.onContactRequested(this, caseToCheckHistory);
        }
        return cloudInfoResult;
    }

    @Override
    @Nullable
    public String getComment() {
        // Priority: a non-empty user comment first, then the cloud label when the status is
        // LoadedFromCloud, then the first non-null black-pool range comment. When the status is
        // LoadedFromCloud, the label is returned even if it is null, so black-pool comments are
        // not consulted.
        UserProvidedInfo userProvidedInfo = getUserProvidedInfo();
        if (!StringUtils.isEmpty(userProvidedInfo.getComment())) {
            return userProvidedInfo.getComment();
        } else if (cloudInfoResult.getResult().getStatus() == CloudInfoStatus.LoadedFromCloud) {
            return cloudInfoResult.getResult().getLabel();
        }

        for (BlackPoolRange range : blackPoolManager.findRanges(getE164PhoneNumber())) {
            String comment = range.getComment();
            if (comment != null) {
                return comment;
            }
        }

        return null;
    }

    @NonNull
    @Override
    public String getE164FormattedPhoneNumber() {
        return PhoneNumberFormat.E164.formatNumber(phoneNumber);
    }

    @NonNull
    @Override
    public String getE164PhoneNumber() {
        return phoneNumber.getE164PhoneNumber();
    }

    @Override
    public long getLastCallTime() {
        return lastCallTime;
    }

    @Nullable
    @Override
    public CallType getLastCallType() {
        return lastCallType;
    }

    @Override
    @Nullable
    public String getName() {
        // The base name comes from the user when non-empty, otherwise from the phone book entry
        // when it is Loaded. A cloud name is then added whenever the cloud status reports
        // isLoaded(). For example, user "Anna" with cloud "Acme" gives "Anna (Acme)", no base name
        // gives "Acme", and no cloud name gives the base unchanged.
        String result = null;
        UserProvidedInfo userProvidedInfo = getUserProvidedInfo();
        if (!StringUtils.isEmpty(userProvidedInfo.getName())) {
            result = userProvidedInfo.getName();
        } else if (phoneBookInfo.getStatus() == PhoneBookInfoStatus.Loaded) {
            result = phoneBookInfo.getName();
        }

        if (cloudInfoResult.getResult().getStatus().isLoaded()) {
            String webName = cloudInfoResult.getResult().getName();
            if (result != null && webName != null) {
                return result + " (" + webName + ")";
            } else if (result == null && webName != null) {
                return webName;
            }
        }

        return result;
    }

    @NonNull
    @Override
    public String getNationalFormattedPhoneNumber() {
        return PhoneNumberFormat.National.formatNumber(phoneNumber);
    }

    @NonNull
    @Override
    public PhoneBookInfo getPhoneBookInfo() {
        return phoneBookInfo;
    }

    @NonNull
    @Override
    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    @Nullable
    public Uri getPhotoUri() {
        // A Loaded phone book entry wins even when its photo URI is null, in which case null is
        // returned without trying the cloud image.
        if (phoneBookInfo.getStatus() == PhoneBookInfoStatus.Loaded) {
            return phoneBookInfo.getPhotoUri();
        }

        // Only a LoadedFromCloud result supplies an image; its URL string is turned into a Uri
        // with Uri.parse. Offline-DB results give no photo.
        switch (cloudInfoResult.getResult().getStatus()) {
            case LoadedFromCloud:
                String imageUrl = cloudInfoResult.getResult().getImageUrl();
                return (imageUrl == null) ? null : Uri.parse(imageUrl);
            default:
                return null;
        }
    }

    @NonNull
    @Override
    public UserProvidedInfo getUserProvidedInfo() {
        return userProvidedInfo;
    }

    @Override
    public boolean isGlobalSpammer() {
        // Unless the cloud status reports isLoaded(), the number is never flagged as a global
        // spammer.
        if (cloudInfoResult.getResult().getStatus().isLoaded()) {
            return cloudInfoResult.getResult().isGlobalSpammer();
        }
        return false;
    }

    @Override
    public boolean isPrivateNumber() {
        return phoneNumber.isPrivate();
    }

    @Override
    public boolean isYellowPage() {
        // Unlike getComment and getPhotoUri, this method also accepts offline-DB results: either
        // loaded status counts as a yellow page, provided the entry is not a global spammer.
        return ((cloudInfoResult.getResult().getStatus() == CloudInfoStatus.LoadedFromCloud) ||
                (cloudInfoResult.getResult().getStatus() == CloudInfoStatus.LoadedFromOfflineDb))
                && !cloudInfoResult.getResult().isGlobalSpammer();
    }

    /**
     * Returns the held result without the network or staleness checks, so it never triggers a
     * refresh.
     */
    public ResultOrError<CloudInfo> getCloudInfo() {
        return cloudInfoResult;
    }
}
