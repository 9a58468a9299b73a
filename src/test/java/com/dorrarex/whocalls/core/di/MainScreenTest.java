package com.dorrarex.whocalls.core.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dorrarex.who_calls.MainActivity;
import com.dorrarex.who_calls.R;
import com.dorrarex.whocalls.core.WhoCallsApplication;
import com.dorrarex.whocalls.feature.calllog.view.CallLogFragment;
import com.dorrarex.whocalls.feature.checking.view.CheckingNumberFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import kotlin.Unit;

/**
 * Once the wizard is done (its step finished, the EULA accepted, the phone permissions granted), the launcher
 * shows the main screen on the call log tab, and the tabs switch the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WhoCallsApplication.class)
public class MainScreenTest {
    @Test
    public void afterTheWizardTheLauncherShowsTheTabs() {
        AppComponentImpl graph = (AppComponentImpl) Injector.INSTANCE.getAppComponent();
        graph.settingsStorageProvider.get().finishFrw();
        // as the wizard's EULA step, which starts Firebase in the acceptance's callback
        graph.eulaManagerProvider.get().acceptEula(() -> {
            graph.sensitiveDataConfiguratorProvider.get().configure(true);
            return Unit.INSTANCE;
        });
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(graph.permissionsRepositoryProvider.get().getPermissions(0).toArray(new String[0]));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView tabs = main.findViewById(R.id.navigation);
        assertEquals(R.id.navigation_call_log, tabs.getSelectedItemId());
        assertTrue(shown(main) instanceof CallLogFragment);

        tabs.setSelectedItemId(R.id.navigation_check_number);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof CheckingNumberFragment);
        // closed here, its screens' view models with it, not in a later test
        controller.pause().stop().destroy();
    }

    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
