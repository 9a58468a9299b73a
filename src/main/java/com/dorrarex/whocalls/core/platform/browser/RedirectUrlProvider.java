/*
 * Builds the web addresses the app opens for help, support, logging, sales, privacy, redirect
 * targets and social pages. The constructor reads the app's own versionName once. Each URL then
 * joins a fixed base, a locale tag from getLocale, that version and a page or target key.
 * Help-style URLs use hl, pid, version and helpid parameters, while redirect-style URLs use act-*
 * parameters. A customization suffix from Config ends some URLs, chosen either by isCustomized or
 * by a switch on the vendor.
 */
package com.dorrarex.whocalls.core.platform.browser;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.Vendor;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import unnamed.StringIds;

public final class RedirectUrlProvider {
    private final Context context;
    private final Config config;
    private final Platform platform;
    /**
     * Read once in the constructor; if versionName is null, string concatenation writes the text
     * "null" into each URL.
     */
    private final String appVersion;

    public RedirectUrlProvider(Context context, Config config, Platform platform) {
        try {
            this.context = context;
            this.config = config;
            this.platform = platform;
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            this.appVersion = packageInfo.versionName;
        } catch (Throwable thrown) {
            // NameNotFoundException is passed on unchecked, without being declared.
            throw rethrow(thrown);
        }
    }

    /**
     * For example, section PROBLEMS on a Russian-language device that is not customized gives
     * hl=ru-RU and a helpid set to the problems page resource. When customized, &customization=
     * and the Config value are appended last.
     */
    public final String getHelpUrl(HelpSection section) {
        String url = "https://click.vendor.example/?hl=" + this.getLocale() + "&link=online_help&pid=WhoCallsAndroid&version=" + this.appVersion + "&helpid=" + this.getHelpPage(section);
        return this.config.isCustomized() ? url + "&customization=" + this.config.getCustomization() : url;
    }

    /**
     * The caller's type string is inserted verbatim as the type parameter; customization follows
     * the same isCustomized rule as getHelpUrl.
     */
    public final String getSalesUrl(String type) {
        String url = "https://redirect.vendor.example/sales/?type=" + type + "&act-local=" + this.getLocale() + "&act-pid=WhoCalls&act-pv=" + this.appVersion + "&act-os=Android";
        return this.config.isCustomized() ? url + "&act-customization=" + this.config.getCustomization() : url;
    }

    public final String getDataProvisionUrl() {
        String helpPage = this.context.getString(StringIds.help_page_data_provision);
        // The hl value here is fixed rather than taken from getLocale.
        String url = "http://click.vendor.example/?hl=ru-ru&link=online_help&pid=WhoCallsAndroid&version=" + this.appVersion + "&helpid=" + helpPage;
        Vendor vendor = this.config.getVendor();
        // One vendor keeps the URL as built and the other appends the customization. Any other
        // vendor throws NoWhenBranchMatchedException, and a null vendor makes the enum switch
        // throw NullPointerException.
        switch(vendor) {
            case KASPERSKYLAB:
                break;
            case MTS:
                url = url + "&customization=" + this.config.getCustomization();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return url;
    }

    public final String getSupportUrl() {
        Vendor vendor = this.config.getVendor();
        String customization;
        // The suffix depends only on the vendor, not on isCustomized, so the first vendor never
        // gets one even when Config reports a customization.
        switch(vendor) {
            case KASPERSKYLAB:
                customization = "";
                break;
            case MTS:
                customization = "&customization=" + this.config.getCustomization();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        String helpPage = this.context.getString(StringIds.help_page_support);
        return "https://click.vendor.example/?hl=" + this.getLocale() + "&link=online_help&pid=WhoCallsAndroid&version=" + this.appVersion + "&helpid=" + helpPage + customization;
    }

    /**
     * Built the same way as getSupportUrl, differing only in the help-page resource.
     */
    public final String getLoggingHelpUrl() {
        Vendor vendor = this.config.getVendor();
        String customization;
        switch(vendor) {
            case KASPERSKYLAB:
                customization = "";
                break;
            case MTS:
                customization = "&customization=" + this.config.getCustomization();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        String helpPage = this.context.getString(StringIds.help_page_logging);
        return "https://click.vendor.example/?hl=" + this.getLocale() + "&link=online_help&pid=WhoCallsAndroid&version=" + this.appVersion + "&helpid=" + helpPage + customization;
    }

    public final String getPrivacyPolicyUrl() {
        // This URL never carries a customization suffix, whereas getRedirectUrl with the same
        // target adds one when Config is customized.
        return "https://redirect.vendor.example/?target=privacypolicy&act-local=" + this.getLocale() + "&act-pid=WhoCalls&act-pv=" + this.appVersion + "&act-os=Android";
    }

    /**
     * The redirect service's page for the given target key, like the privacy policy and social
     * links below.
     */
    public final String getRedirectUrl(String target) {
        String url = "https://redirect.vendor.example/?target=" + target + "&act-local=" + this.getLocale() + "&act-pid=WhoCalls&act-pv=" + this.appVersion + "&act-os=Android";
        return this.config.isCustomized() ? url + "&act-customization=" + this.config.getCustomization() : url;
    }

    public final String getSocialUrl(SocialNetwork network) {
        // The enum constant's stored key, not its constant name, fills the social-network
        // parameter.
        String url = "https://redirect.vendor.example/?target=social&social-network=" + network.getSocialNetworkName() + "&act-local=" + this.getLocale() + "&act-pid=WhoCalls&act-pv=" + this.appVersion + "&act-os=Android";
        return this.config.isCustomized() ? url + "&act-customization=" + this.config.getCustomization() : url;
    }

    private final String getHelpPage(HelpSection section) {
        switch(section) {
            case GENERAL:
                return this.context.getString(StringIds.help_page_general);
            case PROBLEMS:
                return this.context.getString(StringIds.help_page_problems);
            case VENDOR_PROBLEMS:
                // Checks run in a fixed order and the first true one wins, so a device matching
                // two checks gets the earlier page. A device matching none gets the others page.
                return this.platform.isAsus() ? this.context.getString(StringIds.help_page_vendor_asus) : (this.platform.isHuaweiDevice() ? this.context.getString(StringIds.help_page_vendor_huawei) : (this.platform.isMeizu() ? this.context.getString(StringIds.help_page_vendor_meizu) : (this.platform.isMotorola() ? this.context.getString(StringIds.help_page_vendor_motorola) : (this.platform.isLenovo() ? this.context.getString(StringIds.help_page_vendor_lenovo) : (this.platform.isSamsung() ? this.context.getString(StringIds.help_page_vendor_samsung) : (this.platform.isXiaomi() ? this.context.getString(StringIds.help_page_vendor_xiaomi) : (this.platform.isZte() ? this.context.getString(StringIds.help_page_vendor_zte) : this.context.getString(StringIds.help_page_vendor_others))))))));
            case SUBSCRIPTIONS:
                return this.context.getString(StringIds.help_page_subscriptions);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private final String getLocale() {
        // From API 24 the first entry of the configuration's locale list is used; before that, the
        // single deprecated locale field is used.
        Locale locale = Build.VERSION.SDK_INT >= 24 ? this.context.getResources().getConfiguration().getLocales().get(0) : this.context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String localeTag = "en-EN";
        // Only a language equal to "ru" yields ru-RU; every other language, "en" included, and a
        // null language keep en-EN. For example, a device with language "de" gets en-EN.
        if (language != null) {
            int hash = language.hashCode();
            if (hash != 3241) {
                if (hash == 3651 && language.equals("ru")) {
                    localeTag = "ru-RU";
                }
            } else {
                language.equals("en");
            }
        }

        return localeTag;
    }

    /**
     * The cast to T is erased at run time, so the original throwable leaves unchanged, checked or
     * not. The RuntimeException return type only lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
