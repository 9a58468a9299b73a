package com.dorrarex.whocalls;

public interface ContactListener {
    void onContactChanged(String e164PhoneNumber);
}
