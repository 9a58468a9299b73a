/*
 * Connects contact lookups to the KSN native provider in WhoCallsKsnProvider and parses JSON
 * replies into CloudInfoImpl. Each parsed reply or error code is handed to a StoreKsnResultTask
 * posted on CloudRequestQueue. requestCloudInfo blocks and returns the parsed result while also
 * storing it. fetchCallerInfoAsync registers an AsyncCallerInfoListener in pendingRequests, keyed
 * by E.164 number, so only one async request per number runs at a time. The listener's callbacks,
 * onInfoReceived3 and onInfoReceiveFail3, remove that entry and schedule the store. When a store
 * task succeeds, onFinished tells CallLogSettings whether the number's cloud info changed or
 * failed. Spam and not-spam reports are also sent from here.
 */
package com.dorrarex.whocalls.impl;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrarex.components.utils.HashUtils;
import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.whocalls.Address;
import com.dorrarex.whocalls.CloudInfo;
import com.dorrarex.whocalls.CloudInfoRequestCase;
import com.dorrarex.whocalls.Contact;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.ResultOrError;
import com.dorrarex.whocalls.internals.CacheSource;
import com.dorrarex.whocalls.ksnprovider.AsyncCallerInfoListener;
import com.dorrarex.whocalls.ksnprovider.KsnException;
import com.dorrarex.whocalls.ksnprovider.WhoCallsKsnProvider;
import com.dorrarex.whocalls.managers.CloudInfoRequester;
import com.evvania.ksn.locator.ServiceLocator;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import unnamed.ContactDao;
import unnamed.ObservableTask;
import unnamed.SettingsStore;
import unnamed.StoreKsnResultTask;

public class KsnCloudInfoManager implements CloudInfoRequester,
        AsyncCallerInfoListener.Callback,
        ObservableTask.TaskListener {

    /**
     * An entry lives from the successful putIfAbsent until a reply, a failure or cancelRequest
     * removes it. The removed listener's native receiver is then released.
     */
    @NonNull
    private final ConcurrentHashMap<String, AsyncCallerInfoListener> pendingRequests = new ConcurrentHashMap<>();
    @NonNull
    private final ContactDao callerInfoRepository;
    @NonNull
    private final CallLogSettings cloudInfoStore;
    @NonNull
    private final CacheSource settings;
    @NonNull
    private final TaskExecutor lookupState;

    /**
     * Shared zero-length array used when a reply has no "categories" array, so parsing that case
     * allocates nothing.
     */
    private static final int[] EMPTY_CATEGORIES = new int[0];

    KsnCloudInfoManager(@NonNull ContactDao callerInfoRepository,
                        @NonNull CacheSource settings,
                        @NonNull TaskExecutor lookupState,
                        @NonNull CallLogSettings cloudInfoStore) {
        this.callerInfoRepository = callerInfoRepository;
        this.settings = settings;
        this.lookupState = lookupState;
        this.cloudInfoStore = cloudInfoStore;
    }

    private void cancelPendingRequest(String e164PhoneNumber) {
        // ConcurrentHashMap.remove hands the listener to only one caller. If a cancel and a
        // callback race, the receiver is still released once.
        AsyncCallerInfoListener listener = pendingRequests.remove(e164PhoneNumber);
        if (listener != null) {
            listener.releaseNativeReceiver();
        }
    }

    @NonNull
    private ResultOrError<CloudInfo> parseCloudInfoResponse(@NonNull PhoneNumber number, @NonNull String infoJson) {
        try {
            // A null cloudInfo, which comes from an empty reply, is still stored with result code
            // 0 before NoData is returned. A JSONException returns NoData and stores nothing.
            CloudInfoImpl cloudInfo = buildCloudInfo(number, infoJson, settings, lookupState);
            scheduleCloudRequest(number, cloudInfo, 0);
            return (cloudInfo == null)
                    ? new ResultWrapper<CloudInfo>(EmptyCloudInfo.NoData)
                    : new ResultWrapper<CloudInfo>(cloudInfo);
        } catch (JSONException ignore) {
            return new ResultWrapper<CloudInfo>(EmptyCloudInfo.NoData);
        }
    }

    /**
     * Empty input gives null. A top-level value that is not a JSON object raises JSONException.
     * "phones" must be present as an array, or getJSONArray throws. All other keys are optional,
     * with defaults of null, 0 or -1. The load time is stamped with the current clock, and
     * ContactInfo measures its 24-hour staleness from it.
     */
    @Nullable
    private static CloudInfoImpl buildCloudInfo(@NonNull PhoneNumber number, @NonNull String infoJson,
                                                @NonNull CacheSource settings,
                                                @NonNull TaskExecutor lookupState) throws JSONException {
        if (StringUtils.isEmpty(infoJson)) {
            return null;
        }

        JSONTokener parser = new JSONTokener(infoJson);
        Object value = parser.nextValue();
        if (!(value instanceof JSONObject)) {
            throw new JSONException("Top-level value in JSON received from KSN is not an object");
        }
        JSONObject resultObject = (JSONObject) value;

        if (resultObject != null) {
            JSONArray phoneDataArray = resultObject.getJSONArray("phones");

            if (phoneDataArray == null) {
                throw new JSONException("Mandatory field \"phonedata\" is missing in JSON received from KSN");
            }

            // Numbers are joined with '&'. For example, [{"number":"1"},{"number":"2"}] becomes
            // "1&2".
            String phones = parsePhoneNumbers(phoneDataArray);
            String country = resultObject.optString("name", null);
            // Any non-zero "spam" value becomes true in the constructor call below. A missing key
            // reads as 0, which is false.
            int isSpam = resultObject.optInt("spam", 0);
            String label = resultObject.optString("label", null);
            String email = resultObject.optString("email", null);
            String website = resultObject.optString("website", null);
            String organization = resultObject.optString("icon", null);
            String imageUrl = resultObject.optString("photo", null);
            // A missing or non-numeric "timestamp" gives -1.
            int ajuri = resultObject.optInt("timestamp", -1);
            int[] categories = parseCategories(resultObject);
            Address address = parseAddress(resultObject);

            // Arguments are matched by position, not by key. The order here must stay in step with
            // the CloudInfoImpl constructor.
            return new CloudInfoImpl(number,
                    isSpam != 0,
                    country,
                    email,
                    label,
                    website,
                    organization,
                    imageUrl,
                    phones,
                    ajuri,
                    categories,
                    address,
                    System.currentTimeMillis(),
                    settings,
                    lookupState);
        }

        return null;
    }

    @Nullable
    private static Address parseAddress(@NonNull JSONObject resultObject) {
        // No "address" object means no Address. Inside it, each missing sub-field is null.
        JSONObject addressObject = resultObject.optJSONObject("address");
        if (addressObject != null) {
            String zip = addressObject.optString("zip", null);
            String countryIso = addressObject.optString("country", null);
            String county = addressObject.optString("state", null);
            String city = addressObject.optString("city", null);
            String street = addressObject.optString("street", null);
            return new AddressImpl(zip, countryIso, county, city, street);
        }
        return null;
    }

    @NonNull
    private static int[] parseCategories(@NonNull JSONObject resultObject) throws JSONException {
        // array.getInt throws JSONException on an entry it cannot read as a number, which aborts
        // the whole parse. For example, [3, "x"] fails on its second element.
        JSONArray array = resultObject.optJSONArray("categories");
        int[] categories;

        if (array == null) {
            categories = EMPTY_CATEGORIES;
        } else {
            categories = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                int category = array.getInt(i);
                categories[i] = category;
            }
        }

        return categories;
    }

    @NonNull
    private static String parsePhoneNumbers(@NonNull JSONArray phoneDataArray) throws JSONException {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < phoneDataArray.length(); i++) {
            if (i > 0) {
                builder.append('&');
            }

            // An element that is not a JSON object raises ClassCastException, and a missing
            // "number" key raises JSONException.
            JSONObject temp = (JSONObject) phoneDataArray.get(i);
            String number = temp.getString("number");
            builder.append(number);
        }

        return builder.toString();
    }

    /**
     * On KitKat and later a null gives Objects.requireNonNull's NullPointerException. Earlier
     * versions throw IllegalStateException wrapping one, so the exception type depends on API
     * level.
     */
    private static <T> T requireNonNullCompat(T obj) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.requireNonNull(obj);
        }

        if (obj == null) {
            throw new IllegalStateException(new NullPointerException("Object is null"));
        }
        return  obj;
    }

    private void scheduleCloudRequest(@NonNull PhoneNumber phoneNumber,
                                      @Nullable CloudInfoImpl cloudInfo,
                                      int resultCode) {
        // Result code 0 marks success and any other value is a KSN error code. This manager
        // listens on the task so onFinished can notify once the store completes.
        ObservableTask task = new StoreKsnResultTask(callerInfoRepository, phoneNumber, cloudInfo, resultCode);
        task.addListener(this);
        CloudRequestQueue.getInstance().postMessage(task);
    }

    @Override
    public void onCloudInfoReceived(@NonNull PhoneNumber requestedNumber, int[] categories, String comment) {
        try {
            final SettingsStore store = SettingsStore.getInstance();
            // The instance id is the hex MD5 digest of the stored region.
            final String partnerId = StringUtils.toHexString(HashUtils.digestString(store.getRegion(), "MD5"));

            JSONObject extraInfo = new JSONObject();
            String extraJsonInfo = null;

            try {
                extraInfo.put("callFilterInstanceId", partnerId);
                extraInfo.put("callerId", requestedNumber.getRawPhoneNumber());

                // If building the extra JSON fails, extraJsonInfo stays null and the report is
                // still sent without it.
                extraJsonInfo = extraInfo.toString();
            } catch (JSONException e) {
            }

            WhoCallsKsnProvider.sendSpammerInfoToKsn(ServiceLocator.getInstance().getNativeHandle(),
                    requestedNumber.getE164PhoneNumber(),
                    categories,
                    comment,
                    extraJsonInfo);

        } catch (IOException e) {}
    }

    @Override
    public void onInfoReceived3(@NonNull PhoneNumber requestedNumber,
                                @NonNull byte[] json,
                                @NonNull CacheSource settings,
                                @NonNull TaskExecutor lookupState) {
        // The pending entry is cleared before parsing, so a new request for this number can start
        // even if the reply turns out to be unusable.
        cancelPendingRequest(requestedNumber.getE164PhoneNumber());

        try {
            String infoJson = new String(json, "UTF-8");
            // A reply that fails to decode or parse is dropped without a store task, so no change
            // or failure notification follows.
            CloudInfoImpl info = buildCloudInfo(requestedNumber, infoJson, settings, lookupState);
            scheduleCloudRequest(requestedNumber, info, 0);
        } catch (UnsupportedEncodingException ignored) {
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void onContactRequested(@NonNull Contact requestedContact, @NonNull CloudInfoRequestCase caseToCheckHistory) {
        // Reached from ContactInfo.getCloudInfo. A null phone number throws here, before any
        // request is made.
        fetchCallerInfoAsync(requireNonNullCompat(requestedContact.getPhoneNumber()), caseToCheckHistory);
    }

    @Override
    public void onFinished(@NonNull ObservableTask task, boolean successful) {
        // Only successfully stored tasks notify anyone; a failed store leaves listeners
        // unnotified. The pending entry was already cleared when the reply arrived.
        if (task instanceof StoreKsnResultTask && successful) {
            StoreKsnResultTask storeResultTask = (StoreKsnResultTask) task;
            String e164PhoneNumber = storeResultTask.getPhoneNumber().getE164PhoneNumber();
            int resultCode = storeResultTask.getResultCode();

            // Code 0 reports the number as changed; every other code reports it as failed.
            if (resultCode == 0) {
                cloudInfoStore.notifyChanged(CloudInfo.class, e164PhoneNumber);
            } else {
                cloudInfoStore.notifyFailed(CloudInfo.class, e164PhoneNumber);
            }
        }
    }

    @Override
    public ResultOrError<CloudInfo> requestCloudInfo(@NonNull PhoneNumber phoneNumber, @NonNull CloudInfoRequestCase caseToCheckHistory) {
        try {
            // The query carries the request case's ordinal. For example, the third enum constant
            // gives "{querycase:2}".
            String json = String.format(Locale.US, "{querycase:%d}", caseToCheckHistory.ordinal());

            byte[] infoBuffer = WhoCallsKsnProvider.getCallerInfo(ServiceLocator.getInstance().getNativeHandle(),
                    phoneNumber.getE164PhoneNumber(),
                    json);

            // A null buffer is treated as an empty reply. That yields NoData, but a store task
            // with code 0 is still posted.
            String infoJson = infoBuffer == null ? "" : new String(infoBuffer, "UTF-8");
            return parseCloudInfoResponse(phoneNumber, infoJson);
        } catch (UnsupportedEncodingException ignored) {
            return new ResultWrapper<CloudInfo>(EmptyCloudInfo.NoData);
        } catch (IOException ignored) {
            return new ResultWrapper<CloudInfo>(EmptyCloudInfo.NoData);
        } catch (KsnException ksn) {
            // A KSN error is stored with its code and also returned inside the Error wrapper.
            // Encoding and I/O errors return NoData and store nothing.
            scheduleCloudRequest(phoneNumber, null, ksn.getResultCode());
            return new ResultWrapper<CloudInfo>(EmptyCloudInfo.Error, ksn.getResultCode());
        }
    }

    @Override
    public void onInfoReceiveFail3(PhoneNumber requestedNumber, int errorCode) {
        // Also called directly from fetchCallerInfoAsync when the native call reports an error at
        // once. Storing a null result with a non-zero code ends in notifyFailed once the task
        // succeeds.
        cancelPendingRequest(requestedNumber.getE164PhoneNumber());
        scheduleCloudRequest(requestedNumber, null, errorCode);
    }

    @Override
    public void onNumberUpdated(@NonNull PhoneNumber requestedNumber, @NonNull String comment) {
        try {
            WhoCallsKsnProvider.sendNotSpamInfoToKsn(ServiceLocator.getInstance().getNativeHandle(), requestedNumber.getE164PhoneNumber(), comment);
        } catch (IOException ignored) {
        }
    }

    public void fetchCallerInfoAsync(@NonNull PhoneNumber phoneNumber, @NonNull CloudInfoRequestCase caseToCheckHistory) {
        String e164PhoneNumber = phoneNumber.getE164PhoneNumber();
        try {
            // The listener is built before the duplicate check so that putIfAbsent can register it
            // atomically. If the check loses, this listener's own receiver is released.
            AsyncCallerInfoListener listener = new AsyncCallerInfoListener(ServiceLocator.getInstance().getNativeHandle(),
                    phoneNumber,
                    this,
                    settings, lookupState);

            if (pendingRequests.putIfAbsent(e164PhoneNumber, listener) == null) {
                try {
                    String json = String.format(Locale.US, "{querycase:%d}", caseToCheckHistory.ordinal());

                    int errorCode = WhoCallsKsnProvider.getCallerInfoAsync(ServiceLocator.getInstance().getNativeHandle(),
                            e164PhoneNumber, json, listener);

                    // A non-zero code means the request never started, so it goes straight down
                    // the failure path.
                    if (errorCode != 0) {
                        onInfoReceiveFail3(phoneNumber, errorCode);
                    }
                } catch (IOException ignored) {
                    // If the async call throws, only the pending entry is removed. No store task
                    // is posted, so observers get no notification.
                    cancelPendingRequest(e164PhoneNumber);
                }
            } else{
                // a request for this number is already pending
                listener.releaseNativeReceiver();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * The argument is the E.164 string used as the pendingRequests key.
     */
    public void cancelRequest(@NonNull String phoneNumber) {
        cancelPendingRequest(phoneNumber);
    }

    @Override
    public void onStarted(@NonNull ObservableTask task) {

    }
}
