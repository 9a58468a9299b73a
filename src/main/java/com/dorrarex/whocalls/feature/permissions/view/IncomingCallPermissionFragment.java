package com.dorrarex.whocalls.feature.permissions.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.SettingsIntents;
import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.core.view.base.BaseFragment;
import com.dorrarex.whocalls.feature.permissions.IncomingCallPermissionViewModel;
import com.dorrarex.whocalls.feature.permissions.di.PermissionsComponentProvider;

import unnamed.DrawableIds;
import unnamed.LayoutRes;
import unnamed.StringIds;
import unnamed.ViewIds;

/**
 * Asks to exclude the app from battery optimization, so incoming calls are still caught when the
 * app has been in the background for long. Leaves once the exclusion is in place.
 */
public final class IncomingCallPermissionFragment extends BaseFragment {

    ViewModelProvider.Factory viewModelFactory;
    Platform platform;
    Browser browser;

    private IncomingCallPermissionViewModel viewModel;

    @Override
    protected int getLayoutRes() {
        return LayoutRes.layout_frw;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((PermissionsComponentProvider) requireActivity()).permissionsComponent().inject(this);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(IncomingCallPermissionViewModel.class);

        ((TextView) view.findViewById(ViewIds.txt_logo)).setText(StringIds.incoming_call_permission_title);
        ((TextView) view.findViewById(ViewIds.txt_description)).setText(StringIds.incoming_call_permission_description);
        ((ImageView) view.findViewById(ViewIds.img_logo)).setImageResource(DrawableIds.icv_frw_system_permissions_call);
        view.findViewById(ViewIds.btn_next).setOnClickListener(v -> requestIgnoreBatteryOptimizations());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (platform.isIgnoringBatteryOptimizations() || platform.isBackgroundActivityAllowed()) {
            viewModel.navigateBack();
        }
    }

    private void requestIgnoreBatteryOptimizations() {
        try {
            startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    Uri.parse("package:" + requireContext().getPackageName())));
        } catch (android.content.ActivityNotFoundException e) {
            // Some vendors have no such screen; their own settings page is the way there.
            startActivity(SettingsIntents.appDetailsSettings(platform));
        }
    }
}
