package com.norsavia.wifi;

/**
 * Whether the cloud answered the reputation request.
 */
public enum CloudState {
    NotAvailable,
    Available
}
