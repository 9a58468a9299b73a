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
import com.dorrarex.whocalls.impl.BlackPoolManagerImpl;
import com.dorrarex.whocalls.impl.DatabaseWorker;
import com.dorrarex.whocalls.impl.WhoCallsDatabase;
import com.dorrarex.whocalls.sdk.SdkWrapper;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;

import io.reactivex.schedulers.Schedulers;
import unnamed.BlackPoolTable;

/** J2.6: a number range entered on the new-spammer screen is saved to the SDK's black pool and shown in my spam list. */
@RunWith(RobolectricTestRunner.class)
public class NewSpamerRangeTest {

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, String method, Object answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) ->
                m.getName().equals(method) ? answer : m.getReturnType() == boolean.class ? Boolean.FALSE
                        : m.getReturnType().isInterface() ? stub(m.getReturnType(), null, null) : null);
    }

    @Test
    public void savedRangeGoesToTheBlackPoolAndTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WhoCallsDatabase db = new WhoCallsDatabase(app);
        // As WhoCallsManagerImpl attaches the database and builds the pool (package-private members)
        Method worker = DatabaseWorker.class.getDeclaredMethod("getInstance");
        worker.setAccessible(true);
        ((DatabaseWorker) worker.invoke(null)).attachDatabase(db);
        Constructor<BlackPoolManagerImpl> pool = BlackPoolManagerImpl.class.getDeclaredConstructor(
                android.content.Context.class, BlackPoolTable.class);
        pool.setAccessible(true);
        BlackPoolManagerImpl blackPool = pool.newInstance(app, new BlackPoolTable(app, db));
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
        repository.getCategoryGroups().test().assertValue(Collections.singletonList(new SpamListItemInterval(
                "+74950000000", "+74959999999", "office", Collections.emptyList())));
        BlackPoolRange[] all = blackPool.getAllRanges();
        for (long end = System.currentTimeMillis() + 10000; all.length == 0 && System.currentTimeMillis() < end; all = blackPool.getAllRanges()) {
            Thread.sleep(20);
        }
        assertEquals(1, all.length);
        assertEquals("office", all[0].getComment());
        assertEquals(1, blackPool.findRanges("+74951234567").length);
    }
}
