package com.dorrarex.whocalls.feature.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorrarex.whocalls.feature.contact.CloudContact;
import com.dorrarex.whocalls.feature.contact.ContactDetails;
import com.dorrarex.whocalls.feature.contact.ContactVerdictUnknown;
import com.dorrarex.whocalls.feature.contact.RealPhoneNumberData;
import com.dorrarex.whocalls.feature.contact.UserProvidedData;
import com.dorrarex.whocalls.feature.contact.Verdict;
import com.dorrarex.whocalls.feature.popup.data.PopupNameProvider;

import org.junit.Test;

import java.util.Collections;

/** Popup name: the verdict picks one source (user comment, cloud or phone book); a blank one gives no name. */
public class PopupNameProviderTest {

    private static RealPhoneNumberData data(int contactType, String userComment, String cloudName, String phoneBookName) {
        return new RealPhoneNumberData(null, new Verdict(contactType),
                new ContactDetails.Loaded(phoneBookName, null, Collections.emptyList(), ContactVerdictUnknown.INSTANCE),
                new CloudContact.Cloud(cloudName, null, null, null, null),
                new UserProvidedData(null, userComment, null));
    }

    @Test
    public void verdictPicksTheNameSource() {
        PopupNameProvider provider = new PopupNameProvider();
        assertEquals("My note", provider.getPopupName(data(9, "My note", "Cloud Ltd", "Mom")));
        assertEquals("Cloud Ltd", provider.getPopupName(data(2, "My note", "Cloud Ltd", "Mom")));
        assertEquals("Mom", provider.getPopupName(data(8, "My note", "Cloud Ltd", "Mom")));
        assertNull(provider.getPopupName(data(8, "My note", "Cloud Ltd", "  ")));
        assertNull(provider.getPopupName(data(16, "My note", "Cloud Ltd", "Mom")));
    }
}
