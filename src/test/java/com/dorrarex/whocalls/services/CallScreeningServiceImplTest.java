package com.dorrarex.whocalls.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.role.RoleManager;
import android.net.Uri;
import android.telecom.Call;
import android.telecom.CallScreeningService.CallResponse;

import com.dorrarex.whocalls.core.platform.AndroidPlatform;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.core.platform.notificator.HeadUpNotificator;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.callscreening.data.CallScreeningRepositoryImpl;
import com.dorrarex.whocalls.feature.callscreening.data.RoleCheckRepository;
import com.dorrarex.whocalls.feature.callscreening.domain.CallScreeningInteractorImpl;
import com.dorrarex.whocalls.feature.callscreening.domain.PhoneNumberExtractor;
import com.dorrarex.whocalls.feature.callscreening.domain.RoleCheckScheduler;
import com.dorrarex.whocalls.feature.spam.util.PhoneNumberFormatter;
import com.dorrarex.whocalls.sdk.PhoneListenerImpl;
import com.dorrarex.whocalls.sdk.SdkWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.shadows.ShadowCallScreeningService;
import org.robolectric.shadows.ShadowRoleManager;

import java.lang.reflect.Proxy;

import unnamed.CallDirection;

/**
 * J1.5: with the screening role held, a screened incoming call that the popup decides to end is
 * disallowed and rejected; one it lets through gets an allowing response.
 */
@RunWith(RobolectricTestRunner.class)
public class CallScreeningServiceImplTest {

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) ->
                m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? 0
                        : m.getReturnType() == long.class ? System.currentTimeMillis()
                        : m.getReturnType().isInterface() ? stub(m.getReturnType()) : null);
    }

    private static CallResponse screen(CallScreeningServiceImpl service, PhoneListenerImpl listener, String number, boolean block) {
        Call.Details details = CallDetailsBuilder.newBuilder().setHandle(Uri.parse("tel:" + Uri.encode(number)))
                .setCallDirection(Call.Details.DIRECTION_INCOMING).build();
        service.onScreenCall(details);
        // What PopupInteractorImpl.tryBlock calls once the caller's info has loaded
        if (block) {
            listener.endCall(number, CallDirection.INCOMING, null);
        } else {
            listener.startCall(number, CallDirection.INCOMING);
        }
        ShadowCallScreeningService shadow = Shadow.extract(service);
        return shadow.getLastRespondToCallInput().get().getCallResponse();
    }

    @Test
    public void endedCallIsRejectedAndAllowedCallPasses() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowRoleManager roles = Shadow.extract(app.getSystemService(RoleManager.class));
        roles.addAvailableRole(RoleManager.ROLE_CALL_SCREENING);
        roles.addHeldRole(RoleManager.ROLE_CALL_SCREENING);
        AndroidPlatform platform = new AndroidPlatform(app, null);
        PhoneNumberFormatter same = (PhoneNumberFormatter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PhoneNumberFormatter.class}, (p, m, a) -> a[0]);
        CallScreeningInteractorImpl interactor = new CallScreeningInteractorImpl(
                new CallScreeningRepositoryImpl(platform, stub(SettingsStorage.class)), stub(RoleCheckRepository.class),
                stub(HeadUpNotificator.class), stub(RoleCheckScheduler.class), stub(Analytics.class),
                stub(TimeProvider.class), same);
        PhoneListenerImpl listener = new PhoneListenerImpl(stub(SdkWrapper.class), platform, stub(Analytics.class),
                interactor, new PhoneNumberExtractor(), stub(TimeProvider.class));
        // As SdkWrapperImpl.init hands the app's listener to the SDK before the system binds the service
        CallScreeningServiceImpl.setCallback(listener);
        CallScreeningServiceImpl service = Robolectric.buildService(CallScreeningServiceImpl.class).create().get();

        CallResponse spam = screen(service, listener, "+14155550123", true);
        assertTrue(spam.getDisallowCall());
        assertTrue(spam.getRejectCall());

        CallResponse clean = screen(service, listener, "+14155550199", false);
        assertFalse(clean.getDisallowCall());
        assertFalse(clean.getRejectCall());
    }
}
