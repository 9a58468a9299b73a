/*
 * Fills a LoggingSettingsFragment's toast notificator and view-model factory by assigning its
 * fields directly, so those fields must be reachable from this package.
 */
package com.dorrarex.whocalls.feature.settings.about.support.view;

import androidx.lifecycle.ViewModelProvider;

import com.dorrarex.whocalls.core.platform.notificator.toast.ToastNotificator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoggingSettingsFragment_MembersInjector implements MembersInjector<LoggingSettingsFragment> {
    public static void injectNotificator(LoggingSettingsFragment instance, ToastNotificator notificator) {
        instance.notificator = notificator;
    }

    public static void injectVmFactory(LoggingSettingsFragment instance, ViewModelProvider.Factory vmFactory) {
        instance.vmFactory = vmFactory;
    }

    /**
     * Held as providers, so each injectMembers call fetches the instances afresh.
     */
    private Provider<ToastNotificator> notificatorProvider;

    private Provider<ViewModelProvider.Factory> vmFactoryProvider;

    public LoggingSettingsFragment_MembersInjector(
            Provider<ToastNotificator> notificatorProvider,
            Provider<ViewModelProvider.Factory> vmFactoryProvider) {
        this.notificatorProvider = notificatorProvider;
        this.vmFactoryProvider = vmFactoryProvider;
    }

    @Override
    public void injectMembers(LoggingSettingsFragment instance) {
        // The notificator is set before the view-model factory. Both are replaced if the same
        // fragment is injected twice.
        injectNotificator(instance, notificatorProvider.get());
        injectVmFactory(instance, vmFactoryProvider.get());
    }
}
