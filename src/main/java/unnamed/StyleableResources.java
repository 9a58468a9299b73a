package unnamed;

/**
 * Styleable arrays and attribute indexes, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class StyleableResources {
    public static final int[] AboutMainView = com.dorrarex.who_calls.R.styleable.AboutMainView;
    public static final int AboutMainView_layout_about_application_name = com.dorrarex.who_calls.R.styleable.AboutMainView_layout_about_application_name;
    public static final int AboutMainView_layout_about_application_version = com.dorrarex.who_calls.R.styleable.AboutMainView_layout_about_application_version;
    public static final int AboutMainView_layout_about_content = com.dorrarex.who_calls.R.styleable.AboutMainView_layout_about_content;
    public static final int AboutMainView_layout_about_copyright = com.dorrarex.who_calls.R.styleable.AboutMainView_layout_about_copyright;
    public static final int AboutMainView_layout_about_logo = com.dorrarex.who_calls.R.styleable.AboutMainView_layout_about_logo;
    public static final int AboutMainView_layout_about_menu_list = com.dorrarex.who_calls.R.styleable.AboutMainView_layout_about_menu_list;
    public static final int AboutMainView_layout_about_social_list = com.dorrarex.who_calls.R.styleable.AboutMainView_layout_about_social_list;
    public static final int[] AboutTermsAndConditionsListView = com.dorrarex.who_calls.R.styleable.AboutTermsAndConditionsListView;
    public static final int AboutTermsAndConditionsListView_end_item_divider = com.dorrarex.who_calls.R.styleable.AboutTermsAndConditionsListView_end_item_divider;
    public static final int AboutTermsAndConditionsListView_layout_about_list_src = com.dorrarex.who_calls.R.styleable.AboutTermsAndConditionsListView_layout_about_list_src;
    public static final int AboutTermsAndConditionsListView_start_item_divider = com.dorrarex.who_calls.R.styleable.AboutTermsAndConditionsListView_start_item_divider;
    public static final int[] AggressiveAd2TextView = com.dorrarex.who_calls.R.styleable.AggressiveAd2TextView;
    public static final int AggressiveAd2TextView_lineColor = com.dorrarex.who_calls.R.styleable.AggressiveAd2TextView_lineColor;
    public static final int[] AggressiveBannerView = com.dorrarex.who_calls.R.styleable.AggressiveBannerView;
    public static final int AggressiveBannerView_banner = com.dorrarex.who_calls.R.styleable.AggressiveBannerView_banner;
    public static final int AggressiveBannerView_isPopupView = com.dorrarex.who_calls.R.styleable.AggressiveBannerView_isPopupView;
    public static final int[] CircleViewPagerIndicator = com.dorrarex.who_calls.R.styleable.CircleViewPagerIndicator;
    public static final int CircleViewPagerIndicator_klIndicatorColor = com.dorrarex.who_calls.R.styleable.CircleViewPagerIndicator_klIndicatorColor;
    public static final int CircleViewPagerIndicator_klIndicatorFillColor = com.dorrarex.who_calls.R.styleable.CircleViewPagerIndicator_klIndicatorFillColor;
    public static final int CircleViewPagerIndicator_klIndicatorRadius = com.dorrarex.who_calls.R.styleable.CircleViewPagerIndicator_klIndicatorRadius;
    public static final int CircleViewPagerIndicator_klIndicatorSpan = com.dorrarex.who_calls.R.styleable.CircleViewPagerIndicator_klIndicatorSpan;
}
