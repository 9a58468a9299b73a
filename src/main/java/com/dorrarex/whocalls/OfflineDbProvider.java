package com.dorrarex.whocalls;

public interface OfflineDbProvider {
    OfflineDbInfo getOfflineDbInfo(PhoneNumber phoneNumber);
}
