/*
 * Shows a banner for the offline database license state: a trial message, an expired message, or
 * nothing. On construction it gets its view-model factory through AdViewsComponent, inflates its
 * layout, and obtains an OfflineDbBannerViewModel scoped to the hosting activity, starting hidden.
 * While attached it observes the view model's state LiveData and maps each state to visibility and
 * text. A click reports analytics chosen by view id and then opens the activation screen.
 */
package com.dorrarex.whocalls.feature.ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dorrarex.whocalls.core.di.Injector;
import com.dorrarex.whocalls.feature.ads.di.AdViewsComponent;
import com.dorrarex.whocalls.feature.frw.view.FirstRunWizardStandAloneActivity;

import unnamed.LayoutRes;
import unnamed.StringIds;
import unnamed.ViewIds;

/**
 * Widget to show offline database status.
 */
public class OfflineDbBannerView extends FrameLayout {
    /**
     * Set by OfflineDbBannerView_MembersInjector during inject; it must be set before the
     * ViewModelProvider is built in initView.
     */
    ViewModelProvider.Factory viewModelFactory;

    private TextView bannerText;
    private OfflineDbBannerViewModel viewModel;
    private final Observer<OfflineDbBannerViewModel.State> stateObserver = this::onStateChanged;

    public OfflineDbBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The context must be an AppCompatActivity; any other context fails this cast.
        AppCompatActivity activity = (AppCompatActivity) getContext();
        AdViewsComponent adViewsComponent = Injector.getAppComponent()
                                                    .plusAdViewsComponent();
        // Injection runs first because viewModelFactory is read a few steps below.
        adViewsComponent.inject(this);
        inflate(context, LayoutRes.view_offline_db_banner, this);
        this.bannerText = findViewById(ViewIds.offline_db_banner_text);
        this.viewModel = new ViewModelProvider(activity, viewModelFactory).get(OfflineDbBannerViewModel.class);
        setVisibility(GONE);
        setOnClickListener(view-> {
            // A banner with the call-log id reports call-log analytics; any other id counts as
            // contact info.
            if (view.getId() == ViewIds.call_log_offline_db_banner)
                viewModel.onCallLogClicked();
            else
                viewModel.onContactInfoClicked();
            FirstRunWizardStandAloneActivity.startActivationScreen(context);
        });
    }

    public void onStateChanged(OfflineDbBannerViewModel.State state) {
        if (state == OfflineDbBannerViewModel.State.Trial) {
            showTrial();
        } else if (state == OfflineDbBannerViewModel.State.LicenseExpired) {
            showLicenseExpired();
        } else {
            hide();
        }
    }

    private void showLicenseExpired() {
        setVisibility(VISIBLE);
        bannerText.setText(StringIds.ads_offline_db_expired);
    }

    private void showTrial() {
        setVisibility(VISIBLE);
        bannerText.setText(StringIds.ads_offline_db_trial);
    }

    private void hide() {
        setVisibility(OfflineDbBannerView.GONE);
    }

    public void refreshState() {
        // Pushes the current value straight to the observer; a null value, when nothing has been
        // posted yet, falls through to hide().
        OfflineDbBannerViewModel.State state = viewModel.getStateLiveData().getValue();
        stateObserver.onChanged(state);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // observeForever ignores lifecycle, so the observer must be removed on detach to stop
        // updates.
        viewModel.getStateLiveData().observeForever(stateObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        viewModel.getStateLiveData().removeObserver(stateObserver);
        super.onDetachedFromWindow();
    }
}
