package com.dorrarex.whocalls.feature.sms.di;

import com.dorrarex.whocalls.antiphishing.AntiPhishingListener;
import com.dorrarex.whocalls.sdk.SdkWrapper;

import unnamed.SmsAntiPhishingHandler;
import unnamed.ScanSource;

/**
 * Exposes one SmsAntiPhishingHandler as both AntiPhishingListener and ScanSource; the last two
 * methods return their argument unchanged and build nothing.
 */
public final class SmsBindingsModule
{
    public final SmsAntiPhishingHandler provideSdkSmsRepository(SdkWrapper wrapper)
    {
        return new SmsAntiPhishingHandler(wrapper);
    }

    public final AntiPhishingListener provideSmsAntiPhishingListener(SmsAntiPhishingHandler repository)
    {
        return repository;
    }

    public final ScanSource provideSmsRepository(SmsAntiPhishingHandler repository)
    {
        return repository;
    }
}
