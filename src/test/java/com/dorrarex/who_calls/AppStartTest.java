package com.dorrarex.who_calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrarex.whocalls.core.WhoCallsApplication;
import com.dorrarex.whocalls.feature.frw.view.FirstRunWizardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * The app starts as the README's start command starts it (the manifest's Application, then the launcher).
 * A fresh install has not accepted the EULA, so MainActivity hands over to the first-run wizard, which shows its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WhoCallsApplication.class)
public class AppStartTest {

    @Test
    public void freshInstallOpensFirstRunWizardWithContent() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WhoCallsApplication);

        Activity screen = StartApp.start("", "");

        assertEquals(FirstRunWizardActivity.class, screen.getClass());
        assertFalse(screen.isFinishing());
        assertTrue(showsText(screen.getWindow().getDecorView()));
    }

    private static boolean showsText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
