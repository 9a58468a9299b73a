package com.dorrarex.whocalls.feature.eula;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrarex.whocalls.core.platform.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

/** The wizard's EULA gate: the EULA counts as accepted only for the configured version. */
@RunWith(RobolectricTestRunner.class)
public class EulaManagerImplTest {
    private int latestVersion = 3;
    private int commonVersion = 2;

    private final Config config = (Config) Proxy.newProxyInstance(Config.class.getClassLoader(),
            new Class<?>[]{Config.class}, (p, m, a) -> {
                switch (m.getName()) {
                    case "latestEulaVersion": return latestVersion;
                    case "commonEulaVersion": return commonVersion;
                    case "techEulaVersion": return 1;
                    case "isTechEula":
                    case "isTechPreview": return false;
                    default: return null;
                }
            });

    private final SharedPreferences preferences =
            RuntimeEnvironment.getApplication().getSharedPreferences("eula", Context.MODE_PRIVATE);

    @Test
    public void acceptingHoldsUntilANewerVersionShips() {
        EulaManagerImpl manager = new EulaManagerImpl(config, () -> preferences);
        assertFalse(manager.isEulaAccepted());
        assertFalse(manager.isEulaAcceptedOnce());

        boolean[] called = new boolean[1];
        manager.addOnAcceptEulaCallback(() -> { called[0] = true; return kotlin.Unit.INSTANCE; });
        manager.acceptEula(() -> kotlin.Unit.INSTANCE);

        assertTrue(called[0]);
        assertTrue(manager.isEulaAccepted());
        assertTrue(manager.isCommonEulaAccepted());

        latestVersion = 4;
        commonVersion = 3;
        assertFalse(manager.isEulaAccepted());
        assertTrue(manager.isEulaAcceptedOnce());
        assertFalse(manager.isCommonEulaAccepted());

        manager.setCommonEulaAccepted(true);
        assertTrue(manager.isCommonEulaAccepted());
    }
}
