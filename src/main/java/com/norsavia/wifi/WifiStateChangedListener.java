package com.norsavia.wifi;

import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;

public interface WifiStateChangedListener {

    void onWifiStateChanged(NetworkInfo.State state, WifiInfo info);
}
