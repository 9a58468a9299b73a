package com.norsavia.wifi;

public enum Verdict {
    Unknown,
    Safe,
    Unsafe
}
