package com.dorrarex.whocalls.feature.popup.view.popup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.popup.view.CallInfoUiModel;
import com.dorrarex.whocalls.feature.spam.newspamer.view.NewSpamerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.CallBlockerSettings;
import unnamed.CallDirection;
import unnamed.PhoneBookEntry;

/** "Spam" on the popup hides it, records the call as spam and opens the new-spammer page on the caller's number. */
@RunWith(RobolectricTestRunner.class)
public class PopupActionListenerTest {
    private static final String NUMBER = "+14155550123";

    @Test
    @SuppressWarnings("unchecked")
    public void spamActionOpensTheNewSpammerPageOnTheNumber() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> events = new ArrayList<>();
        CallBlockerSettings stats = (CallBlockerSettings) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CallBlockerSettings.class}, (p, m, a) -> events.add(m.getName() + " " + a[0] + " " + a[2]));
        Analytics analytics = (Analytics) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Analytics.class}, (p, m, a) -> null);
        PopupActionListener listener = new PopupActionListener(app, () -> null, () -> null, () -> null, () -> null,
                () -> null, () -> null, analytics, () -> stats);
        listener.setHideAction(delayRateUs -> {
            events.add("hide " + delayRateUs);
            return Unit.INSTANCE;
        });
        CallInfoUiModel call = new CallInfoUiModel(CallDirection.MISSED_INCOMING, 1000L, null, null, null, null, null,
                NUMBER, false, new PhoneBookEntry(NUMBER, null, null, null, null), false, true, false, false, false,
                true, null, null, null, false);

        // The view holds the action as a function value
        ((Function1<CallInfoUiModel, Unit>) (Object) listener.getSpamAction()).invoke(call);

        assertEquals("[hide true, updateCallStatistics " + NUMBER + " SPAM]", events.toString());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewSpamerActivity.NewSpamerIntents.createNumberIntent(app, NUMBER).getExtras().toString(),
                started.getExtras().toString());
        assertEquals(NewSpamerActivity.class.getName(), started.getComponent().getClassName());
    }
}
