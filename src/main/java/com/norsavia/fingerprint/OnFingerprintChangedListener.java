package com.norsavia.fingerprint;

public interface OnFingerprintChangedListener {

    void onFingerprintChanged();
}
