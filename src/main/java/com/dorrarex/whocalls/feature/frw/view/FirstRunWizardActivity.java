package com.dorrarex.whocalls.feature.frw.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dorrarex.whocalls.core.di.Injector;
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.core.platform.notificator.DefaultNotificator;
import com.dorrarex.whocalls.core.view.base.Renderable;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.eula.EulaManager;
import com.dorrarex.whocalls.feature.frw.FrwController;
import com.dorrarex.whocalls.feature.frw.di.FrwScreensComponent;
import com.dorrarex.whocalls.feature.frw.di.FrwScreensComponentProvider;
import com.dorrarex.whocalls.feature.frw.di.FrwScreensModule;
import com.dorrarex.whocalls.feature.referrer.FirebaseDynamicLinksUtils;
import com.dorrarex.whocalls.feature.referrer.data.DynamicLinksActivationCodeStorage;
import com.dorrarex.whocalls.feature.referrer.data.ReferrerRepository;
import com.dorrarex.whocalls.feature.referrer.domain.DynamicLinksInteractor;
import com.dorrarex.whocalls.feature.referrer.domain.ReferrerExtractor;

import io.reactivex.Scheduler;

import kotlin.Unit;

import unnamed.LayoutRes;
import unnamed.ViewIds;

/**
 * Hosts the first-run wizard: the EULA, the permissions, the optional device steps and the
 * licence. The app starts here until the wizard is finished.
 */
public class FirstRunWizardActivity extends AppCompatActivity implements FrwScreensComponentProvider {

    FrwController frwController;
    Analytics analytics;
    DefaultNotificator defaultNotificator;
    EulaManager eulaManager;
    FeatureFlagsConfig featureFlagsConfig;
    DynamicLinksInteractor dynamicLinksInteractor;
    Scheduler mainScheduler;
    Scheduler ioScheduler;
    FirebaseDynamicLinksUtils firebaseDynamicLinksUtils;
    DynamicLinksActivationCodeStorage dynamicLinksActivationCodeStorage;
    ReferrerRepository referrerRepository;
    ReferrerExtractor referrerExtractor;

    private FrwScreensComponent screensComponent;

    private void initComponent() {
        screensComponent = Injector.getAppComponent().plusFrwScreensComponent(new FrwScreensModule(false, this));
        screensComponent.inject(this);
    }

    @Override
    public FrwScreensComponent getFrwScreensComponent() {
        // Fragments restored before onCreate finishes may ask first.
        if (screensComponent == null) {
            initComponent();
        }
        return screensComponent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getFrwScreensComponent();
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.layout_activity_frw);
        // The prompt to accept the EULA (its notification) goes once the wizard accepts it.
        DefaultNotificator notificator = defaultNotificator;
        eulaManager.addOnAcceptEulaCallback(() -> {
            notificator.hideEulaNotification();
            return Unit.INSTANCE;
        });
        // On recreation the fragment manager restores the shown step.
        if (savedInstanceState == null) {
            frwController.start();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment content = getSupportFragmentManager().findFragmentById(ViewIds.content);
        if (content instanceof Renderable) {
            ((Renderable) content).render();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            frwController.goBack();
        }
    }
}
