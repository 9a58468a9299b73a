/*
 * Requests caller statistics asynchronously through the native WhoCallsKsnProvider, and each
 * answer returns through this object's listener callbacks. Each request is keyed by caller id, MNC
 * and MCC. pendingListeners blocks duplicate requests for a key, and pendingCallbacks holds the
 * optional caller callback until onInfoReceived2 or onInfoReceiveFail2 removes both entries,
 * parses a NumberTagInfo, queues a CallerIdStoreTask and reports to the callback. reload reissues
 * requests for stored filters, and setSettings sends a statistics record built from a filter
 * result.
 */
package com.dorrarex.whocalls.impl;

import android.content.Context;

import com.dorrarex.components.utils.HashUtils;
import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.whocalls.CallFilterStatisticCallback;
import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.callfilterstatistics.exceptions.CallFilterStatisticRequestAlreadyInProcessException;
import com.dorrarex.whocalls.ksnprovider.Answer;
import com.dorrarex.whocalls.ksnprovider.AsyncCallFilterListener;
import com.dorrarex.whocalls.ksnprovider.CallMetadata;
import com.dorrarex.whocalls.ksnprovider.ClientsCallFilterStatistic;
import com.dorrarex.whocalls.ksnprovider.NetworkMetadata;
import com.dorrarex.whocalls.ksnprovider.WhoCallsKsnProvider;
import com.dorrarex.whocalls.ksnprovider.WhoCallsVersion;
import com.dorrarex.whocalls.managers.CallFilterManager;
import com.evvania.ksn.locator.ServiceLocator;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

import unnamed.CallFilterDao;
import unnamed.CallInfoBuilderImpl;
import unnamed.CallerIdStoreTask;
import unnamed.NumberTagInfo;
import unnamed.RequestBuilder;
import com.dorrarex.whocalls.callfilterstatistics.ClientCallFilterStatistic;
import unnamed.SettingsStore;

public class KsnCallFilterManager implements CallFilterManager, AsyncCallFilterListener.Callback {
    private final CallFilterDao callerSource;
    /**
     * An entry marks a request in flight for its key and is removed when its listener reports back
     * or the request fails.
     */
    private final ConcurrentHashMap<String, AsyncCallFilterListener> pendingListeners = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, CallFilterStatisticCallback> pendingCallbacks = new ConcurrentHashMap<>();
    private final PreferenceCache settings;
    private boolean autoUpdateEnabled;

    public KsnCallFilterManager(Context context, CallFilterDao callerSource, PreferenceCache settings) {
        this.callerSource = callerSource;
        this.settings = settings;
        // Read once at construction. Boolean.parseBoolean makes any stored value other than "true"
        // (in any case) disable reload, while a missing key enables it.
        this.autoUpdateEnabled = Boolean.parseBoolean(settings.getString("CallFilterAutoUpdateFlag", "true"));
    }

    /**
     * Enum fields are sent as ordinals, so reordering any of those enums changes the numbers sent.
     * The instance id is the MD5 digest of the stored region, turned into hex and back into bytes.
     * Answers are copied one by one, and the version fields are filled only when a version is
     * present.
     */
    private ClientsCallFilterStatistic buildStatistic(ClientCallFilterStatistic filterResult) {
        ClientsCallFilterStatistic statistic = new ClientsCallFilterStatistic();

        String hexInstance = StringUtils.toHexString(HashUtils.digestString(SettingsStore.getInstance().getRegion(), "MD5"));

        statistic.mCallFilterInstanceId = StringUtils.hexToBytes(hexInstance);
        statistic.mMessageCase = filterResult.getMessageCase().ordinal();
        statistic.mCallerId = filterResult.getCallerId();
        statistic.mCallType = filterResult.getCallType().ordinal();
        statistic.mNetworkMetadata = new NetworkMetadata();
        statistic.mNetworkMetadata.mNetworkTimeZone = filterResult.getNetworkMetadata().getNetworkTimeZone();
        statistic.mNetworkMetadata.mMcc = filterResult.getNetworkMetadata().getMcc();
        statistic.mNetworkMetadata.mMnc = filterResult.getNetworkMetadata().getMnc();

        statistic.mSimCount = filterResult.getSimCount();

        statistic.mCallMetadata = new CallMetadata();
        statistic.mCallMetadata.mDateTime = filterResult.getCallMetadata().getDateTime();
        statistic.mCallMetadata.mDuration = filterResult.getCallMetadata().getDuration();
        statistic.mCallMetadata.mContactListOccurrence = filterResult.getCallMetadata().getContactListOccurrence().ordinal();
        statistic.mCallMetadata.mBlackListOccurrence = filterResult.getCallMetadata().getBlackListOccurrence().ordinal();
        statistic.mFilterMode = filterResult.getFilterMode().ordinal();
        statistic.mServiceReputationStatus = filterResult.getServiceReputationStatus().ordinal();
        statistic.mBaseReputationStatus = filterResult.getBaseReputationStatus().ordinal();
        statistic.mQuestionnaireId = filterResult.getQuestionnaireId();
        statistic.mAnswers = new Answer[filterResult.getAnswers().length];
        for (int i = 0; i < filterResult.getAnswers().length; i++) {
            statistic.mAnswers[i] = new Answer();
            statistic.mAnswers[i].mAnswerId = filterResult.getAnswers()[i].getAnswerId();
            statistic.mAnswers[i].mDecisionTime = filterResult.getAnswers()[i].getDecisionTime();
            statistic.mAnswers[i].mQuestionId = filterResult.getAnswers()[i].getQuestionId();
            statistic.mAnswers[i].mWasSkipped = filterResult.getAnswers()[i].getWasSkipped();
        }

        if (filterResult.getWhoCallsVersion() != null) {
            statistic.mWhoCallsVersion = new WhoCallsVersion();
            statistic.mWhoCallsVersion.mMajorVersion = filterResult.getWhoCallsVersion().getMajorVersion();
            statistic.mWhoCallsVersion.mMinorVersion = filterResult.getWhoCallsVersion().getMinorVersion();
            statistic.mWhoCallsVersion.mPatchVersion = filterResult.getWhoCallsVersion().getPatchVersion();
            statistic.mWhoCallsVersion.mBuildVersion = filterResult.getWhoCallsVersion().getBuildVersion();
        }
        return statistic;
    }

    /**
     * Zero means absent: mnc 1 and mcc 250 give "1-250", only mnc 1 gives "1-", only mcc 250 gives
     * "-250", and both zero give an empty string.
     */
    private static String formatRange(int mnc, int mcc) {
        if (mnc != 0 && mcc != 0) {
            return String.format(Locale.getDefault(), "%d-%d", mnc, mcc);
        }
        if (mnc != 0) {
            return String.format(Locale.getDefault(), "%d-", mnc);
        }
        if (mcc != 0) {
            return String.format(Locale.getDefault(), "-%d", mcc);
        }
        return "";
    }

    private void requestStatisticAsync(String callerId, int mnc, int mcc, boolean fullStatistic, CallFilterStatisticCallback callback) {
        try {
            // Example: caller "123" with mnc 1 and mcc 250 gives "123-1-250". This key is handed
            // to the listener, and the callbacks later use listener.getKey() to find their map
            // entries.
            String key = String.format(Locale.getDefault(), "%s-%d-%d", callerId, mnc, mcc);

            AsyncCallFilterListener listener = new AsyncCallFilterListener(ServiceLocator.getInstance().getNativeHandle(), key, callerId, mnc, mcc, this);
            // A second request for a key already in flight is refused: the caller gets
            // CallFilterStatisticRequestAlreadyInProcessException, the new listener's native
            // receiver is released, and the running request is left untouched.
            if (pendingListeners.putIfAbsent(key, listener) != null) {
                String msg = String.format(Locale.getDefault(),
                        "Ksn call filter request for callerId %s, %d, %d already processing",
                        callerId, mnc, mcc);
                if (callback != null) {
                    callback.onError(new CallFilterStatisticRequestAlreadyInProcessException(msg));
                }
                listener.releaseNativeReceiver();

                return;
            }

            // Stored before the native call so that an answer arriving immediately still finds the
            // callback.
            if (callback != null) {
                pendingCallbacks.put(key, callback);
            }

            try {
                String range = formatRange(mnc, mcc);
                int error = WhoCallsKsnProvider.getCallFilterStatisticsForCallerAsync(
                        ServiceLocator.getInstance().getNativeHandle(), callerId, range, "ru", fullStatistic, listener);
                // A nonzero return is handled like a failed answer, which clears both map entries
                // and reports the code.
                if (error != 0)
                    onInfoReceiveFail2(listener, error);
            } catch (IOException e) {
                listener.releaseNativeReceiver();

                pendingListeners.remove(key);
                pendingCallbacks.remove(key);

                if (callback != null) {
                    callback.onError(e);
                }
            }
        } catch (IOException ignored) {
        }
    }

    @Override
    public RequestBuilder getSettings() {
        return new CallInfoBuilderImpl();
    }

    /**
     * The native receiver is released first, and removing both entries frees the key for new
     * requests. The info is parsed with no name or tags and stored with the failure code. A
     * JSONException skips the store task and goes to the callback's onError.
     */
    @Override
    public void onInfoReceiveFail2(AsyncCallFilterListener listener, int code) {
        listener.releaseNativeReceiver();

        String callerId = listener.getCallerId();
        int mnc = listener.getMnc();
        int mcc = listener.getMcc();

        String key = listener.getKey();

        CallFilterStatisticCallback callback = pendingCallbacks.remove(key);
        pendingListeners.remove(key);

        try {
            NumberTagInfo info = NumberTagInfo.parse(callerId, mnc, mcc, null, null);

            CloudRequestQueue.getInstance().enqueue(new CallerIdStoreTask(code, info));

            if (callback != null) {
                callback.onResult(info, code);
            }
        } catch (JSONException e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    /**
     * Builds the statistic record from filterResult and sends it through the native handle; an
     * IOException drops it without notice.
     */
    @Override
    public void setSettings(ClientCallFilterStatistic filterResult) {
        try {
            WhoCallsKsnProvider.sendCallFilterStatisticForCaller(ServiceLocator.getInstance().getNativeHandle(), buildStatistic(filterResult));
        } catch (IOException ignored) {
        }
    }

    /**
     * Does nothing when auto-update is off. Each stored filter gets a request with fullStatistic
     * false and no callback, so results reach storage only through the queued CallerIdStoreTask.
     * The filter iterator is closed in finally.
     */
    @Override
    public void reload() {
        if (!autoUpdateEnabled) return;

        CloseableIterator<CallFilterDao.CallFilter> storedFilters = callerSource.queryCallFilters();
        try {
            while (storedFilters.hasNext()) {
                CallFilterDao.CallFilter filter = storedFilters.next();

                requestStatisticAsync(filter.getCallerId(),
                        filter.getMnc(), filter.getMcc(), false, null);
            }
        } finally {
            storedFilters.close();
        }
    }

    @Override
    public void onInfoReceived2(AsyncCallFilterListener listener, byte[] jName, byte[] jTags) {
        listener.releaseNativeReceiver();

        String callerId = listener.getCallerId();
        int mnc = listener.getMnc();
        int mcc = listener.getMcc();

        String key = listener.getKey();

        CallFilterStatisticCallback callback = pendingCallbacks.remove(key);
        pendingListeners.remove(key);

        // Missing name or tag bytes become empty strings, and present bytes are decoded as UTF-8.
        // A successful parse is stored with code 0 and reported to the callback with 0.
        String name = jName == null ? "" : new String(jName, Charset.forName("UTF-8"));
        String tags = jTags == null ? "" : new String(jTags, Charset.forName("UTF-8"));

        try {
            NumberTagInfo info = NumberTagInfo.parse(callerId, mnc, mcc, name, tags);

            CallerIdStoreTask task = new CallerIdStoreTask(0, info);
            CloudRequestQueue.getInstance().enqueue(task);

            if (callback != null) {
                callback.onResult(info, 0);
            }
        } catch (JSONException e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }
}
