package com.dorrarex.uikit2.components.gdpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.dorrarex.uikit2.widget.controls.ButtonWithProgress;
import com.dorrarex.uikit2.widget.input.ExtTextInputLayout;
import com.dorrarex.uikit2.widget.shadow.ShadowCompatView;
import com.dorrarex.uikit2.widget.shadow.ShadowView;
import com.dorrarex.uikit2.widget.toolbar.KlToolbar;
import com.dorrarex.who_calls.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The uikit2 views the app's layouts name can be created; the terms screen enables its confirm
 * button only once every visible required agreement is ticked.
 */
@RunWith(RobolectricTestRunner.class)
public class UiKitViewsTest {

    private Context context;

    @Before
    public void setUp() {
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    @Test
    public void appLayoutViewsAreCreated() {
        new ShadowView(context);
        new ShadowCompatView(context);
        KlToolbar toolbar = new KlToolbar(context);
        toolbar.setTitle("Outgoing calls");
        toolbar.setTitleVisible(false);
        assertEquals("Outgoing calls", toolbar.getTitle());
        toolbar.setTitleVisible(true);
        assertEquals("Outgoing calls", toolbar.getTitle().toString());
    }

    @Test
    public void confirmWaitsForTheVisibleRequiredAgreements() {
        GdprTermsAndConditionsView view = new GdprTermsAndConditionsView(context);
        view.measure(0, 0);
        assertEquals(View.GONE, view.getToolbar().getVisibility());
        View confirm = view.findViewById(R.id.button_gdpr_terms_and_conditions_confirm);
        assertFalse(confirm.isEnabled());

        List<ConsentType> shown = new ArrayList<>();
        view.setOnShowConditionListener(shown::add);
        for (GdprCheckView check : view.getCheckViews()) {
            assertEquals(check.getType() == ConsentType.LicenseAgreement || check.getType() == ConsentType.PrivacyPolicy,
                    check.isRequired());
            check.getChildAt(1).performClick();
        }
        assertEquals(4, shown.size());
        assertTrue(shown.contains(ConsentType.KsnMarketing));

        tick(view.findViewById(R.id.gdpr_check_view_eula));
        assertFalse(confirm.isEnabled());
        view.setShowPrivacyPolicy(false);
        assertTrue(confirm.isEnabled());
        view.setShowPrivacyPolicy(true);
        assertFalse(confirm.isEnabled());
        tick(view.findViewById(R.id.gdpr_check_view_privacy_policy));
        assertTrue(confirm.isEnabled());
    }

    @Test
    public void errorModeTurnedOnWhileTheHelperTextFadesOut() {
        ExtTextInputLayout layout = new ExtTextInputLayout(context, null);
        layout.addView(new EditText(context));
        layout.setHelperText("Digits only");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        layout.setHelperText(null);
        layout.setErrorEnabled(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(layout.isErrorEnabled());
    }

    @Test
    public void aClickOnTheFrameWaitsForTheProgressToEnd() {
        ButtonWithProgress button = new ButtonWithProgress(context, null);
        List<View> clicks = new ArrayList<>();
        button.setOnClickListener(clicks::add);
        button.setButtonIsInProgressState(true);
        button.performClick();
        assertEquals(0, clicks.size());
        button.setButtonIsInProgressState(false);
        button.performClick();
        assertEquals(1, clicks.size());
    }

    private static void tick(GdprCheckView check) {
        ((CompoundButton) check.getChildAt(0)).setChecked(true);
    }
}
