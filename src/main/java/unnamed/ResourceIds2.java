package unnamed;

/**
 * Styleable arrays and attribute indexes, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class ResourceIds2 {
    public static final int[] AttentionBannerView = com.dorrarex.who_calls.R.styleable.AttentionBannerView;
    public static final int AttentionBannerView_abvMessage = com.dorrarex.who_calls.R.styleable.AttentionBannerView_abvMessage;
    public static final int AttentionBannerView_abvTextSize = com.dorrarex.who_calls.R.styleable.AttentionBannerView_abvTextSize;
    public static final int[] CircleViewPager2Indicator = com.dorrarex.who_calls.R.styleable.CircleViewPager2Indicator;
    public static final int CircleViewPager2Indicator_klvp2IndicatorColor = com.dorrarex.who_calls.R.styleable.CircleViewPager2Indicator_klvp2IndicatorColor;
    public static final int CircleViewPager2Indicator_klvp2IndicatorFillColor = com.dorrarex.who_calls.R.styleable.CircleViewPager2Indicator_klvp2IndicatorFillColor;
    public static final int CircleViewPager2Indicator_klvp2IndicatorRadius = com.dorrarex.who_calls.R.styleable.CircleViewPager2Indicator_klvp2IndicatorRadius;
    public static final int CircleViewPager2Indicator_klvp2IndicatorSpan = com.dorrarex.who_calls.R.styleable.CircleViewPager2Indicator_klvp2IndicatorSpan;
    public static final int[] LicensePeriodView = com.dorrarex.who_calls.R.styleable.LicensePeriodView;
    public static final int LicensePeriodView_ipvDiscountValue = com.dorrarex.who_calls.R.styleable.LicensePeriodView_ipvDiscountValue;
    public static final int LicensePeriodView_ipvShowDiscount = com.dorrarex.who_calls.R.styleable.LicensePeriodView_ipvShowDiscount;
    public static final int LicensePeriodView_lpvChecked = com.dorrarex.who_calls.R.styleable.LicensePeriodView_lpvChecked;
    public static final int LicensePeriodView_lpvSubtitle = com.dorrarex.who_calls.R.styleable.LicensePeriodView_lpvSubtitle;
    public static final int LicensePeriodView_lpvTitle = com.dorrarex.who_calls.R.styleable.LicensePeriodView_lpvTitle;
    public static final int[] RoundedChart = com.dorrarex.who_calls.R.styleable.RoundedChart;
    public static final int RoundedChart_rcStrokeWidth = com.dorrarex.who_calls.R.styleable.RoundedChart_rcStrokeWidth;
    public static final int[] TwoLineSettingView = com.dorrarex.who_calls.R.styleable.TwoLineSettingView;
    public static final int TwoLineSettingView_tlsvIcon = com.dorrarex.who_calls.R.styleable.TwoLineSettingView_tlsvIcon;
    public static final int TwoLineSettingView_tlsvIsError = com.dorrarex.who_calls.R.styleable.TwoLineSettingView_tlsvIsError;
    public static final int TwoLineSettingView_tlsvKeepMainIconPadding = com.dorrarex.who_calls.R.styleable.TwoLineSettingView_tlsvKeepMainIconPadding;
    public static final int TwoLineSettingView_tlsvMainIcon = com.dorrarex.who_calls.R.styleable.TwoLineSettingView_tlsvMainIcon;
    public static final int TwoLineSettingView_tlsvSubtitle = com.dorrarex.who_calls.R.styleable.TwoLineSettingView_tlsvSubtitle;
    public static final int TwoLineSettingView_tlsvTitle = com.dorrarex.who_calls.R.styleable.TwoLineSettingView_tlsvTitle;
}
