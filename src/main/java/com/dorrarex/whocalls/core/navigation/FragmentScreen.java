package com.dorrarex.whocalls.core.navigation;

import androidx.fragment.app.Fragment;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

/**
 * Holds one prebuilt fragment; getFragment() hands back that same instance on every call.
 */
public final class FragmentScreen extends SupportAppScreen {
    final Fragment fragment;

    FragmentScreen(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // ru.terrakok.cicerone.android.support.SupportAppScreen
    public Fragment getFragment() {
        return this.fragment;
    }
}
