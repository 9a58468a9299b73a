/*
 * Shows a single alert banner, an icon plus a text, for the Alert value held in an activity-scoped
 * view model's alert data. Construction injects the view model factory through a component built
 * from the host activity, obtains the view model, inflates the layout and wires the click handler.
 * While the view is attached to a window it observes the alert data; it removes that observer on
 * detach. updateAlert maps each alert to a drawable and a string. Clicks go to an optional
 * listener, and license alerts also open the settings license screen.
 */
package com.dorrarex.whocalls.feature.calllog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dorrarex.whocalls.core.di.Injector;
import com.dorrarex.whocalls.feature.alert.domain.Alert;
import com.dorrarex.whocalls.feature.calllog.CallLogAlertViewModel;
import com.dorrarex.whocalls.feature.calllog.di.CallLogModule;
import com.dorrarex.whocalls.feature.settings.view.SettingsActivity;

import unnamed.AlertClickListener;
import unnamed.DrawableIds;
import unnamed.LayoutRes;
import unnamed.StringIds;
import unnamed.ViewIds;

public class CallLogAlertView extends FrameLayout {
    private CallLogAlertViewModel viewModel;
    private ImageView alertImage;
    private TextView alertText;
    private AlertClickListener clickListener;
    /**
     * Package-private so the generated members injector in this package can assign it; it stays
     * null until inject runs.
     */
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Bound once and kept in a field so that the same Observer instance is registered and later
     * removed; a new method reference per call would not match in removeObserver.
     */
    private final Observer<Alert> alertObserver = CallLogAlertView.this::updateAlert;

    public CallLogAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The view's context must be an AppCompatActivity, or this cast throws ClassCastException;
        // the view model is then scoped to that activity and shared with its other users.
        final AppCompatActivity activity = (AppCompatActivity) getContext();
        // Injection must finish before the ViewModelProvider below is built, because it is what
        // fills viewModelFactory.
        Injector.getAppComponent()
                .createCallLogComponent(new CallLogModule(activity))
                .inject(this);
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(CallLogAlertViewModel.class);
        viewModel.getAlertData();

        LayoutInflater.from(context).inflate(LayoutRes.view_offline_db_alert, this, true);
        alertText = findViewById(ViewIds.offline_db_alert_text);
        alertImage = findViewById(ViewIds.offline_db_alert_image);
        // The handler sits on the inner layout, not on this FrameLayout; with no listener set, a
        // click does nothing, and that includes the license navigation.
        findViewById(ViewIds.offline_db_alert_layout).setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onAlertClicked();
                // License alerts additionally lead to the settings screen
                if (Alert.getLicenseNotifications().contains(viewModel.getAlertData().getValue())) {
                    SettingsActivity.openLicenseInfo(activity);
                }
            }
        });
    }

    private void updateAlert(Alert alert) {
        // Visibility is set before the switch, and the default branch hides the view again for any
        // value without a case, such as None.
        setVisibility(alert == Alert.None ? GONE : VISIBLE);
        switch (alert) {
            case LicenseInactive:
                alertImage.setImageResource(DrawableIds.icv_settings_alert);
                alertText.setText(StringIds.call_log_alert_license_invalid);
                break;
            case LicenseToManyDevices:
                alertImage.setImageResource(DrawableIds.icv_settings_alert);
                alertText.setText(StringIds.call_log_alert_license_too_many_devices);
                break;
            case LicenseRenewalFailed:
                alertImage.setImageResource(DrawableIds.icv_call_log_alert_info);
                alertText.setText(StringIds.call_log_alert_license_renewal_failed);
                break;
            case LicenseIncorrectTime:
                alertImage.setImageResource(DrawableIds.icv_settings_alert);
                alertText.setText(StringIds.call_log_alert_license_incorrect_time);
                break;
            case LicenseExpiredOutdated:
                alertImage.setImageResource(DrawableIds.icv_settings_alert);
                alertText.setText(StringIds.call_log_alert_license_ticket_update_failed);
                break;
            case OfflineDbOutdated:
                alertImage.setImageResource(DrawableIds.icv_call_log_alert_refresh);
                alertText.setText(StringIds.call_log_alert_offline_db_outdated);
                break;
            case OfflineDbNoSpace:
                alertImage.setImageResource(DrawableIds.icv_call_log_alert_device);
                alertText.setText(StringIds.call_log_alert_offline_db_not_enough_space);
                break;
            case OfflineDbUpdateFailed:
                alertImage.setImageResource(DrawableIds.icv_call_log_alert_device);
                alertText.setText(StringIds.call_log_alert_offline_db_update_failed);
                break;
            default:
                setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // observeForever is not bound to a lifecycle, so this observer stays registered until
        // onDetachedFromWindow removes it.
        viewModel.getAlertData().observeForever(alertObserver);
        viewModel.dismiss();
    }

    @Override
    protected void onDetachedFromWindow() {
        viewModel.getAlertData().removeObserver(alertObserver);
        super.onDetachedFromWindow();
    }

    /**
     * This overload takes an AlertClickListener, separate from View.setOnClickListener; each call
     * replaces the previous listener, and passing null turns off both forwarding and the settings
     * navigation.
     */
    public void setOnClickListener(AlertClickListener listener) {
        this.clickListener = listener;
    }
}
