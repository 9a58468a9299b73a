package com.dorrarex.whocalls;

public enum PhoneBookInfoStatus {
    NotLoaded,
    Loaded,
    NoData
}
