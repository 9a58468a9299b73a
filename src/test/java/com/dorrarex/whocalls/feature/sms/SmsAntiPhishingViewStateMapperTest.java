package com.dorrarex.whocalls.feature.sms;

import static org.junit.Assert.assertEquals;

import com.dorrarex.whocalls.feature.sms.antiphishing.domain.AntiPhishingState;
import com.dorrarex.whocalls.feature.sms.settings.SmsAntiPhishingViewState;
import com.dorrarex.whocalls.feature.sms.settings.SmsAntiPhishingViewStateMapper;

import org.junit.Test;

/** The settings screen shows the feature unavailable without premium, asks for SMS permission, or the switch. */
public class SmsAntiPhishingViewStateMapperTest {

    @Test
    public void eachDomainStateHasItsScreenState() {
        assertEquals(SmsAntiPhishingViewState.NotAvailable.INSTANCE, SmsAntiPhishingViewStateMapper.toViewState(AntiPhishingState.UnavailableState.INSTANCE, true));
        assertEquals(SmsAntiPhishingViewState.NoSmsPermission.INSTANCE, SmsAntiPhishingViewStateMapper.toViewState(AntiPhishingState.NoPermissionState.INSTANCE, true));
        assertEquals(SmsAntiPhishingViewState.Disabled.INSTANCE, SmsAntiPhishingViewStateMapper.toViewState(AntiPhishingState.DisabledState.INSTANCE, true));
        assertEquals(new SmsAntiPhishingViewState.Enabled(false), SmsAntiPhishingViewStateMapper.toViewState(AntiPhishingState.EnabledState.INSTANCE, false));
    }
}
