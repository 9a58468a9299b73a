package com.norsavia.wifi;

public interface WifiCheckResult {

    String getSsid();

    String getBssid();

    Verdict getVerdict();

    CloudState getCloudState();
}
