package com.norsavia.internal.wifi;

import com.norsavia.wifi.WifiCheckResult;

/**
 * A check result that also carries the cloud's category.
 */
public interface ExtendedWifiCheckResult extends WifiCheckResult {

    Category getCategory();
}
