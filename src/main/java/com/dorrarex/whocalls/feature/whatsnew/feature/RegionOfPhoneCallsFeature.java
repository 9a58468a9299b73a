package com.dorrarex.whocalls.feature.whatsnew.feature;

import androidx.appcompat.app.AppCompatActivity;
import com.dorrarex.uikit2.components.whatsnew.WhatsNewFragment;
import com.dorrarex.whocalls.core.featureflags.FeatureFlags;
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider;
import com.dorrarex.whocalls.feature.whatsnew.WhatsNewInfoRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.ColorRes2;
import unnamed.DrawableIds;
import unnamed.StringIds;

/**
 * The region of the caller's number, shown on the call popup.
 * The card shows once, in the first release after an upgrade where it is available.
 * The wrapper reads the background colour from getBackgroundColorRes, the title from getTitleRes, the
 * text from getDescriptionRes and the button from getButtonTextRes.
 */
public final class RegionOfPhoneCallsFeature extends WhatsNewFeature {
    private final FeatureFlagsConfig featureFlagsConfig;
    private final RemoteConfigDataProvider remoteConfigDataProvider;

    private final WhatsNewInfoRepository repository;
    private final AppCompatActivity activity;

    public RegionOfPhoneCallsFeature(WhatsNewInfoRepository repository, AppCompatActivity activity, FeatureFlagsConfig featureFlagsConfig, RemoteConfigDataProvider remoteConfigDataProvider) {
        super(repository);
        this.repository = repository;
        this.activity = activity;
        this.featureFlagsConfig = featureFlagsConfig;
        this.remoteConfigDataProvider = remoteConfigDataProvider;
    }

    @Override
    protected int getRequiredVersion() {
        return repository.getReleaseVersion();
    }

    @Override
    public int getImageRes() {
        return DrawableIds.whats_new_region_of_calls;
    }

    @Override
    public int getDescriptionRes() {
        return StringIds.whats_new_region_of_calls_description;
    }

    @Override
    public int getBackgroundColorRes() {
        return ColorRes2.whats_new_region_of_calls_background;
    }

    @Override
    protected boolean isAvailable() {
        return featureFlagsConfig.isEnabled(FeatureFlags.FEATURE_4348415_REGION_OF_PHONE_CALL)
                // The remote switch for showing the region ("region_display_enabled").
                && remoteConfigDataProvider.isFetchEnabled();
    }

    @Override
    public Function0<Unit> getAction() {
        return () -> {
            // An information card: the button only closes it.
            WhatsNewFragment.dismiss(activity);
            return Unit.INSTANCE;
        };
    }

    @Override
    protected Function0<Unit> getCallback() {
        return () -> {
            return Unit.INSTANCE;
        };
    }

    @Override
    public int getTitleRes() {
        return StringIds.whats_new_region_of_calls_title;
    }

    @Override
    protected String getKey() {
        return "RegionOfPhoneCallsFeature";
    }

    @Override
    public int getButtonTextRes() {
        return StringIds.whats_new_region_of_calls_button;
    }
}
