package com.dorrarex.whocalls.feature.analytics.userproperty.implementation;

import static org.junit.Assert.assertEquals;

import com.dorrarex.whocalls.feature.analytics.userproperty.CallProtectionMode;
import com.dorrarex.whocalls.feature.analytics.userproperty.IncomingCallAction;
import com.dorrarex.whocalls.feature.analytics.userproperty.LicenseType;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserPropertiesStatisticsImplTest {
    @Test
    public void eachPropertyIsSentUnderItsOwnName() {
        Map<String, String> sent = new LinkedHashMap<>();
        UserPropertiesStatisticsImpl target = new UserPropertiesStatisticsImpl(sent::put);

        target.setIncomingCallAction(IncomingCallAction.BLOCK_CATEGORIES);
        target.setCallProtectionMode(CallProtectionMode.BLOCK);
        target.setLicenseType(LicenseType.PREMIUM);
        target.setSpamNumbersCount(12);

        assertEquals("block_categories", sent.get("incoming_call_block_mode"));
        assertEquals("block", sent.get("outgoing_call_block_mode"));
        assertEquals("premium", sent.get("license_type"));
        assertEquals("12", sent.get("my_spam_length"));
    }
}
