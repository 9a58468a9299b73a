package com.dorrarex.whocalls.feature.whatsnew.feature;

import androidx.appcompat.app.AppCompatActivity;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.callblockavailability.domain.CallBlockAvailabilityInteractor;
import com.dorrarex.whocalls.feature.settings.view.SettingsActivity;
import com.dorrarex.whocalls.feature.whatsnew.WhatsNewInfoRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.ColorRes2;
import unnamed.DrawableIds;
import unnamed.StringIds;

/**
 * Protection on outgoing calls.
 * The card shows once, in the first release after an upgrade where it is available.
 * The wrapper reads the background colour from getBackgroundColorRes, the title from getTitleRes, the
 * text from getDescriptionRes and the button from getButtonTextRes.
 */
public final class OutgoingCallsFeature extends WhatsNewFeature {
    private final AppCompatActivity activity;
    private final Analytics analytics;
    private final CallBlockAvailabilityInteractor callBlockAvailabilityInteractor;

    private final WhatsNewInfoRepository repository;

    public OutgoingCallsFeature(AppCompatActivity activity, Analytics analytics, CallBlockAvailabilityInteractor callBlockAvailabilityInteractor, WhatsNewInfoRepository repository) {
        super(repository);
        this.repository = repository;
        this.activity = activity;
        this.analytics = analytics;
        this.callBlockAvailabilityInteractor = callBlockAvailabilityInteractor;
    }

    @Override
    protected int getRequiredVersion() {
        return repository.getReleaseVersion();
    }

    @Override
    public int getImageRes() {
        return DrawableIds.whats_new_outgoing_calls;
    }

    @Override
    public int getDescriptionRes() {
        return StringIds.whats_new_outgoing_calls_description;
    }

    @Override
    public int getBackgroundColorRes() {
        return ColorRes2.whats_new_outgoing_calls_background;
    }

    @Override
    protected boolean isAvailable() {
        return callBlockAvailabilityInteractor.isCallBlockAvailable();
    }

    @Override
    public Function0<Unit> getAction() {
        return () -> {
            analytics.getScreenEvents().onWhatsNewOutgoingCallClicked();
            SettingsActivity.openOutgoingCallsSettings(activity);
            return Unit.INSTANCE;
        };
    }

    @Override
    protected Function0<Unit> getCallback() {
        return () -> {
            analytics.getScreenEvents().onWhatsNewOutgoingCallPresented();
            return Unit.INSTANCE;
        };
    }

    @Override
    public int getTitleRes() {
        return StringIds.whats_new_outgoing_calls_title;
    }

    @Override
    protected String getKey() {
        return "OutgoingCallsFeature";
    }

    @Override
    public int getButtonTextRes() {
        return StringIds.whats_new_outgoing_calls_button;
    }
}
