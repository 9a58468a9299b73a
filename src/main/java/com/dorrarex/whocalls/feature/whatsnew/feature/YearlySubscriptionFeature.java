package com.dorrarex.whocalls.feature.whatsnew.feature;

import androidx.appcompat.app.AppCompatActivity;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.frw.view.FirstRunWizardStandAloneActivity;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;
import com.dorrarex.whocalls.feature.whatsnew.WhatsNewInfoRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.ColorRes2;
import unnamed.DrawableIds;
import unnamed.StringIds;

/**
 * The yearly subscription, offered to users without premium.
 * The card shows once, in the first release after an upgrade where it is available.
 * The wrapper reads the background colour from getBackgroundColorRes, the title from getTitleRes, the
 * text from getDescriptionRes and the button from getButtonTextRes.
 */
public final class YearlySubscriptionFeature extends WhatsNewFeature {
    private final AppCompatActivity activity;
    private final LicenseManager licenseManager;
    private final Analytics analytics;

    private final WhatsNewInfoRepository repository;

    public YearlySubscriptionFeature(AppCompatActivity activity, WhatsNewInfoRepository repository, LicenseManager licenseManager, Analytics analytics) {
        super(repository);
        this.repository = repository;
        this.activity = activity;
        this.licenseManager = licenseManager;
        this.analytics = analytics;
    }

    @Override
    protected int getRequiredVersion() {
        return repository.getReleaseVersion();
    }

    @Override
    public int getImageRes() {
        return DrawableIds.whats_new_yearly_subscription;
    }

    @Override
    public int getDescriptionRes() {
        return StringIds.whats_new_yearly_subscription_description;
    }

    @Override
    public int getBackgroundColorRes() {
        return ColorRes2.whats_new_yearly_subscription_background;
    }

    @Override
    protected boolean isAvailable() {
        return !isPremium();
    }

    @Override
    public Function0<Unit> getAction() {
        return () -> {
            analytics.getScreenEvents().onWhatsNewYearlySubscriptionPromoClick();
            FirstRunWizardStandAloneActivity.startActivationScreen(activity);
            return Unit.INSTANCE;
        };
    }

    @Override
    protected Function0<Unit> getCallback() {
        return () -> {
            analytics.getScreenEvents().onWhatsNewYearlySubscriptionPromoPresented();
            return Unit.INSTANCE;
        };
    }

    @Override
    public int getTitleRes() {
        return StringIds.whats_new_yearly_subscription_title;
    }

    @Override
    protected String getKey() {
        return "YearlySubscriptionFeature";
    }

    @Override
    public int getButtonTextRes() {
        return StringIds.whats_new_yearly_subscription_button;
    }

    private boolean isPremium() {
        WhoCallsLicense license = licenseManager.getLicense();
        return license != null && license.isPremium();
    }
}
