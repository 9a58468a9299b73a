package com.norsavia.securestorage.fingerprint;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.components.utils.annotations.PublicAPI;
import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.securestorage.file.CryptoFileException;

import java.io.IOException;

/**
 * Supplies methods for actions with fingerprints. For using this class should be executed some requirements:
 * <ul>
 * <li>device should had a fingerprint scanner
 * <li>device should had an enrolled fingerprint
 * <li>application should have permission android.permission.USE_FINGERPRINT in AndroidManifest.xml
 * </ul>
 *
 */
@TargetApi(23)
@PublicAPI
public final class FingerprintOperationHelper
{
    /**
     * System Service that is responsible for support of fingerprint scanner
     */
    private static final String FINGERPRINT = "fingerprint";

    private FingerprintOperationHelper()
    {
        // no code
    }

    /**
     * Associates fingerprints with secure database by a password. Following Fingerprint API. This function requires
     * fingerprint scanner support, at least one enrolled fingerprint, and the
     * {@link android.Manifest.permission#USE_FINGERPRINT} permission.
     * Resulting permission file will have ".fingerprint" extension and be in the same directory with encrypted database
     *
     * @param context To work with finfgerprint service
     * @param databasePath To database with which should be associate a fingerprint.
     * @param password Password to database.
     * @param observer To notify about changes in fingerprint input process.
     * In order to cancel fingerprint input operation, {@link OperationController} will be provided
     * as the input parameter onFingerprintInputStart method
     *
     * @throws FingerprintOperationException when input or operation errors occurs. The detailed information
     * about an error is contained in the {@link FingerprintOperationException#getError()}
     * @throws IllegalArgumentException if databasePath or password are null or empty
     * @throws IllegalArgumentException if observer is null
     * @throws SdkLicenseViolationException if SDK license is not valid
     */
    public static void addFingeprintToDb(Context context, String databasePath, String password,
            FingerprintOperationObserver observer) throws FingerprintOperationException, SdkLicenseViolationException
    {
        // All four arguments are required, and an empty string is rejected like null.
        if (StringUtils.isEmpty(databasePath) || StringUtils.isEmpty(password) || observer == null || context == null)
            throw new IllegalArgumentException();

        // The password file sits beside the database, so "/data/db/store.db" maps to
        // "/data/db/store.db.fingerprint".
        String filePath = FingerprintOperationUtility.getFingerprintPasswordPath(databasePath);

        // The database is opened with the password before the fingerprint prompt. The call returns
        // only after fingerprint input has ended, and the observer callbacks run on this thread.
        FingerprintOperationUtility.addFingerprintToDb(context, databasePath, filePath, password, observer);
    }

    /**
     * Associates fingerprints with crypted file by a password. Following Fingerprint API. This function requires
     * fingerprint scanner support, at least one enrolled fingerprint, and the
     * {@link android.Manifest.permission#USE_FINGERPRINT} permission.
     * Resulting permission file will have ".fingerprint" extension and be in the same directory with encrypted file
     *
     * @param context Context to work with fingerprint service
     * @param filePath To encrypted file with which should be associate a fingerprint
     * @param password Password to file
     * @param observer To notify about changes in fingerprint input process.
     * In order to cancel fingerprint input operation, {@link OperationController} will be provided
     * as the input parameter onFingerprintInputStart method
     *
     * @throws FingerprintOperationException when input or operation errors occurs. The detailed
     * information about an error is contained in the {@link FingerprintOperationException#getError()}
     * @throws IllegalArgumentException if filePath or password are null or empty
     * @throws IllegalArgumentException if observer is null
     * @throws IllegalArgumentException if context is null
     */
    public static void addFingerprintToCryptoFile(Context context, String filePath, String password,
            FingerprintOperationObserver observer) throws FingerprintOperationException, CryptoFileException, IOException
    {
        // Same rules as for databases. CryptoFileException and IOException from opening the file
        // reach the caller before any prompt.
        if (StringUtils.isEmpty(filePath) || StringUtils.isEmpty(password) || observer == null || context == null)
            throw new IllegalArgumentException();

        String passwordFilePath = FingerprintOperationUtility.getFingerprintPasswordPath(filePath);

        FingerprintOperationUtility.addFingerprintToCryptoFile(context, filePath, passwordFilePath,
                password, observer);
    }

    /**
     * Checks that fingerprint service is available and there is at least one enrolled fingerprint.
     * <p/>
     * This API can be used to validate if the fingerprint scanner is in a security state.
     * Currently this means is there a fingerprint scanner and has user enrolled a fingerprint.
     * This operation requires
     * {@link android.Manifest.permission#USE_FINGERPRINT} permission.
     *
     * @param context Application context
     *
     * @return true if there is a fingerprint scanner and has user enrolled fingerprint, otherwise false
     */
    @SuppressLint("MissingPermission")
    public static boolean hasEnrolledFingerprints(Context context)
    {
        // FingerprintManager exists only from API 23, so older devices get false without the
        // service being queried.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            //noinspection ResourceType
            final FingerprintManager fingerprintManager = (FingerprintManager)context.getSystemService(FINGERPRINT);
            // A device without the fingerprint service is reported as false, not as an error.
            if (fingerprintManager != null)
                return fingerprintManager.hasEnrolledFingerprints();
        }

        return false;
    }

    /**
     * Checks that fingerprint service is available and fingerprint hardware is present.
     * <p/>
     * This API can be used to validate if the fingerprint scanner hardware is present and functional.
     * This operation requires
     * {@link android.Manifest.permission#USE_FINGERPRINT} permission.
     *
     * @param context Application context
     *
     * @return true if there is a fingerprint scanner, otherwise false
     */
    @SuppressLint("MissingPermission")
    public static boolean isHardwareDetected(Context context)
    {
        // Same API 23 guard as hasEnrolledFingerprints; a missing service also gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            //noinspection ResourceType
            final FingerprintManager fingerprintManager = (FingerprintManager)context.getSystemService(FINGERPRINT);
            if (fingerprintManager != null)
                return fingerprintManager.isHardwareDetected();
        }

        return false;
    }

    /**
     * Remove association fingerprints.
     *
     * @param databaseOrFilePath To secure database or crypted file fro which should remove fingerprint association
     *
     * @return true if fingeprint association was removed, otherwise false
     *
     * @throws IllegalArgumentException if filePath is null or empty
     */
    public static boolean removeFingerprint(String databaseOrFilePath) throws FingerprintOperationException
    {
        // Only the ".fingerprint" file beside this path is deleted. The keystore key stays, so
        // other associations are unaffected.
        if (StringUtils.isEmpty(databaseOrFilePath))
            throw new IllegalArgumentException();

        String passwordPath = FingerprintOperationUtility.getFingerprintPasswordPath(databaseOrFilePath);

        // Returns false when no password file existed for this path.
        return FingerprintOperationUtility.removeFingeprint(passwordPath);
    }

    /**
     * Updates secret key related with Fingerprint.
     * Generates new secret key for Fingerprint API
     *
     * @param context To work with fingerprint service
     *
     * @throws FingerprintOperationException when input or operation errors occurs.
     * The detailed information about error is contained in the {@link FingerprintOperationException#getError()}
     */
    public static void updateSecretKey(Context context) throws FingerprintOperationException
    {
        // createKey replaces the single keystore key shared by all associations. Password files
        // for every database and file can then no longer be decrypted and must be added again.
        if (context == null)
            throw new IllegalArgumentException();

        FingerprintOperationUtility.createKey(context);
    }
}
