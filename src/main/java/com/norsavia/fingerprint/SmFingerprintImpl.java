/*
 * Collects device fingerprint values and runs location requests for SmFingerprint. The persistent
 * values (IMEI, Wi-Fi MAC, model, two screen metrics) come with a SHA-256 hash of the same values.
 * The non-persistent ones are locale, SDK level, Wi-Fi IP, SIM serial, Android ID and cell. All
 * are read fresh on every call, and a SecurityException becomes an empty or null value. Location
 * work goes to the nested LocationHelper, which owns the per-request state and a GpsService and
 * allows one request at a time.
 */
package com.norsavia.fingerprint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dorrarex.components.gps.GpsService;
import com.dorrarex.components.gps.StageListener;
import com.dorrarex.components.gps.impl.GpsServiceImpl;
import com.dorrarex.components.utils.SharedUtils;
import com.dorrarex.components.utils.StringUtils;
import com.norsavia.NorsaViaCustomizationConfig;
import com.norsavia.impl.SdkAppHelper;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

final class SmFingerprintImpl {

    private static final String TAG = SmFingerprintImpl.class.getSimpleName();
    private final LocationHelper mHelper;

    private final Context mContext;
    private final TelephonyManager mTelephonyManager;

    SmFingerprintImpl(final Context context) {
        mContext = context;
        // The helper reads its accuracy limits from the customization config here, once, so config
        // changes made later do not reach this instance.
        mHelper = new LocationHelper(new GpsServiceImpl(context));
        mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private String getAndroidID() {
        // NOTICE: Do not require permission
        return Settings.Secure.getString(
                mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns null only when reading the cell is denied. With no cell location,
     * CellIdentity.newInstance still returns an instance whose fields are all UNKNOWN.
     */
    private CellIdentity getCurrentCellId() {
        try {
            return CellIdentity.newInstance(mTelephonyManager);
        }
        catch (final SecurityException e) {
            return null;
        }
    }

    @SuppressLint("MissingPermission")
    private String getImeiSafe() {
        try {
            return mTelephonyManager.getDeviceId();
        }
        catch (final SecurityException e) {
            return "";
        }
    }

    private String getLocale() {
        // NOTICE: Do not require permission
        return Locale.getDefault().toString();
    }

    private String getModel() {
        return Build.MODEL;
    }

    private int getOsVersion() {
        // NOTICE: Do not require permission
        return Build.VERSION.SDK_INT;
    }

    /**
     * Formats the same inputs that getPersistentProperties returns, using Locale.ENGLISH so the
     * numbers stay ASCII digits. A null IMEI is formatted as "null" by %s. The bytes use the
     * platform default charset, so the hash depends on it. Returns null if SHA-256 is unavailable.
     */
    private String getPersistentPropertiesHash() {
        final MessageDigest sha256;
        try {
            sha256 = MessageDigest.getInstance("SHA-256");
        }
        catch (final NoSuchAlgorithmException e) {
            return null;
        }

        final String sourceData = String.format(
                Locale.ENGLISH,
                "%s%s%s%d%d",
                getImeiSafe(),
                getWifiMAC(),
                getModel(),
                getScreenSizeDp(),
                getScreenSizePx());
        sha256.update(sourceData.getBytes(Charset.defaultCharset()));

        return StringUtils.bytesToBase64String(sha256.digest());
    }

    /**
     * Multiplies the horizontal and vertical physical dpi and truncates the result. For example,
     * 420.5 × 420.5 = 176820.25 gives 176820.
     */
    private int getScreenSizeDp() {
        // NOTICE: Do not require permission
        return (int) (mContext.getResources().getDisplayMetrics().xdpi
                        * mContext.getResources().getDisplayMetrics().ydpi);
    }

    /**
     * Total pixel count. For example, 1080 × 2340 = 2527200.
     */
    private int getScreenSizePx() {
        // NOTICE: Do not require permission
        return (mContext.getResources().getDisplayMetrics().widthPixels
                        * mContext.getResources().getDisplayMetrics().heightPixels);
    }

    @SuppressLint("MissingPermission")
    private String getSimSerialNumberSafe() {
        try {
            return mTelephonyManager.getSimSerialNumber();
        }
        catch (final SecurityException e) {
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    private String getWifiIpAddress() {

        // Get "%d.%d.%d.%d" formatted IP from WIFI manager.
        // The IPv4 address is an int with the first octet in the lowest byte.
        final WifiManager wifiManager = (WifiManager)
                mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        final int ipInt = wifiInfo.getIpAddress();
        return String.format(
                Locale.ENGLISH,
                "%d.%d.%d.%d",
                ipInt & 0xff,
                (ipInt >> 8) & 0xff,
                (ipInt >> 16) & 0xff,
                (ipInt >> 24) & 0xff);
    }

    @SuppressWarnings("deprecation")
    private String getWifiMAC() {
        return SharedUtils.getWiFiMacAddress(mContext);
    }

    void cancelLocationRequest() {
        mHelper.cancelLocationRequest();
    }

    FingerprintNotPersistentProperties getNotPersistentProperties() {
        return new FingerprintNotPersistentProperties(
                getLocale(),
                getOsVersion(),
                getWifiIpAddress(),
                getSimSerialNumberSafe(),
                getAndroidID(),
                getCurrentCellId());
    }

    FingerprintPersistentProperties getPersistentProperties() {
        return new FingerprintPersistentProperties(
                getImeiSafe(),
                getWifiMAC(),
                getModel(),
                getScreenSizeDp(),
                getScreenSizePx(),
                getPersistentPropertiesHash());
    }

    public boolean isRunning() {
        return mHelper.isRunning();
    }

    void requestLocation(final LocationReceiver resultListener, final LocationProviders providers) {
        // The call is refused only when neither the fine nor the coarse permission is granted, and
        // it fails before any helper state is touched.
        if (!SdkAppHelper.checkPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION)
                && !SdkAppHelper.checkPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            throw new SecurityException(
                    "Can't request permission with no "
                            + android.Manifest.permission.ACCESS_FINE_LOCATION
                            + " or "
                            + android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        mHelper.requestLocation(resultListener, providers);
    }

    /**
     * Receives fixes as a LocationListener and stage callbacks as a StageListener for one request
     * at a time. The fields set in requestLocation are read by the callbacks.
     */
    private static class LocationHelper
            implements LocationListener, StageListener {

        private static final int MIN_UPDATE_TIME = 0;    // Min update time for GPS (msec)

        private static final long TWO_MINUTES = 1000 * 60 * 2;     // Two minutes
        private static final int MIN_DISTANCE_IN_METERS = 0;  // Min update distance for GPS (meters)
        private final GpsService mGpsService;
        private final int mAccuracyGps;
        private final int mAccuracyNetwork;
        private boolean mGpsProviderOn;
        private boolean mNetworkProviderOn;
        private LocationReceiver mResultListener;
        private LocationProviders mProvider;
        /**
         * Volatile so that isRunning can be read from other threads without locking.
         */
        private volatile boolean mIsRunning;
        private Location mCurrentBestLocation;

        LocationHelper(final GpsService gpsService) {
            final NorsaViaCustomizationConfig config = NorsaViaCustomizationConfig.getInstance();
            mGpsService = gpsService;
            mAccuracyGps = config.getLocationGpsAccuracy();
            mAccuracyNetwork = config.getLocationNetworkAccuracy();
        }

        // Determine whether a Location reading is recent and accurate enough
        // @param location  The new Location that you want to evaluate
        private boolean isGoodLocation(final Location location) {
            // Date.getTime is epoch milliseconds, so the GMT calendar does not change the
            // comparison with Location.getTime.
            final Date gmtCurTime = GregorianCalendar.getInstance(TimeZone.getTimeZone("GMT")).getTime();
            // Fixes older than two minutes are rejected before accuracy is checked. Providers
            // other than GPS use the network limit. For example, with a network limit of 100 a fix
            // accurate to 80 m passes and one at 150 m fails.
            if (gmtCurTime.getTime() - location.getTime() > TWO_MINUTES) {
                // If location is too old, return not good.
                return false;
            }
            else if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
                // From GPS provider.
                return location.getAccuracy() <= mAccuracyGps;
            }
            else if (LocationManager.NETWORK_PROVIDER.equals(location.getProvider())) {
                // From Network provider.
                return location.getAccuracy() <= mAccuracyNetwork;
            }
            else {
                // From another provider.
                return location.getAccuracy() <= mAccuracyNetwork;
            }
        }

        private void reportError() {
            mGpsService.stopListening();

            // The error code stays 0 when mProvider matches none of the three enum values or is
            // null. Listening stops before the receiver is told.
            int errorCode = 0;
            if (mProvider == LocationProviders.All) {
                errorCode = -12;
            }
            else if (mProvider == LocationProviders.Gps) {
                errorCode = -13;
            }
            else if (mProvider == LocationProviders.Network) {
                errorCode = -14;
            }

            mResultListener.onError(errorCode);
        }

        void cancelLocationRequest() {
            // Does nothing when no request is running. The receiver gets no callback on cancel.
            if (mIsRunning) {
                mGpsService.stopListening();
                mIsRunning = false;
            }
        }

        public boolean isRunning() {
            return mIsRunning;
        }

        @Override
        public void onAfterSubscribe() {
        }

        @Override
        @SuppressWarnings({"MissingPermission"})
        public void onBestLocation(final Location location) {
            // Listening stops before onSuccess so that no further fixes are delivered for this
            // request.
            mGpsService.stopListening();
            mResultListener.onSuccess(location);
        }

        @Override
        public boolean onFinish() {
            // Clearing the flag here is what lets requestLocation accept a new request.
            mIsRunning = false;
            return true;
        }

        @Override
        public void onLocationChanged(final Location location) {
            // Fixes that fail isGoodLocation are dropped silently, and listening continues until a
            // good one arrives.
            if (isGoodLocation(location)) {
                mCurrentBestLocation = location;
                onBestLocation(mCurrentBestLocation);
            }
        }

        @Override
        public void onProviderDisabled(final String provider) {
            // Only a provider that was requested can be switched off. So in a GPS-only request,
            // losing GPS leaves both flags false and triggers reportError. In an All request, both
            // providers must be lost before reportError is called.
            if (mGpsProviderOn && LocationManager.GPS_PROVIDER.equals(provider)) {
                mGpsProviderOn = false;
            }

            if (mNetworkProviderOn && LocationManager.NETWORK_PROVIDER.equals(provider)) {
                mNetworkProviderOn = false;
            }

            if (!mGpsProviderOn && !mNetworkProviderOn) {
                reportError();
            }
        }

        @Override
        public void onProviderEnabled(final String provider) {

        }

        @Override
        public void onStatusChanged(final String provider, final int status, final Bundle extras) {

        }

        void requestLocation(final LocationReceiver resultListener, final LocationProviders providers) {
            // A second request must not overwrite the listener and provider of a running one. The
            // caller has to cancel first or wait for onFinish.
            if (mIsRunning) {
                throw new IllegalStateException("Can't request location: another request is processing. cancelLocationRequest() should be called.");
            }

            // Set before listening starts so that a concurrent call is rejected.
            mIsRunning = true;

            mResultListener = resultListener;
            mProvider = providers;

            // Forget provider states left over from a previous request
            mGpsProviderOn = false;
            mNetworkProviderOn = false;

            // Marks which providers this request depends on. onProviderDisabled reports an error
            // once all of them are off.
            if (mProvider == LocationProviders.All) {
                mGpsProviderOn = true;
                mNetworkProviderOn = true;
            } else if (mProvider == LocationProviders.Gps) {
                mGpsProviderOn = true;
            } else if (mProvider == LocationProviders.Network) {
                mNetworkProviderOn = true;
            }

            // The helper itself is passed in two argument positions. Both minimum distance and
            // minimum time are 0.
            mGpsService.startListening(
                    mProvider.getValue(),
                    this,
                    MIN_DISTANCE_IN_METERS,
                    MIN_UPDATE_TIME,
                    this);
        }
    }
}
