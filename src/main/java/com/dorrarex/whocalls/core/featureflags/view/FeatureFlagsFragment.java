package com.dorrarex.whocalls.core.featureflags.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrarex.who_calls.R;
import com.dorrarex.whocalls.core.di.Injector;
import com.dorrarex.whocalls.core.featureflags.DebugFeatureFlagsRepositoryImpl;
import com.dorrarex.whocalls.core.featureflags.DebugOptions;
import com.dorrarex.whocalls.core.featureflags.FeatureFlagItem;
import com.dorrarex.whocalls.core.featureflags.FeatureFlags;
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsRepository;
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractor;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Debug dialog: the developer switches of DebugOptions and one switch per feature flag. A flag
 * switch stores an override only where the repository is the debug one.
 */
public final class FeatureFlagsFragment extends DialogFragment {
    private static final String TAG = "FeatureFlagsFragment";

    FeatureFlagsRepository featureFlagsRepository;
    MobileServicesInteractor mobileServicesInteractor;
    DebugOptions debugOptions;
    LicenseManager licenseManager;

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Injector.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feature_flags, container, false);

        bindSwitch(view.findViewById(R.id.feature_flags_overrides), debugOptions.isOverridesEnabled(),
                debugOptions::setOverridesEnabled);
        bindSwitch(view.findViewById(R.id.feature_flags_google_disabled), debugOptions.isGoogleServicesDisabled(),
                debugOptions::setGoogleServicesDisabled);
        bindSwitch(view.findViewById(R.id.feature_flags_huawei_disabled), debugOptions.isHuaweiServicesDisabled(),
                debugOptions::setHuaweiServicesDisabled);

        FeatureFlagsAdapter adapter = new FeatureFlagsAdapter(item -> {
            if (featureFlagsRepository instanceof DebugFeatureFlagsRepositoryImpl) {
                ((DebugFeatureFlagsRepositoryImpl) featureFlagsRepository).setOverride(item.getFlag(), !featureFlagsRepository.isEnabled(item.getFlag()));
            }
            return Unit.INSTANCE;
        });
        List<FeatureFlagItem> items = new ArrayList<>();
        for (FeatureFlags flag : FeatureFlags.values()) {
            items.add(new FeatureFlagItem(flag, featureFlagsRepository.isEnabled(flag)));
        }
        adapter.addItems(items);

        RecyclerView list = view.findViewById(R.id.feature_flags_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return view;
    }

    private interface Setter {
        void set(boolean value);
    }

    private static void bindSwitch(CompoundButton button, boolean checked, Setter setter) {
        button.setChecked(checked);
        button.setOnCheckedChangeListener((buttonView, isChecked) -> setter.set(isChecked));
    }
}
