package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorrarex.whocalls.core.platform.locale.LocaleProvider;
import com.dorrarex.whocalls.feature.calllog.Call;
import com.dorrarex.whocalls.feature.calllog.CallStatus;
import com.dorrarex.whocalls.feature.contact.CallFactory;
import com.dorrarex.whocalls.feature.contact.CloudContact;
import com.dorrarex.whocalls.feature.contact.ContactDetails;
import com.dorrarex.whocalls.feature.contact.ListType;
import com.dorrarex.whocalls.feature.contact.PhoneNumber2;
import com.dorrarex.whocalls.feature.contact.RealPhoneNumberData;
import com.dorrarex.whocalls.feature.contact.UserProvidedData;
import com.dorrarex.whocalls.feature.contact.Verdict;
import com.dorrarex.whocalls.feature.spam.util.E164PhoneNumberFormatter;
import com.dorrarex.whocalls.impl.PhoneNumberImpl;

import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Call-log rows: the caller name shown and the "identified by the app" marker. */
@RunWith(RobolectricTestRunner.class)
public class CallLogCallerNameTest {
    private final CallFactory factory = new CallFactory(new LocaleProvider() {
        @Override
        public Locale getLocale() {
            return Locale.US;
        }

        @Override
        public Locale getUsLocale() {
            return Locale.US;
        }
    }, new E164PhoneNumberFormatter(RuntimeEnvironment.getApplication(), null));

    private Call call(int contactType, String phoneBookName, String cloudName, ListType list, String note, boolean notes) {
        RealPhoneNumberData data = new RealPhoneNumberData(
                new PhoneNumber2("+79001234567", "89001234567"),
                new Verdict(contactType),
                phoneBookName == null ? null : new ContactDetails.Loaded(phoneBookName, null, null, null),
                cloudName == null ? null : new CloudContact.Cloud(cloudName, null, null, null, null),
                list == null ? null : new UserProvidedData(list, note, null));
        return factory.create(new Date(0), CallStatus.Incoming, new PhoneNumberImpl("89001234567", "+79001234567"), data, notes);
    }

    @Test
    public void phoneBookNameWinsOverTheCloudAndIsNotAnAppDetection() {
        Call call = call(8, "Mom", "Pizza Shop", null, null, false);
        assertEquals("Mom", call.getCallerName());
        assertFalse(call.isWhoCallsDetected());
    }

    @Test
    public void cloudNameIsShownAndMarkedWhenThePhoneBookHasNone() {
        Call call = call(4, null, "Pizza Shop", null, null, false);
        assertEquals("Pizza Shop", call.getCallerName());
        assertTrue(call.isWhoCallsDetected());
    }

    @Test
    public void userNoteIsShownForBlacklistedNumbersAndForNotedTypesOnlyWithNotesOn() {
        assertEquals("Debt collector", call(1, null, null, ListType.Black, "Debt collector", false).getCallerName());
        assertNull(call(32, null, null, ListType.None, "Courier", false).getCallerName());
        Call noted = call(32, null, null, ListType.None, "Courier", true);
        assertEquals("Courier", noted.getCallerName());
        assertTrue(noted.isWhoCallsDetected());
    }
}
