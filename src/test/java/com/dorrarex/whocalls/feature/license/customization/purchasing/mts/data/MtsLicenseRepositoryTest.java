package com.dorrarex.whocalls.feature.license.customization.purchasing.mts.data;

import static org.junit.Assert.assertEquals;

import com.dorrarex.whocalls.feature.license.customization.purchasing.mts.TeligentPurchaseInteractor;
import com.dorrarex.whocalls.feature.license.data.models.ActivationToken;
import com.dorrarex.whocalls.feature.license.interfaces.ActivationInitiator;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.google.gson.Gson;

import io.reactivex.Single;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Response;
import unnamed.TeligentApi;

/**
 * J5.3: buying through the operator activates the licence with the code of the operator's
 * subscription answer.
 */
@RunWith(RobolectricTestRunner.class)
public class MtsLicenseRepositoryTest {

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    @Test
    public void operatorSubscriptionCodeActivatesLicence() {
        TeligentApi api = proxy(TeligentApi.class, (p, m, a) -> Single.just(Response.success(ResponseBody.create(
                MediaType.parse("application/json"),
                "{\"cancelled\":false,\"subscription\":{\"activationCode\":\"AAAAA-BBBBB\",\"status\":\"active\"}}"))));
        List<Object[]> activations = new ArrayList<>();
        LicenseManager licenseManager = proxy(LicenseManager.class, (p, m, a) -> {
            activations.add(a);
            return Single.error(new IllegalStateException("licence server refuses"));
        });
        MtsLicenseRepository repository = MtsTeligentRepository_Factory.newInstance(() -> api, new Gson(),
                RuntimeEnvironment.getApplication().getSharedPreferences("mts", 0), RuntimeEnvironment.getApplication());

        new TeligentPurchaseInteractor(repository, licenseManager, () -> 0L).purchase()
                .test().assertError(IllegalStateException.class);

        assertEquals(1, activations.size());
        assertEquals("AAAAA-BBBBB", ((ActivationToken) activations.get(0)[0]).getCode());
        assertEquals(ActivationInitiator.PURCHASE, activations.get(0)[1]);
    }
}
