package com.dorrarex.whocalls.feature.spam.newspamer;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dorrarex.whocalls.BlackPoolRange;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.rateus.RateUsInteractor;
import com.dorrarex.whocalls.feature.spam.LocalSpamRepositoryImpl;
import com.dorrarex.whocalls.feature.spam.data.SpamListItemInterval;
import com.dorrarex.whocalls.feature.spam.newspamer.categories.SpamCategoriesStore;
import com.dorrarex.whocalls.feature.spam.util.E164PhoneNumberFormatter;
import com.dorrarex.whocalls.feature.validation.PhoneNumberValidatorImpl;
import com.dorrarex.whocalls.managers.BlackPoolManager;
import com.dorrarex.whocalls.sdk.SdkWrapper;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * J2.6: a number range entered on the new-spammer screen goes to the SDK's black pool with its comment and
 * shows in my spam list (the pool's own storage: BlackPoolRangeTest).
 */
@RunWith(RobolectricTestRunner.class)
public class NewSpamerRangeTest {

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, String method, Object answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) ->
                m.getName().equals(method) ? answer : m.getReturnType() == boolean.class ? Boolean.FALSE
                        : m.getReturnType().isInterface() ? stub(m.getReturnType(), null, null) : null);
    }

    @Test
    public void savedRangeGoesToTheBlackPoolAndTheList() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> pool = new ArrayList<>();
        BlackPoolManager blackPool = (BlackPoolManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BlackPoolManager.class}, (p, m, a) -> m.getName().equals("getRangesBetween")
                        ? new BlackPoolRange[0] : pool.add(m.getName() + " " + Arrays.toString(a)));
        Platform russia = stub(Platform.class, "getRegionCode", "RU");
        LocalSpamRepositoryImpl repository = new LocalSpamRepositoryImpl(stub(SdkWrapper.class, "getBlackPoolManager", blackPool),
                Schedulers.trampoline(), new E164PhoneNumberFormatter(app, russia), new Gson());
        NewSpamerViewModel viewModel = new NewSpamerViewModel(repository, new PhoneNumberValidatorImpl(russia),
                stub(SpamCategoriesStore.class, "getCategories", Collections.emptyList()), stub(Router.class, null, null),
                Schedulers.trampoline(), Schedulers.trampoline(), stub(Analytics.class, null, null),
                stub(RateUsInteractor.class, null, null));

        viewModel.switchKind(NewSpamerViewModel.ItemKind.Pool);
        viewModel.onStartNumberChanged("+74950000000");
        viewModel.onEndNumberChanged("+74959999999");
        viewModel.onCommentChanged("office");
        viewModel.onSave();

        assertEquals(null, viewModel.getErrorMessage().getValue());
        assertEquals("[addRange [+74950000000, +74959999999, office, []]]", pool.toString());
        repository.getCategoryGroups().test().assertValue(Collections.singletonList(new SpamListItemInterval(
                "+74950000000", "+74959999999", "office", Collections.emptyList())));
    }
}
