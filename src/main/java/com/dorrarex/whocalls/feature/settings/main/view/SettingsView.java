/*
 * Draws the main settings screen as a LinearLayout driven by an injected SettingsViewModel. On
 * construction it sets up the app component, injects itself, inflates layout_settings, asks the
 * view model to subscribe to events and wires click listeners that forward to view-model calls or
 * start an activity. While attached to a window it observes five LiveData streams without a
 * lifecycle owner: spam action, popup state, license state, offline database status and
 * notifications. It removes all five observers on detach. Each update re-renders a row subtitle,
 * the offline database row or the promo banner, and the host asks for fresh state through
 * updateState.
 */
package com.dorrarex.whocalls.feature.settings.main.view;

import android.app.Application;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrarex.whocalls.android.R;
import com.dorrarex.whocalls.core.di.AppComponent;
import com.dorrarex.whocalls.core.domain.BrowserNotFoundException;
import com.dorrarex.whocalls.core.domain.ClipboardCopyException;
import com.dorrarex.whocalls.core.domain.SpamAction;
import com.dorrarex.whocalls.core.domain.view.notification.Notificator;
import com.dorrarex.whocalls.core.utils.PluralsFormatter;
import com.dorrarex.whocalls.feature.frw.view.FirstRunWizardStandAloneActivity;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbStatus;
import com.dorrarex.whocalls.feature.offlinedb.view.OfflineDbFailedDialog;
import com.dorrarex.whocalls.feature.offlinedb.view.OfflineDbSetting;
import com.dorrarex.whocalls.feature.settings.main.SettingsViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class SettingsView extends LinearLayout {

    /**
     * Row widgets are looked up by id in init and stay null until then, so every render method and
     * click handler depends on construction having finished.
     */
    private TwoLineSettingView mSpamSetting;
    private TwoLineSettingView mPopupNotificationSetting;
    private View mHelpSetting;
    private TwoLineSettingView mLicenceSetting;
    private View mShareSetting;
    private View mAboutSetting;
    private View mOfflineDbPromo;
    private TextView mOfflineDbPromoTitle;
    private TextView mOfflineDbPromoText;

    /**
     * Field-injected in init through the view component, so these fields are unusable before
     * inject(this) has run.
     */
    @Inject
    SettingsViewModel mViewModel;
    @Inject
    Notificator mNotificator;
    private OfflineDbSetting mOfflineDbSetting;

    /**
     * The observers are kept in final fields so that the same instances registered in
     * onAttachedToWindow can be removed in onDetachedFromWindow; a new lambda would not match and
     * would stay subscribed.
     */
    private final Observer<OfflineDbStatus> mOfflineDbStateObserver = offlineDbState -> handleOfflineDbState(this, offlineDbState);
    private final Observer<SpamAction> mSpamActionObserver = spamAction -> handleSpamAction(this, spamAction);
    private final Observer<SettingsViewModel.PopupState> mPopupStateObserver = popupState -> handlePopupState(this, popupState);
    private final Observer<Throwable> mNotificationsObserver = notification -> handleNotificationError(this, notification);
    private final Observer<SettingsViewModel.LicenseState> mLicenseObserver = this::renderLicenseState;

    public SettingsView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SettingsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Maps each popup state to a subtitle resource, and several states share one text; for example
     * ShowUnknownBoth and ShowAllBoth both give settings_popup_show_all_both. Any state not listed
     * throws IllegalArgumentException, so a new PopupState constant needs a case here.
     */
    @StringRes
    private int getTextForPopupState(SettingsViewModel.PopupState popupState) {
        switch (popupState) {
            case PermissionNotGranted:
                return R.string.settings_popup_permission_not_granted;
            case ShowAllBoth:
            case ShowAllIncomingUnknownAfter:
            case ShowUnknownIncomingAllAfter:
            case ShowUnknownBoth:
                return R.string.settings_popup_show_all_both;
            case ShowAllIncomingNotShowAfter:
            case ShowUnknownIncomingNotShowAfter:
                return R.string.settings_popup_show_only_incoming;
            case NotShowIncomingShowAllAfter:
            case NotShowIncomingShowUnknownAfter:
                return R.string.settings_popup_show_only_after;
            case NotShowBoth:
                return R.string.settings_popup_not_show;
            default:
                throw new IllegalArgumentException("Unknown popup state");
        }
    }

    private void hideOfflineDbSetting() {
        mOfflineDbSetting.setVisibility(GONE);
    }

    /**
     * All three constructors share this setup, and the order of steps matters. Injection must come
     * before mViewModel is used, and inflation must come before findViewById; otherwise the row
     * fields stay null and setupViews throws NullPointerException.
     */
    private void init(Context context) {
        AppComponent.init((Application) context.getApplicationContext());
        AppComponent.getInstance().getViewComponent().inject(this);
        LayoutInflater.from(context).inflate(R.layout.layout_settings, this);
        mSpamSetting = (TwoLineSettingView) findViewById(R.id.settings_spam);
        mPopupNotificationSetting = (TwoLineSettingView) findViewById(R.id.settings_notification);
        mHelpSetting = findViewById(R.id.settings_help);
        mShareSetting = findViewById(R.id.settings_share);
        mAboutSetting = findViewById(R.id.settings_about);
        mLicenceSetting = (TwoLineSettingView) findViewById(R.id.settings_license);
        mOfflineDbPromo = findViewById(R.id.offline_db_settings_promo);
        mOfflineDbPromoTitle = (TextView) findViewById(R.id.offline_db_settings_promo_title);
        mOfflineDbPromoText = (TextView) findViewById(R.id.offline_db_settings_promo_text);
        mOfflineDbSetting = (OfflineDbSetting) findViewById(R.id.settigns_offline_db);

        // This runs once per construction, apart from the LiveData observers, which are attached
        // and detached with the window.
        mViewModel.subscribeToEvents();
        setupViews();
    }

    /**
     * The handler is static and takes the view explicitly, like the click handlers below. A null
     * status is ignored, which leaves the row as it was last rendered, and any status not named
     * here falls back to the update-failed rendering.
     */
    static void handleOfflineDbState(SettingsView view, OfflineDbStatus offlineDbState) {
        if (offlineDbState != null) {
            switch (offlineDbState) {
                case CheckingForUpdates:
                    view.renderOfflineDbCheckingForUpdates();
                    break;
                case DownloadingAndUnzipping:
                    view.renderOfflineDbDownloading();
                    break;
                case UpdateFailed:
                    view.renderOfflineDbUpdateFailedState();
                    break;
                case NotEnoughSpace:
                    view.renderOfflineDbNotEnoughSpaceState();
                    break;
                case UpToDate:
                    // For UpToDate the last update date is read from the view model's LiveData at
                    // this moment rather than observed. That value must already be set when this
                    // status arrives, because renderActiveState formats it directly.
                    view.renderActiveState(view.mViewModel.getOfflineDbLastUpdateLiveData().getValue());
                    break;
                case OutOfDate:
                    view.renderOfflineDbOutOfDateState();
                    break;
                default:
                    view.renderOfflineDbUpdateFailedState();
                    break;
            }
        }
    }

    static void handleSpamAction(SettingsView view, SpamAction spamAction) {
        // Any action other than BLOCK, including null, shows the notify subtitle.
        view.mSpamSetting.setSubtitle(spamAction == SpamAction.BLOCK ? R.string.settings_spam_action_block : R.string.settings_spam_action_notify);
    }

    /**
     * popupState must not be null, because getTextForPopupState switches on it, and switching on a
     * null enum throws NullPointerException. Only PermissionNotGranted puts the row into its error
     * look.
     */
    static void handlePopupState(SettingsView view, SettingsViewModel.PopupState popupState) {
        view.mPopupNotificationSetting.setSubtitle(view.getTextForPopupState(popupState));
        view.mPopupNotificationSetting.setErrorState(popupState == SettingsViewModel.PopupState.PermissionNotGranted);
    }

    /**
     * Two exception types show a short message, UpdateFailedException opens the failure dialog,
     * and any other Throwable or a null value is ignored.
     */
    static void handleNotificationError(SettingsView view, Throwable notification) {
        if (notification instanceof ClipboardCopyException) {
            view.mNotificator.showMessage(R.string.error_copied_to_clipboard);
        } else if (notification instanceof BrowserNotFoundException) {
            view.mNotificator.showMessage(R.string.error_browser_not_found);
        } else if (notification instanceof SettingsViewModel.UpdateFailedException) {
            view.showFailDialog();
        }
    }

    /**
     * Each click handler ignores the clicked View v and makes a single call. The promo handler
     * starts the first-run wizard directly, and every other handler calls the view model, some
     * passing the view's context.
     */
    static void onOfflineDbSettingClick(SettingsView view, View v) {
        view.mViewModel.updateDatabases();
    }

    static void onLicenseSettingClick(SettingsView view, View v) {
        view.mViewModel.openLicenseInfo(view.getContext());
    }

    static void onHelpClick(SettingsView view, View v) {
        view.mViewModel.openProblemDevicePage();
    }

    static void onShareClick(SettingsView view, View v) {
        view.mViewModel.openSharePage();
    }

    static void onAboutClick(SettingsView view, View v) {
        view.mViewModel.openAboutActivity(view.getContext());
    }

    static void onOfflineDbPromoClick(SettingsView view, View v) {
        FirstRunWizardStandAloneActivity.start(view.getContext());
    }

    static void onPopupSettingsClick(SettingsView view, View v) {
        view.mViewModel.openPopupSettings(view.getContext());
    }

    static void onSpamSettingClick(SettingsView view, View v) {
        view.mViewModel.openSpamActionSettings(view.getContext());
    }

    private void renderActiveLicense() {
        mLicenceSetting.setSubtitle(R.string.settings_license_subtitle_active);
    }

    /**
     * The pattern gives a two-digit day, the full month name in the device locale, a four-digit
     * year, a literal comma and space, then 24-hour hours and minutes. The result is inserted into
     * the up-to-date text format through String.format.
     */
    private void renderActiveState(Date lastDatabasesUpdateDate) {
        String date = new SimpleDateFormat("dd MMMM yyyy', 'HH:mm", Locale.getDefault()).format(lastDatabasesUpdateDate);
        mOfflineDbSetting.setTitle(R.string.offline_db_setting_title_default);
        mOfflineDbSetting.setText(String.format(getContext().getString(R.string.offline_db_setting_up_to_date_text_format), date));
        mOfflineDbSetting.hideProgress();
    }

    private void renderExpiresState() {
        // The day count comes from the current value of the days LiveData, read when this renders,
        // so it shows whatever the view model last set there.
        mLicenceSetting.setErrorSubtitle(PluralsFormatter.format(getContext(), R.plurals.settings_license_expires, mViewModel.getDaysLiveData().getValue()));
    }

    private void renderIncorrectTimeState() {
        mLicenceSetting.setErrorSubtitle(R.string.settings_license_incorrect_time);
    }

    private void renderInvalidLicenseState() {
        mLicenceSetting.setErrorSubtitle(R.string.settings_license_invalid);
    }

    /**
     * Rendering runs in two passes: first it chooses between the offline database row and the
     * promo banner, then it picks the license subtitle. licenseState must not be null, because the
     * second switch would throw NullPointerException. A state that the switch does not name
     * changes only the row and the banner, and leaves the previous subtitle in place.
     */
    final void renderLicenseState(SettingsViewModel.LicenseState licenseState) {
        // Both free states hide the database row and show the promo banner instead; only the
        // banner wording differs, trial or expired.
        if (licenseState == SettingsViewModel.LicenseState.NoLicense || licenseState == SettingsViewModel.LicenseState.NoLicenseTrial) {
            hideOfflineDbSetting();
            mOfflineDbPromo.setVisibility(VISIBLE);
            if (licenseState == SettingsViewModel.LicenseState.NoLicenseTrial) {
                mOfflineDbPromoTitle.setText(R.string.offline_db_banner_title_trial);
                mOfflineDbPromoText.setText(R.string.offline_db_banner_text_trial);
            } else {
                mOfflineDbPromoTitle.setText(R.string.offline_db_banner_title_expired);
                mOfflineDbPromoText.setText(R.string.offline_db_banner_text_expired);
            }
        } else {
            mOfflineDbSetting.setVisibility(VISIBLE);
            mOfflineDbPromo.setVisibility(GONE);
            // The premium title is set here for every paid state, and for free states
            // renderNoLicenseState sets the free title instead.
            mLicenceSetting.setTitle(R.string.settings_license_title_premium);
        }
        switch (licenseState) {
            case Active:
                renderActiveLicense();
                break;
            case RenewalFailed:
                renderExpiresState();
                break;
            case TooManyDevices:
                renderTooManyDevicesState();
                break;
            case Invalid:
                renderInvalidLicenseState();
                break;
            case IncorrectTime:
                renderIncorrectTimeState();
                break;
            case NoLicense:
            case NoLicenseTrial:
                renderNoLicenseState();
                break;
        }
    }

    private void renderNoLicenseState() {
        mLicenceSetting.setTitle(R.string.settings_license_title_free);
        mLicenceSetting.setSubtitle(R.string.settings_license_subtitle_free);
    }

    /**
     * Checking and downloading keep the default title and show the progress indicator. The error
     * renderers below hide it again, so every offline state sets the title, the text and the
     * progress together, and no earlier state leaks through.
     */
    private void renderOfflineDbCheckingForUpdates() {
        mOfflineDbSetting.setTitle(R.string.offline_db_setting_title_default);
        mOfflineDbSetting.setText(R.string.offline_db_setting_checking_for_update);
        mOfflineDbSetting.showProgress();
    }

    private void renderOfflineDbDownloading() {
        mOfflineDbSetting.setTitle(R.string.offline_db_setting_title_default);
        mOfflineDbSetting.setText(R.string.offline_db_setting_downloading);
        mOfflineDbSetting.showProgress();
    }

    private void renderOfflineDbNotEnoughSpaceState() {
        mOfflineDbSetting.setTitle(R.string.offline_db_setting_error_out_of_memory_title);
        mOfflineDbSetting.setErrorText(R.string.offline_db_setting_error_out_of_memory_text);
        mOfflineDbSetting.hideProgress();
    }

    private void renderOfflineDbOutOfDateState() {
        mOfflineDbSetting.setTitle(R.string.offline_db_setting_error_out_of_date_title);
        mOfflineDbSetting.setErrorText(R.string.offline_db_setting_error_out_of_date_text);
        mOfflineDbSetting.hideProgress();
    }

    private void renderOfflineDbUpdateFailedState() {
        mOfflineDbSetting.setTitle(R.string.offline_db_setting_title_default);
        mOfflineDbSetting.setErrorText(R.string.offline_db_setting_error_update_failed_text);
        mOfflineDbSetting.hideProgress();
    }

    private void renderTooManyDevicesState() {
        mLicenceSetting.setErrorSubtitle(R.string.settings_license_too_many_devices);
    }

    /**
     * Each listener captures this and routes to a static handler, so this must run after init has
     * found every view; otherwise it throws on a null field.
     */
    private void setupViews() {
        mHelpSetting.setOnClickListener(v -> onHelpClick(this, v));
        mShareSetting.setOnClickListener(v -> onShareClick(this, v));
        mAboutSetting.setOnClickListener(v -> onAboutClick(this, v));
        mOfflineDbPromo.setOnClickListener(v -> onOfflineDbPromoClick(this, v));
        mPopupNotificationSetting.setOnClickListener(v -> onPopupSettingsClick(this, v));
        mSpamSetting.setOnClickListener(v -> onSpamSettingClick(this, v));
        mOfflineDbSetting.setOnClickListener(v -> onOfflineDbSettingClick(this, v));
        mLicenceSetting.setOnClickListener(v -> onLicenseSettingClick(this, v));
    }

    private void showFailDialog() {
        new OfflineDbFailedDialog(getContext()).show();
    }

    /**
     * observeForever ignores lifecycle, so these subscriptions stay live until
     * onDetachedFromWindow. LiveData also delivers any value it already holds at once, so the rows
     * render as soon as the view is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mViewModel.getSpamCallsActionLiveData().observeForever(mSpamActionObserver);
        mViewModel.getPopupStateLiveData().observeForever(mPopupStateObserver);
        mViewModel.getLicenseStateLiveData().observeForever(mLicenseObserver);
        mViewModel.getOfflineDbStateLiveData().observeForever(mOfflineDbStateObserver);
        mViewModel.getNotificationsLiveData().observeForever(mNotificationsObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        // All five observers registered on attach are removed here; leaving one out would keep
        // this view referenced by the view model and updated while off screen.
        mViewModel.getPopupStateLiveData().removeObserver(mPopupStateObserver);
        mViewModel.getSpamCallsActionLiveData().removeObserver(mSpamActionObserver);
        mViewModel.getLicenseStateLiveData().removeObserver(mLicenseObserver);
        mViewModel.getOfflineDbStateLiveData().removeObserver(mOfflineDbStateObserver);
        mViewModel.getNotificationsLiveData().removeObserver(mNotificationsObserver);
        super.onDetachedFromWindow();
    }

    /**
     * Forwards to the view model's invokeOnResume. Any results arrive through the LiveData
     * observers, so they are only rendered while the view is attached to a window.
     */
    public void updateState() {
        mViewModel.invokeOnResume();
    }
}
