package com.dorrarex.whocalls.services;

import android.content.Context;

import com.dorrarex.whocalls.CallType;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.calllog.CallStatus;
import com.dorrarex.whocalls.feature.callscreening.domain.CallScreeningInteractor;
import com.dorrarex.whocalls.feature.callscreening.domain.PhoneNumberExtractor;
import com.dorrarex.whocalls.feature.popup.data.CallsCompletedEvent;
import com.dorrarex.whocalls.feature.popup.data.OffhookEvent;
import com.dorrarex.whocalls.feature.popup.data.PopupEvent;
import com.dorrarex.whocalls.feature.popup.data.Ringing;
import com.dorrarex.whocalls.impl.CallLogManagerImpl;
import com.dorrarex.whocalls.sdk.PhoneListenerImpl;
import com.dorrarex.whocalls.sdk.SdkWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;

import io.reactivex.observers.TestObserver;

/** J1.1 / J1.8: the SDK's call states reach the popup as Ringing, Offhook and CallsCompleted events (no call screening). */
@RunWith(RobolectricTestRunner.class)
public class PhoneListenerImplTest {
    private static final String NUMBER = "+14155550123";

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, Object answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) ->
                m.getReturnType() == boolean.class ? Boolean.FALSE : answer != null && m.getReturnType().isInstance(answer) ? answer : null);
    }

    @Test
    public void ringingAnswerAndEndBecomePopupEvents() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Constructor<CallLogManagerImpl> callLog = CallLogManagerImpl.class.getDeclaredConstructor(Context.class);
        callLog.setAccessible(true);
        CallStateTracker[] tracker = new CallStateTracker[1];
        SdkWrapper sdk = (SdkWrapper) Proxy.newProxyInstance(SdkWrapper.class.getClassLoader(), new Class<?>[]{SdkWrapper.class},
                (p, m, a) -> m.getName().equals("getPhoneManager") ? tracker[0] : null);
        PhoneListenerImpl listener = new PhoneListenerImpl(sdk, stub(Platform.class, null), stub(Analytics.class, null),
                stub(CallScreeningInteractor.class, null), new PhoneNumberExtractor(), stub(TimeProvider.class, null));
        tracker[0] = new CallStateTracker(context, callLog.newInstance(context), listener);
        TestObserver<PopupEvent> events = listener.observeCallEvents().test();

        tracker[0].onIncomingCall(NUMBER, 0);
        tracker[0].onCallStarted(NUMBER, 0);
        tracker[0].onCallEnded(0);

        events.assertValueAt(0, new Ringing(NUMBER, false, 0));
        events.assertValueAt(1, new OffhookEvent(NUMBER, 0));
        events.assertValueAt(2, event -> event instanceof CallsCompletedEvent
                && ((CallsCompletedEvent) event).getType() == CallType.Incoming
                && ((CallsCompletedEvent) event).getCallStatus() == CallStatus.fromCallType(CallType.Incoming)
                && ((CallsCompletedEvent) event).getPhoneAvailable());
    }
}
