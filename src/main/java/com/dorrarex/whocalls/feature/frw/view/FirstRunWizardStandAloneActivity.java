/*
 * Hosts a single first-run wizard screen outside the main wizard flow, chosen by the Intent
 * action. onCreate finishes at once when the action is null. Otherwise it builds the component,
 * which injects the FrwStandAloneController, then inflates the layout and sets up the toolbar for
 * that action. On a fresh start only, it asks the controller to open the screen. The component is
 * created lazily and kept in a field, so fragments that ask for it through
 * FrwScreensComponentProvider all get the same instance.
 */
package com.dorrarex.whocalls.feature.frw.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dorrarex.whocalls.core.di.Injector;
import com.dorrarex.whocalls.core.view.base.Renderable;
import com.dorrarex.whocalls.feature.frw.FrwStandAloneController;
import com.dorrarex.whocalls.feature.frw.di.FrwScreensComponent;
import com.dorrarex.whocalls.feature.frw.di.FrwScreensComponentProvider;
import com.dorrarex.whocalls.feature.frw.di.FrwScreensModule;

import unnamed.LayoutRes;
import unnamed.ViewIds;

public class FirstRunWizardStandAloneActivity extends AppCompatActivity
        implements FrwScreensComponentProvider {

    FrwStandAloneController controller;

    private FrwScreensComponent screensComponent;

    /**
     * Uses the same action as startActivationScreen, but returns the Intent for the caller to
     * start instead of starting it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, FirstRunWizardStandAloneActivity.class)
                .setAction("screen.license.activation");
    }

    private void setupToolbar(String action) {
        setSupportActionBar((Toolbar) findViewById(ViewIds.activity_frw_standalone_toolbar));
        // The EULA listing and activation screens hide the action bar. Every other action gets an
        // Up arrow without the home icon.
        if ("screen.eula.listing".equals(action)
                || "screen.license.activation".equals(action)) {
            getSupportActionBar().hide();
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }
    }

    private void initComponent() {
        screensComponent = Injector.getAppComponent()
                .plusFrwScreensComponent(new FrwScreensModule(true, this));
        screensComponent.inject(this);
    }

    @Override
    public FrwScreensComponent getFrwScreensComponent() {
        if (screensComponent == null) {
            initComponent();
        }
        return screensComponent;
    }

    public static void startActivationScreen(Context context) {
        startWithAction(context, "screen.license.activation");
    }

    public static void startCallLogExplanation(Context context) {
        startWithAction(context, "screen.explanation.call_log");
    }

    private static void startWithAction(Context context, String action) {
        context.startActivity(
                new Intent(context, FirstRunWizardStandAloneActivity.class).setAction(action));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up first runs the same handling as Back, then the default Up behaviour.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the activity closes with no transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        Fragment content = getSupportFragmentManager().findFragmentById(ViewIds.content);
        // When the content fragment is Renderable, Back calls render() on it instead of the
        // default handling, so the activity stays open.
        if (content instanceof Renderable) {
            ((Renderable) content).render();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getAction();
        if (action == null) {
            finish();
            return;
        }
        // Called for its side effect: the first call builds the component and injects controller,
        // which openScreen below needs.
        getFrwScreensComponent();
        // The layout must be set before setupToolbar, which looks up the toolbar view inside it.
        setContentView(LayoutRes.layout_activity_frw_standalone);
        setupToolbar(action);
        // When the activity is recreated from saved state, the controller does not open the screen
        // again.
        if (savedInstanceState == null) {
            controller.openScreen(action);
        }
    }
}
