package com.dorrarex.whocalls.feature.spam.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dorrarex.whocalls.BlackPoolRange;
import com.dorrarex.whocalls.Contact;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.spam.LocalSpamRepositoryImpl;
import com.dorrarex.whocalls.feature.spam.list.view.data.SpamListViewItemInterval;
import com.dorrarex.whocalls.feature.spam.list.view.data.SpamListViewItemNumber;
import com.dorrarex.whocalls.feature.spam.util.E164PhoneNumberFormatter;
import com.dorrarex.whocalls.managers.BlackListManager;
import com.dorrarex.whocalls.managers.BlackPoolManager;
import com.dorrarex.whocalls.sdk.SdkWrapper;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import ru.terrakok.cicerone.Router;

/**
 * J2.5: at start my spam list is read from the SDK's black list and black pool; the screen lists
 * the numbers, then the ranges, with their comments.
 */
@RunWith(RobolectricTestRunner.class)
public class SpamListViewModelTest {
    private final Map<String, Object> answers = new HashMap<>();

    @SuppressWarnings("unchecked")
    private <T> T stub(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) ->
                answers.containsKey(m.getName()) ? answers.get(m.getName())
                        : m.getReturnType() == boolean.class ? Boolean.FALSE
                        : m.getReturnType().isInterface() ? stub(m.getReturnType()) : null);
    }

    @Test
    public void storedNumbersAndRangesAreListed() {
        Application app = RuntimeEnvironment.getApplication();
        answers.put("getRegionCode", "RU");
        answers.put("getE164PhoneNumber", "+79001234567");
        answers.put("getAll", new Contact[]{stub(Contact.class)});
        answers.put("getComment", "taxi");
        answers.put("getUserData", "[]");
        BlackPoolRange range = stub(BlackPoolRange.class);
        answers.put("getLongPhoneNumberFrom", 74950000000L);
        answers.put("getLongPhoneNumberTo", 74959999999L);
        answers.put("getAllRanges", new BlackPoolRange[]{range});
        answers.put("getBlackListManager", stub(BlackListManager.class));
        answers.put("getBlackPoolManager", stub(BlackPoolManager.class));
        LocalSpamRepositoryImpl repository = new LocalSpamRepositoryImpl(stub(SdkWrapper.class), Schedulers.trampoline(),
                new E164PhoneNumberFormatter(app, stub(Platform.class)), new Gson());
        SpamListViewModel viewModel = new SpamListViewModel(new Router(), stub(Analytics.class), repository);

        // What WhoCallsApp does once the SDK has started
        repository.clear();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SpamListViewModel.SpamListViewState.SpamList, viewModel.getSpamListState().getValue());
        assertEquals(Arrays.asList(new SpamListViewItemNumber("+79001234567", "taxi"),
                        new SpamListViewItemInterval("+74950000000", "+74959999999", "taxi")),
                viewModel.getSpamList().getValue());
    }
}
