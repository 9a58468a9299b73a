package com.dorrarex.whocalls.feature.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrarex.whocalls.feature.contact.CloudContact;
import com.dorrarex.whocalls.feature.contact.ContactDetails;
import com.dorrarex.whocalls.feature.contact.ContactVerdictUnknown;
import com.dorrarex.whocalls.feature.contact.ContactVerdictUnknownAlt;
import com.dorrarex.whocalls.feature.contact.RealPhoneNumberData;
import com.dorrarex.whocalls.feature.contact.UserProvidedData;
import com.dorrarex.whocalls.feature.contact.Verdict;
import com.dorrarex.whocalls.feature.popup.data.PopupCategoriesSource;
import com.dorrarex.whocalls.feature.popup.data.PopupCategoryProviderImpl_Factory;
import com.dorrarex.whocalls.feature.popup.data.internal.PopupRuntimeCategoriesRepositoryImpl_Factory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.NamedValue;
import unnamed.Verdict2;

/** Popup categories: a number in the user's spam list and phone book gets both labels, spam first; a private one none. */
@RunWith(RobolectricTestRunner.class)
public class PopupCategoriesTest {

    private final PopupCategoriesSource categories = PopupCategoryProviderImpl_Factory.create(
            PopupRuntimeCategoriesRepositoryImpl_Factory.create(RuntimeEnvironment::getApplication)::get).get();

    @Test
    public void spamListContactGetsSpamThenContactLabel() {
        RealPhoneNumberData data = new RealPhoneNumberData(null, new Verdict(1 | 8),
                new ContactDetails.Loaded("Mom", null, Collections.emptyList(), ContactVerdictUnknown.INSTANCE),
                CloudContact.Empty.INSTANCE, new UserProvidedData(null, null, null));

        List<String> names = new ArrayList<>();
        List<Verdict2> verdicts = new ArrayList<>();
        for (NamedValue value : categories.findCategories(data)) {
            names.add(value.getName());
            verdicts.add(value.getValue());
        }

        assertEquals(List.of("In your spam list", "In your contacts: Mom"), names);
        assertEquals(List.of(Verdict2.SPAM, Verdict2.PHONE_BOOK), verdicts);
    }

    @Test
    public void privateNumberHasNoCategories() {
        assertTrue(categories.findCategories(ContactVerdictUnknownAlt.INSTANCE).isEmpty());
    }
}
