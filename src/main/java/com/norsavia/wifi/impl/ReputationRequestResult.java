/*
 * Holds the three integers a native reputation lookup returns: a network category, a security
 * level and a bit mask of classification flags. They are set once in the constructor and read
 * through getters, and the constants give the codes each integer can take.
 */
package com.norsavia.wifi.impl;

import com.dorrarex.components.utils.annotations.NotObfuscated;

/**
 * Thin wrapper (class members are accessed directly from native methods) for
 * native wifi reputation request result.
 */
@NotObfuscated
final class ReputationRequestResult {

    /**
     * Bit 0 of the flags mask; the other bits are kept and printed by toString but have no
     * accessor.
     */
    static final int IS_SILENT = 0x1; //Used with mClassificationFlags

    static final int SECURITY_UNKNOWN = 0x0;
    static final int SECURITY_SECURE = 0x1;
    static final int SECURITY_UNSECURE = 0x2;

    static final int CATEGORY_UNKNOWN = 0x0;
    static final int CATEGORY_PUBLIC = 0x1;
    static final int CATEGORY_PRIVATE = 0x2;
    static final int CATEGORY_WORK = 0x3;
    static final int CATEGORY_UNCLASSIFIED = 0x4;

    private final int mNetworkCategory;
    private final int mNetworkSecurity;
    private final int mClassificationFlags;

    /**
     * Values are stored as given with no range check, so codes outside the constants are kept and
     * read back unchanged.
     */
    @NotObfuscated
    ReputationRequestResult(final int category, final int security, final int classificationFlags) {
        mNetworkCategory = category;
        mNetworkSecurity = security;
        mClassificationFlags = classificationFlags;
    }

    int getNetworkCategory() {
        return mNetworkCategory;
    }

    int getNetworkSecurity() {
        return mNetworkSecurity;
    }

    boolean isSilent() {
        // True when the lowest bit is set, whatever the other bits are; for example flags 0x3
        // gives true and 0x2 gives false.
        return (mClassificationFlags & IS_SILENT) == IS_SILENT;
    }

    @Override
    public String toString() {
        final String category;
        // Any category code other than private, public or work, including CATEGORY_UNCLASSIFIED
        // (4), prints as Unknown.
        if (mNetworkCategory == ReputationRequestResult.CATEGORY_PRIVATE) {
            category = "Private";
        } else if (mNetworkCategory == ReputationRequestResult.CATEGORY_PUBLIC) {
            category = "Public";
        } else if (mNetworkCategory == ReputationRequestResult.CATEGORY_WORK) {
            category = "Work";
        } else {
            category = "Unknown";
        }

        final String security;
        if (mNetworkSecurity == ReputationRequestResult.SECURITY_SECURE) {
            security = "Secure";
        } else if (mNetworkSecurity == ReputationRequestResult.SECURITY_UNSECURE) {
            security = "Unsecure";
        } else {
            security = "Unknown";
        }

        final String flags = isSilent() ? "silent" : "live";

        // Example: category 1, security 2 and flags 0x1 give "[security : Unsecure, category:
        // Public, flags: 1 : silent]".
        return String.format("[security : %s, category: %s, flags: %x : %s]", security, category, mClassificationFlags, flags);
    }
}
