package com.dorrarex.whocalls.feature.frw;

import android.app.role.RoleManager;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorrarex.who_calls.MainActivity;
import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.Vendor;
import com.dorrarex.whocalls.core.platform.navigation.ScreenRouter;
import com.dorrarex.whocalls.feature.activationcode.view.ActivationCodeFragment;
import com.dorrarex.whocalls.feature.explanation.view.PermissionExplanationFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwCallScreeningRoleRequestFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwContactsPermissionFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwEulaFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwEulaListingFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwHuaweiAutorunExplanationFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwIncompatibleAppsFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwPhonePermissionFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwPopupPermissionFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwPreMarshmallowFragment;
import com.dorrarex.whocalls.feature.license.presentation.fragment.InAppLicenseFragment;
import com.dorrarex.whocalls.feature.license.presentation.fragment.MtsLicenseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewIds;

/**
 * Shows the first-run wizard screens by id in the activity's content container. The wizard steps
 * run in a fixed order; steps the device does not need are left out, and a step that is already
 * done completes itself when shown.
 */
public final class FrwRouter implements ScreenRouter {
    static final String SCREEN_EULA = "screen.eula";
    static final String SCREEN_EULA_LISTING = "screen.eula.listing";
    static final String SCREEN_PHONE_PERMISSIONS = "screen.permissions.phone";
    static final String SCREEN_CONTACTS_PERMISSION = "screen.permissions.contacts";
    static final String SCREEN_POPUP_PERMISSION = "screen.permissions.popup";
    static final String SCREEN_CALL_SCREENING = "screen.call_screening";
    static final String SCREEN_HUAWEI_AUTORUN = "screen.huawei.autorun";
    static final String SCREEN_INCOMPATIBLE_APPS = "screen.incompatible_apps";
    static final String SCREEN_LICENSE = "screen.license.activation";
    static final String SCREEN_ACTIVATION_CODE = "screen.license.activation_code";
    static final String SCREEN_EXPLANATION = "screen.explanation";
    static final String SCREEN_CALL_LOG_EXPLANATION = "screen.explanation.call_log";
    static final String SYSTEM_CALL_SCREENING_ROLE = "screen.system.call_screening_role";
    static final String SYSTEM_DEFAULT_APPS = "screen.system.default_apps";

    private final AppCompatActivity activity;
    private final Platform platform;
    private final Config config;
    private final List<String> steps = new ArrayList<>();
    private int currentStep = -1;

    public FrwRouter(AppCompatActivity activity, Platform platform, Config config) {
        this.activity = activity;
        this.platform = platform;
        this.config = config;
        steps.add(SCREEN_EULA);
        steps.add(SCREEN_PHONE_PERMISSIONS);
        if (!platform.isBelowApi23()) {
            steps.add(SCREEN_CONTACTS_PERMISSION);
            steps.add(SCREEN_POPUP_PERMISSION);
        }
        if (platform.isCallScreeningAvailable()) {
            steps.add(SCREEN_CALL_SCREENING);
        }
        if (platform.isHuaweiDevice()) {
            steps.add(SCREEN_HUAWEI_AUTORUN);
        }
        steps.add(SCREEN_INCOMPATIBLE_APPS);
        // A premium build has no licence to buy.
        if (!config.isPremium()) {
            steps.add(SCREEN_LICENSE);
        }
    }

    /**
     * Opens the next wizard step. Returns false when the last step is done.
     */
    public boolean goNext() {
        if (currentStep + 1 >= steps.size()) {
            return false;
        }
        currentStep++;
        navigateTo(steps.get(currentStep), true, true);
        return true;
    }

    /**
     * Opens the previous wizard step; before the first one it closes the wizard.
     */
    public void goBack() {
        if (currentStep <= 0) {
            finish();
            return;
        }
        currentStep--;
        navigateTo(steps.get(currentStep), true, true);
    }

    /**
     * A cleared back stack replaces the shown screen; otherwise Back returns to it.
     */
    @Override
    public void navigateTo(String screenName, boolean clearBackStack, boolean animated) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (clearBackStack) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animated) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
        }
        transaction.replace(ViewIds.content, createScreen(screenName), screenName);
        if (!clearBackStack) {
            transaction.addToBackStack(screenName);
        }
        transaction.commit();
    }

    /**
     * Opens a system screen for a result that goes back to the given fragment.
     */
    @Override
    public void showFragment(String tag, Fragment fragment, int requestCode) {
        Intent intent;
        if (SYSTEM_CALL_SCREENING_ROLE.equals(tag) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = activity.getSystemService(RoleManager.class).createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING);
        } else if (SYSTEM_DEFAULT_APPS.equals(tag)) {
            intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
        } else {
            throw new IllegalArgumentException("Unknown system screen: " + tag);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Leaves the wizard for the main screen.
     */
    public void openMainScreen() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    public void finish() {
        activity.finish();
    }

    @Override
    public void back() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            goBack();
        }
    }

    private Fragment createScreen(String screenName) {
        switch (screenName) {
            case SCREEN_EULA:
                return new FrwEulaFragment();
            case SCREEN_EULA_LISTING:
                return new FrwEulaListingFragment();
            case SCREEN_PHONE_PERMISSIONS:
                return platform.isBelowApi23() ? new FrwPreMarshmallowFragment() : new FrwPhonePermissionFragment();
            case SCREEN_CONTACTS_PERMISSION:
                return FrwContactsPermissionFragment.Factory.create(true);
            case SCREEN_POPUP_PERMISSION:
                return FrwPopupPermissionFragment.Factory.create(true);
            case SCREEN_CALL_SCREENING:
                return FrwCallScreeningRoleRequestFragment.Factory.create(true);
            case SCREEN_HUAWEI_AUTORUN:
                return new FrwHuaweiAutorunExplanationFragment();
            case SCREEN_INCOMPATIBLE_APPS:
                return new FrwIncompatibleAppsFragment();
            case SCREEN_LICENSE:
                // The vendor that chooses the licence view model (PurchaseProviderModule) chooses its screen.
                return config.getVendor() == Vendor.MTS ? new MtsLicenseFragment() : new InAppLicenseFragment();
            case SCREEN_ACTIVATION_CODE:
                return new ActivationCodeFragment();
            case SCREEN_EXPLANATION:
                return PermissionExplanationFragment.Companion.newInstance(100);
            case SCREEN_CALL_LOG_EXPLANATION:
                return PermissionExplanationFragment.Companion.newInstance(300);
            default:
                throw new IllegalArgumentException("Unknown wizard screen: " + screenName);
        }
    }
}
