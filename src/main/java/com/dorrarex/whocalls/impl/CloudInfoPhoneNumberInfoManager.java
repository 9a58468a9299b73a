/*
 * Answers per-number lookups for phone-book, user-provided and cloud info by sending each one
 * through getCachedOrLoad. That method checks the shared CallLogSettings cache under its lock,
 * loads from ContactDao or the cloud requester on a miss, and caches any non-null result. Stored
 * cloud info counts only when it is usable: when offline, anything is accepted; when online, it
 * must be a CloudInfoImpl loaded within the last 24 hours whose status is not an incomplete one.
 * Cloud errors pass through the suppliers as IllegalArgumentException wrapping CloudInfoException
 * and are unwrapped in requestCloudInfo.
 */
package com.dorrarex.whocalls.impl;

import android.os.Build;

import com.dorrarex.components.io.IOUtils;
import com.dorrarex.whocalls.CallInfo;
import com.dorrarex.whocalls.CallLogItem;
import com.dorrarex.whocalls.CallType;
import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.CloudInfo;
import com.dorrarex.whocalls.CloudInfoException;
import com.dorrarex.whocalls.CloudInfoRequestCase;
import com.dorrarex.whocalls.CloudInfoStatus;
import com.dorrarex.whocalls.OfflineDbInfo;
import com.dorrarex.whocalls.OfflineDbProvider;
import com.dorrarex.whocalls.PhoneBookInfo;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.ResultOrError;
import com.dorrarex.whocalls.UserProvidedInfo;
import com.dorrarex.whocalls.managers.BlackPoolManager;
import com.dorrarex.whocalls.managers.CallLogManager;
import com.dorrarex.whocalls.managers.CloudInfoRequester;
import com.dorrarex.whocalls.managers.PhoneNumberInfoManager;
import com.norsavia.NetworkStateNotifierProvider;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import unnamed.ContactDao;
import unnamed.NetworkMonitor;

public class CloudInfoPhoneNumberInfoManager implements PhoneNumberInfoManager {
    private final ContactDao contactDao;
    private final OfflineDbProvider offlineDbManager;
    private final CloudInfoRequester cloudRequestManager;
    private final BlackPoolManager blackPoolManager;
    private final CallLogManager callLogManager;
    /**
     * Also handed to each UserProvidedInfoImpl built below; every read and write of it in this
     * class happens while holding its monitor.
     */
    private final CallLogSettings infoCache;

    CloudInfoPhoneNumberInfoManager(ContactDao contactDao,
                                    OfflineDbProvider mOfflineDbProvider,
                                    CloudInfoRequester cloudRequestManager,
                                    BlackPoolManager blackPoolManager,
                                    CallLogManager callLogManager,
                                    CallLogSettings infoCache) {
        this.contactDao = contactDao;
        this.offlineDbManager = mOfflineDbProvider;
        this.cloudRequestManager = cloudRequestManager;
        this.blackPoolManager = blackPoolManager;
        this.callLogManager = callLogManager;
        this.infoCache = infoCache;
    }

    private static boolean isNetworkConnected() {
        return NetworkStateNotifierProvider
                .getInstance()
                .getNetworkStateNotifier()
                .getState() != NetworkMonitor.NetworkState.Disconnected;
    }

    /**
     * get declares no checked exceptions, so cloud errors are wrapped in IllegalArgumentException
     * to pass through it.
     */
    private interface ValueSupplier<T> {
        T get();
    }

    private static long getOneDayAgoMillis() {
        return System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24);
    }

    /**
     * Private numbers bypass the cache and return ifEmpty. Otherwise a cached value wins. On a
     * miss, rawSource runs while the cache lock is held, so other lookups on this cache wait
     * instead of loading in parallel, and only a non-null result is stored. A null result falls to
     * ifBroke outside the lock, and that fallback is never cached, so the next call tries
     * rawSource again. Exceptions from rawSource propagate and nothing is cached.
     */
    private <T> T getCachedOrLoad(Class<T> clazz, PhoneNumber phoneNumber,
                                  ValueSupplier<T> ifEmpty, ValueSupplier<T> rawSource,
                                  ValueSupplier<T> ifBroke) {
        if (phoneNumber.isPrivate()) {
            return ifEmpty.get();
        }
        String phone = phoneNumber.getE164PhoneNumber();
        T result;
        synchronized (infoCache) {
            ValueHolder<T> holder = infoCache.get(clazz, phone);
            if (holder != null && holder.hasValue()) {
                // A holder that reports a value but holds null fails here with
                // NullPointerException.
                return requireNonNullCompat(holder.getValue());
            }
            result = rawSource.get();
            if (result != null) {
                infoCache.put(clazz, phone, result);
            }
        }
        if (result == null) {
            result = ifBroke.get();
        }
        return result;
    }

    /**
     * The copy stored in ContactDao is used only if isValidResult accepts it; otherwise null sends
     * the lookup to ifNone, which decides between fetching from the cloud and giving up.
     */
    private CloudInfo getCloudInfo(PhoneNumber phoneNumber,
                                   ValueSupplier<CloudInfo> ifNone) {
        return getCachedOrLoad(CloudInfo.class, phoneNumber,
                new ValueSupplier<CloudInfo>() {
                    @Override
                    public CloudInfo get() {
                        return EmptyCloudInfo.NoData;
                    }
                },
                new ValueSupplier<CloudInfo>() {
                    @Override
                    public CloudInfo get() {
                        ResultOrError<CloudInfo> rawResult
                                = contactDao.getCloudInfo(phoneNumber.getE164PhoneNumber());
                        return isValidResult(rawResult)
                                ? unwrapCloudInfo(rawResult)
                                : null;
                    }
                },
                ifNone);
    }

    /**
     * A stored result with a nonzero error code becomes EmptyCloudInfo.Error instead of an
     * exception, and the lack of a usable stored copy yields null.
     */
    private CloudInfo getCloudInfoOrEmpty(PhoneNumber phoneNumber) {
        try {
            return getCloudInfo(phoneNumber, new ValueSupplier<CloudInfo>() {
                @Override
                public CloudInfo get() {
                    return null;
                }
            });
        } catch (IllegalArgumentException e) {
            return EmptyCloudInfo.Error;
        }
    }

    /**
     * Wraps the checked CloudInfoException so it can leave a ValueSupplier; requestCloudInfo
     * unwraps it again.
     */
    private static CloudInfo unwrapCloudInfo(ResultOrError<CloudInfo> result) {
        if (result.getErrorCode() != 0) {
            throw new IllegalArgumentException(
                    new CloudInfoException(result.getErrorCode()));
        }
        return result.getResult();
    }

    private static boolean isOlderThanOneDay(long t) {
        return t < getOneDayAgoMillis();
    }

    private static boolean isStaleCloudInfo(CloudInfo cloudInfo) {
        return !(cloudInfo instanceof CloudInfoImpl)
                || isOlderThanOneDay(((CloudInfoImpl) cloudInfo).getLoadTime());
    }

    /**
     * java.util.Objects is available only from API 19, so older devices use the manual null check,
     * which has the same outcome.
     */
    private static <T> T requireNonNullCompat(T obj) {
        if (Build.VERSION.SDK_INT >= 19) {
            return Objects.requireNonNull(obj);
        }
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    private static boolean needsRefresh(CloudInfo cloudInfo) {
        return isStaleCloudInfo(cloudInfo)
                || isIncompleteStatus(cloudInfo.getStatus());
    }

    /**
     * A connected device refreshes info with any of these statuses.
     */
    private static boolean isIncompleteStatus(CloudInfoStatus status) {
        return status == CloudInfoStatus.NotLoaded
                || status == CloudInfoStatus.LoadedFromOfflineDb
                || status == CloudInfoStatus.Error;
    }

    /**
     * Example: while connected, a CloudInfoImpl loaded 25 hours ago is stale and so unusable; the
     * same object is usable while disconnected.
     */
    private static boolean isUsableCloudInfo(CloudInfo cloudInfo) {
        return !isNetworkConnected() || !needsRefresh(cloudInfo);
    }

    /**
     * A null wrapper is rejected. A wrapper holding a null result passes when disconnected; when
     * connected it fails the instanceof test in isStaleCloudInfo before getStatus is reached.
     */
    private static boolean isValidResult(ResultOrError<CloudInfo> result) {
        return result != null && isUsableCloudInfo(result.getResult());
    }

    @Override
    public OfflineDbInfo getOfflineDbInfo(PhoneNumber number) {
        return offlineDbManager.getOfflineDbInfo(number);
    }

    @Override
    public PhoneBookInfo getPhoneBookInfo(final PhoneNumber phoneNumber) {
        // Private numbers get NoData. A null from ContactDao gives NotLoaded, which is not cached,
        // so later calls query ContactDao again.
        return getCachedOrLoad(PhoneBookInfo.class, phoneNumber,
                new ValueSupplier<PhoneBookInfo>() {
                    @Override
                    public PhoneBookInfo get() {
                        return EmptyPhoneBookInfo.NoData;
                    }
                },
                new ValueSupplier<PhoneBookInfo>() {
                    @Override
                    public PhoneBookInfo get() {
                        return contactDao.getPhoneBookInfo(phoneNumber.getE164PhoneNumber());
                    }
                },
                new ValueSupplier<PhoneBookInfo>() {
                    @Override
                    public PhoneBookInfo get() {
                        return EmptyPhoneBookInfo.NotLoaded;
                    }
                });
    }

    @Override
    public UserProvidedInfo getUserProvidedInfo(final PhoneNumber phoneNumber) {
        // When ContactDao returns null, a new UserProvidedInfoImpl wired to this manager and the
        // shared cache is returned; this method does not put it in the cache.
        return getCachedOrLoad(UserProvidedInfo.class, phoneNumber,
                new ValueSupplier<UserProvidedInfo>() {
                    @Override
                    public UserProvidedInfo get() {
                        return EmptyUserProvidedInfo.Instance;
                    }
                },
                new ValueSupplier<UserProvidedInfo>() {
                    @Override
                    public UserProvidedInfo get() {
                        return contactDao.getUserProvidedInfo(
                                phoneNumber.getE164PhoneNumber(),
                                CloudInfoPhoneNumberInfoManager.this);
                    }
                },
                new ValueSupplier<UserProvidedInfo>() {
                    @Override
                    public UserProvidedInfo get() {
                        return new UserProvidedInfoImpl(
                                phoneNumber,
                                blackPoolManager,
                                CloudInfoPhoneNumberInfoManager.this,
                                cloudRequestManager,
                                infoCache,
                                contactDao);
                    }
                });
    }

    @Override
    public boolean isGoingToMakeNetworkRequest(PhoneNumber phoneNumber) {
        CloudInfo cloudInfo = getCloudInfoOrEmpty(phoneNumber);
        // Private numbers never trigger a request. Otherwise a request is expected whenever no
        // usable stored info exists, including the EmptyCloudInfo.Error case, which counts as
        // stale on a connected device.
        return !phoneNumber.isPrivate() && (cloudInfo == null || !isUsableCloudInfo(cloudInfo));
    }

    /**
     * Synchronized on the manager, so cloud requests run one at a time. A cache hit or a usable
     * stored copy returns without contacting the cloud, and getCachedOrLoad caches a successful
     * fetch. A nonzero error from either the stored copy or the fetch is rethrown as the wrapped
     * CloudInfoException; other IllegalArgumentExceptions pass through unchanged.
     */
    @Override
    public synchronized CloudInfo requestCloudInfo(final PhoneNumber phoneNumber,
                                                   final CloudInfoRequestCase requestCase)
            throws CloudInfoException {
        try {
            return getCloudInfo(phoneNumber, new ValueSupplier<CloudInfo>() {
                @Override
                public CloudInfo get() {
                    return unwrapCloudInfo(
                            cloudRequestManager.requestCloudInfo(
                                    phoneNumber, requestCase));
                }
            });
        } catch (IllegalArgumentException e) {
            Throwable cause = e.getCause();
            if (cause instanceof CloudInfoException) {
                throw (CloudInfoException) cause;
            }
            throw e;
        }
    }

    /**
     * Immutable pair of time and type describing one call.
     */
    private static class LastCallInfo implements CallInfo {
        LastCallInfo(long time, CallType callType) {
            this.time = time;
            this.callType = callType;
        }

        private final long time;
        private final CallType callType;

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public CallType getCallType() {
            return callType;
        }
    }

    /**
     * Uses only the first item the call log manager yields for the number; if there is none, time
     * 0 and CallType.None are returned. The iterator is closed in finally even if reading it
     * throws.
     */
    @Override
    public CallInfo requestLastCallInfo(PhoneNumber phoneNumber) {
        CloseableIterator<CallLogItem> iterator = null;
        try {
            iterator = callLogManager.getCallLogsByNumber(phoneNumber);

            if (iterator.hasNext()) {
                CallLogItem item = iterator.next();
                return new LastCallInfo(item.getTime(), item.getCallType());
            }

            return new LastCallInfo(0, CallType.None);
        } finally {
            IOUtils.closeQuietly(iterator);
        }
    }
}
