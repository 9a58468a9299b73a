package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.RemoteViews;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.viewpager2.widget.ViewPager2;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerId;
import com.dorrarex.whocalls.feature.ads.aggressive.banner.view.AggressiveBannerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's resources as aapt builds them: screen layouts inflate, and the ids the code holds as numbers resolve. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), StyleResources.AppTheme);

    private View inflate(int layout) {
        return LayoutInflater.from(context).inflate(layout, new FrameLayout(context), false);
    }

    @Test
    public void screenLayoutsInflateUnderTheAppTheme() {
        // every layout a screen, dialog, list or view of the app inflates; the notification layouts are checked as
        // RemoteViews below. layout_call_log, layout_new_spamer_page_fragment and popup_caller_notification
        // hold views that inject from the app's graph: AppLayoutsTest inflates them in the started app
        int[] layouts = {
            com.dorrarex.who_calls.R.layout.activity_main, LayoutRes.dialog_activation_in_progress, LayoutRes.dialog_detection_statistics,
            LayoutRes.dialog_license_cancelled, LayoutRes.dialog_progress, LayoutRes.fragment_sms_anti_phishing_explanation,
            LayoutResources.item_about_copyright, LayoutResources.item_about_description, Layouts.item_about_social_icon,
            LayoutRes.item_ad_banner, LayoutRes.item_call_log_call, LayoutRes.item_call_log_date, LayoutRes.item_call_log_loading,
            LayoutRes.item_calls_protection_setting, com.dorrarex.whocalls.android.R.layout.item_choice, LayoutRes.item_contact_history,
            LayoutRes.item_feature_toggle, LayoutRes.item_ignoring, LayoutRes.item_new_spamer_category_checkbox, LayoutRes.item_permission,
            LayoutRes.item_permission_explanation, Layouts.item_sms_anti_phishing_explanation, com.dorrarex.who_calls.R.layout.item_spam_list,
            Layouts.item_whats_new, LayoutRes.layout_about, LayoutRes.layout_about_agreement_list, LayoutResources.layout_about_main,
            LayoutResources.layout_about_terms_and_conditions_list, LayoutRes.layout_activation_code, LayoutRes.layout_activity_frw,
            LayoutRes.layout_activity_frw_standalone, LayoutRes.layout_activity_new_spamer, LayoutRes.layout_activity_permissions,
            LayoutRes.layout_agreement_item, UikitLayouts.layout_button_with_progress, LayoutRes.layout_check_number,
            LayoutRes.layout_contact_history, LayoutRes.layout_contact_info, LayoutRes.layout_frw, LayoutRes.layout_frw_eula,
            LayoutRes.layout_frw_huawei_autorun_explanation, LayoutRes.layout_frw_incompatible_apps, LayoutRes.layout_frw_permissions_explanation,
            LayoutRes.layout_full_screen_banner, com.dorrarex.who_calls.R.layout.layout_gdpr_terms_and_conditions, LayoutRes.layout_license,
            Layouts.layout_license_activated_dialog, LayoutIds.layout_license_agreement, LayoutRes.layout_license_info,
            LayoutRes.layout_license_referrer_activation, LayoutRes.layout_new_comment, LayoutRes.layout_new_spamer_categories_fragment,
            LayoutRes.layout_offline_db_failed_dialog, com.dorrarex.who_calls.R.layout.layout_permission_banner, LayoutRes.layout_permissions,
            LayoutRes.layout_permissions_explanation, LayoutRes.layout_settings, LayoutRes.layout_settings_incoming_calls,
            LayoutRes.layout_settings_outgoing_calls, LayoutRes.layout_settings_sms_antiphishing, LayoutRes.layout_spam_alert,
            LayoutRes.layout_spam_list, LayoutRes.layout_support, Layouts.layout_whats_new, LayoutResources.popup_sms_antiphishing,
            UikitLayouts.uikit2_layout_content_container, LayoutRes.view_aggressive_ads_banner_1, LayoutRes.view_aggressive_ads_banner_2,
            LayoutRes.view_aggressive_ads_banner_3, LayoutRes.view_aggressive_ads_banner_4, LayoutRes.view_aggressive_ads_banner_5,
            LayoutRes.view_attention_banner, LayoutResources.view_gdpr_terms_and_conditions_list_item,
            com.dorrarex.who_calls.R.layout.view_gdpr_welcome_screen, LayoutRes.view_kltoast, LayoutRes.view_license_period_selector,
            LayoutRes.view_offline_db_alert, LayoutRes.view_offline_db_banner, LayoutRes.view_offline_db_setting, LayoutRes.view_setting_two_line,
        };
        for (int layout : layouts) {
            assertNotNull(context.getResources().getResourceEntryName(layout), inflate(layout));
        }
        // list rows are rows, not screens: each wraps its content
        for (int row : new int[] {LayoutRes.item_call_log_call, LayoutRes.item_call_log_date, com.dorrarex.who_calls.R.layout.item_spam_list,
                LayoutRes.item_contact_history, LayoutRes.item_permission, LayoutRes.item_new_spamer_category_checkbox}) {
            View view = inflate(row);
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            assertTrue(context.getResources().getResourceEntryName(row), view.getMeasuredHeight() < 1920 / 4);
        }
        View spamList = inflate(LayoutRes.layout_spam_list);
        assertTrue(spamList.findViewById(ViewIds.spam_list_recycler) instanceof RecyclerView);
        assertTrue(spamList.findViewById(ViewIds.spam_list_add_btn) instanceof FloatingActionButton);
        assertNotNull(inflate(LayoutRes.layout_activity_new_spamer).findViewById(ViewIds.new_spamer_fragments_container));
        // the views the screens' code casts to
        View contactInfo = inflate(LayoutRes.layout_contact_info);
        assertTrue(contactInfo.findViewById(ViewIds.contact_info_toolbar) instanceof Toolbar);
        assertTrue(contactInfo.findViewById(ViewIds.contact_info_avatar) instanceof ImageView);
        for (int id : new int[] {ViewIds.contact_info_avatar_text, ViewIds.contact_info_name, ViewIds.contact_info_number, ViewIds.contact_info_tag}) {
            assertTrue(contactInfo.findViewById(id) instanceof TextView);
        }
        for (int id : new int[] {ViewIds.contact_info_call_btn, ViewIds.contact_info_sms_btn, ViewIds.contact_info_search_btn,
                ViewIds.contact_info_spam_btn, ViewIds.contact_info_not_spam_btn, ViewIds.contact_info_history_btn, ViewIds.contact_info_contact_btn}) {
            assertTrue(contactInfo.findViewById(id).isClickable());
        }
        View explanation = inflate(LayoutRes.fragment_sms_anti_phishing_explanation);
        assertTrue(explanation.findViewById(ViewIds.sms_anti_phishing_explanation_pager) instanceof ViewPager2);
        assertTrue(explanation.findViewById(ViewIds.sms_anti_phishing_explanation_enable_btn) instanceof Button);
        assertNotNull(explanation.findViewById(ViewIds.sms_anti_phishing_explanation_close_btn));
        View adBanner = inflate(LayoutRes.item_ad_banner);
        assertTrue(adBanner.findViewById(ViewIds.ad_banner_image) instanceof ImageView);
        assertTrue(adBanner.findViewById(ViewIds.ad_banner_title) instanceof TextView);
        assertTrue(adBanner.findViewById(ViewIds.ad_banner_action_btn) instanceof TextView);
        // setUpAppBar: the toolbar inside an app bar that a CoordinatorLayout lays out
        for (int layout : new int[] {LayoutRes.layout_settings_incoming_calls, LayoutRes.layout_settings_outgoing_calls,
                LayoutRes.layout_settings_sms_antiphishing}) {
            View appBar = inflate(layout).findViewById(ViewIds.app_bar);
            assertTrue(appBar.getLayoutParams() instanceof CoordinatorLayout.LayoutParams);
            assertTrue(appBar.findViewById(ViewIds.toolbar) instanceof Toolbar);
        }
        // the calls-protection choice dialogs: an ArrayAdapter row that is one checkable TextView
        View row = new ArrayAdapter<>(context, LayoutRes.item_calls_protection_setting, new String[] {"Only notify"})
                .getView(0, null, new FrameLayout(context));
        assertTrue(row instanceof Checkable);
        assertEquals("Only notify", ((TextView) row).getText().toString());
        TextView incomingTitle = inflate(LayoutRes.layout_settings).findViewById(ViewIds.settings_incoming_calls).findViewById(ViewIds.setting_title);
        assertEquals("Incoming calls", incomingTitle.getText().toString());
        View banner = inflate(LayoutRes.layout_full_screen_banner);
        assertTrue(banner.findViewById(ViewIds.full_screen_banner_icon) instanceof ImageView);
        assertTrue(banner.findViewById(ViewIds.full_screen_banner_body) instanceof TextView);
        assertTrue(banner.findViewById(ViewIds.full_screen_banner_button) instanceof Button);
        assertTrue(inflate(LayoutRes.layout_permissions).findViewById(ViewIds.permissions_list) instanceof RecyclerView);
        View permissions = inflate(LayoutRes.layout_activity_permissions);
        assertTrue(permissions.findViewById(ViewIds.permissions_ignore_toolbar) instanceof Toolbar);
        assertTrue(permissions.findViewById(ViewIds.content) instanceof ViewGroup);
    }

    @Test
    public void popupAdBannersTakeTheirPopupMargins() {
        // the caller popup's banner (isPopupView) re-lays each banner layout out through ConstraintLayout params
        AggressiveBannerView banner = new AggressiveBannerView(context, Robolectric.buildAttributeSet()
                .addAttribute(com.dorrarex.who_calls.R.attr.isPopupView, "true").build());
        for (AggressiveAdsBannerId id : AggressiveAdsBannerId.values()) {
            if (id == AggressiveAdsBannerId.NONE) continue;
            banner.setBanner(id);
            assertEquals(1, banner.getChildCount());
        }
    }

    @Test
    public void manifestRoutesPremiumBroadcastsAndLogAttachments() {
        // PremiumBroadcastSender.send: the app's own receiver gets the premium mode change
        Intent premium = new Intent("com.dorrarex.whocalls.ACTION_PREMIUM_MODE_CHANGED").setPackage(context.getPackageName());
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(premium, 0);
        assertEquals(1, receivers.size());
        assertEquals("com.dorrarex.whocalls.feature.license.broadcast.PremiumModeReceiver", receivers.get(0).activityInfo.name);
        // MailClient attaches a file of files/logs through the app's FileProvider
        File logs = new File(context.getFilesDir(), "logs/logs.zip");
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", logs);
        assertEquals("content://com.dorrarex.who_calls.fileprovider/logs/logs.zip", uri.toString());
    }

    @Test
    public void mainScreenHasTheFourBottomNavigationTabs() {
        View main = inflate(com.dorrarex.who_calls.R.layout.activity_main);
        Menu menu = ((BottomNavigationView) main.findViewById(com.dorrarex.who_calls.R.id.navigation)).getMenu();
        assertEquals(4, menu.size());
        assertEquals(com.dorrarex.who_calls.R.id.navigation_call_log, menu.getItem(0).getItemId());
        assertEquals(com.dorrarex.who_calls.R.id.navigation_settings, menu.getItem(3).getItemId());
        assertNotNull(main.findViewById(com.dorrarex.who_calls.R.id.container));
    }

    @Test
    public void notificationLayoutsApplyAsRemoteViews() {
        for (int layout : new int[] {LayoutRes.layout_service_notification, LayoutRes.layout_service_notification_contrast,
                LayoutRes.system_settings_notification}) {
            RemoteViews views = new RemoteViews(context.getPackageName(), layout);
            assertNotNull(views.apply(context, new FrameLayout(context)));
        }
    }

    @Test
    public void basesArchiveOpensAsFileDescriptor() {
        // BasesArchive.prepareBases hands the native side the fd, offset and length of R.raw.bases
        assertEquals(2131755008, com.norsavia.ResourceIds.bases);
        assertTrue(context.getResources().openRawResourceFd(com.norsavia.ResourceIds.bases).getLength() > 0);
    }

    @Test
    public void heldIdsResolveToTheirResources() {
        assertEquals(0x7f110000, StringIds.abc_action_bar_home_description);
        assertEquals("Navigate home", context.getString(StringIds.abc_action_bar_home_description));
        assertEquals("icv_tab_spam", context.getResources().getResourceEntryName(DrawableIds.icv_tab_spam));
        assertNotNull(context.getDrawable(DrawableIds.icv_tab_spam));
        assertEquals(2131886342, CardViewStyleIds.CardView_Dark);
        assertEquals("CardView.Dark", context.getResources().getResourceEntryName(CardViewStyleIds.CardView_Dark));
        // SpamerFragment: position 0 is a single number, any other is a pool
        assertEquals(2, context.getResources().getStringArray(SpamResourceIds.new_spamer_data_types_array).length);
        PopupMenu popup = new PopupMenu(context, new View(context));
        popup.inflate(MenuResources.menu_call_log);
        assertNotNull(popup.getMenu().findItem(ViewIds.menu_ignored_permissions));
        assertEquals("Expires in 3 days",
                context.getResources().getQuantityString(TrialStrings.settings_license_expires, 3, 3));
    }
}
