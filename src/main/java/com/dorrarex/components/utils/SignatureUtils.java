/*
 * Decides whether an installed package is signed only with signatures from a caller-supplied set
 * of byte arrays. The package's signatures are fetched from PackageManager with GET_SIGNATURES and
 * each one is compared byte for byte against the trusted set. A missing package, an absent or
 * empty signature array, a null entry or any untrusted signature makes the result false.
 */
package com.dorrarex.components.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.annotation.Nullable;

import java.util.Arrays;
import java.util.Collection;

public final class SignatureUtils {
    private static final String TAG = SignatureUtils.class.getSimpleName();

    /**
     * Verifies package signature.
     *
     * @param context context to use.
     * @param packageName name of the package, signature of which should be verified.
     * @param trustedSignatures trusted signatures.
     * @return true if the package is installed and every one of its signatures is trusted.
     */
    @SuppressWarnings("unused")
    public static boolean checkPackageSignaturesTrusted(Context context,
                                                        String packageName,
                                                        Collection<byte[]> trustedSignatures)
    {
        if (trustedSignatures == null) {
            return false;
        }

        PackageInfo packageInfo = getPackageInfo(packageName, context.getPackageManager());
        // Rejecting an empty signature array keeps the loop below from passing with nothing
        // checked.
        if (packageInfo == null || packageInfo.signatures == null || packageInfo.signatures.length == 0) {
            return false;
        }

        // Every signature must match some trusted entry; one null or unmatched signature ends the
        // check with false.
        for (Signature signature : packageInfo.signatures) {
            if (signature == null || !compareSignatures(trustedSignatures, signature.toByteArray())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Linear scan using Arrays.equals, so entries match by content rather than by reference.
     */
    private static boolean compareSignatures(Iterable<byte[]> signatures,
                                             byte[] signature)
    {
        for (byte[] cert : signatures) {
            if (Arrays.equals(cert, signature)) {
                return true;
            }
        }

        return false;
    }

    @SuppressLint("PackageManagerGetSignatures")
    @Nullable
    private static PackageInfo getPackageInfo(String packageName,
                                              PackageManager packageManager)
    {
        try {
            return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed maps to null, which the caller treats as untrusted.
            return null;
        }
    }

    private SignatureUtils() {}
}
