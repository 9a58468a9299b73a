package com.dorrarex.whocalls.feature.checking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.contact.ContactVerdictUnknownAlt;
import com.dorrarex.whocalls.feature.contact.ListType;
import com.dorrarex.whocalls.feature.contact.LookupResult;
import com.dorrarex.whocalls.feature.contact.PhoneNumber2;
import com.dorrarex.whocalls.feature.contact.PhoneNumberDataProvider;
import com.dorrarex.whocalls.feature.contact.RealPhoneNumberData;
import com.dorrarex.whocalls.feature.contact.UserProvidedData;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** A typed number is checked through the number data provider and its flags give the verdict type. */
public class SdkCheckingNumberUseCaseTest {

    private final List<String> events = new ArrayList<>();
    private LookupResult lookup;

    private Verdict check(String number) {
        OfflineDbRepository offlineDb = (OfflineDbRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OfflineDbRepository.class}, (p, m, a) -> m.getReturnType() == boolean.class ? false : null);
        Analytics analytics = (Analytics) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Analytics.class}, (p, m, a) -> { events.add(m.getName()); return null; });
        PhoneNumberDataProvider provider = (phoneNumber, checkType, fullPhoneBook, continuation) -> lookup;
        return (Verdict) new SdkCheckingNumberUseCase(offlineDb, provider, analytics).getVerdictForPhoneNumber(number,
                new Continuation<Object>() {
                    @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
                    @Override public void resumeWith(Object result) { }
                });
    }

    private static RealPhoneNumberData data(int flags, ListType list) {
        return new RealPhoneNumberData(new PhoneNumber2("+79001234567", "89001234567"),
                new com.dorrarex.whocalls.feature.contact.Verdict(flags), null, null,
                list == null ? null : new UserProvidedData(list, null, null));
    }

    @Test
    public void flagsGiveVerdictTypeAndSpamIsReported() {
        lookup = data(32, null);
        assertEquals(new Verdict("+79001234567", 0), check("89001234567"));
        assertEquals("[onCheckedNumberNoInfo]", events.toString());

        lookup = data(32, ListType.White);
        assertEquals(1, check("89001234567").getVerdictType());
        lookup = data(64, null);
        assertEquals(2, check("89001234567").getVerdictType());
        lookup = data(2 | 4, null);
        events.clear();
        assertEquals(1, check("89001234567").getVerdictType());
        assertEquals("[onCheckedNumberBlackDbCloud, onCheckedNumberYellowDbCloud]", events.toString());
    }

    @Test
    public void privateNumberCannotBeChecked() {
        lookup = ContactVerdictUnknownAlt.INSTANCE;
        assertThrows(IllegalStateException.class, () -> check(""));
    }
}
