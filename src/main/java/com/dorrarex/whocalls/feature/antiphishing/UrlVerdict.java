package com.dorrarex.whocalls.feature.antiphishing;

/**
 * Indicates whether URL is safe to visit or not.
 *
 */
public enum UrlVerdict {
    /** Url is known to be safe to visit */
    GOOD,

    /** Url is known to be unsafe */
    BAD,

    /** It is not known whether the url is safe. */
    UNKNOWN;
}
