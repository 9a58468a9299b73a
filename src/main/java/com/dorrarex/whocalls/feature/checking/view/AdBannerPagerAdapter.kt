/*
 * Supplies ViewPager pages, one AdBanner per AdsAction, building each banner's text, image and
 * callback from the action's Advertising type. Pages are built on demand in instantiateItem, added
 * to the container and returned as their own key, then removed in destroyItem, while
 * isViewFromObject matches them by identity. The tryAction flag only changes the premium banner's
 * button text.
 */
package com.dorrarex.whocalls.feature.checking.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.dorrarex.whocalls.feature.ads.Advertising
import com.dorrarex.whocalls.feature.checking.AdsAction
import unnamed.DrawableIds
import unnamed.StringIds

/**
 * ads is read by position and is not changed here, so showing a different set of banners needs a
 * new adapter.
 */
class AdBannerPagerAdapter(private val ads: List<AdsAction>,
                           private val tryAction: Boolean = false
) : PagerAdapter() {

    private fun createBanner(context: Context, action: AdsAction): AdBanner {
        // Because this when is an expression with no else branch, it must cover every Advertising
        // value, and adding a value stops compiling until a branch is added here. Each branch
        // passes the action's own callback, so a tap on the banner runs it.
        val item: CheckingNumberItem = when (action.advertising) {
            Advertising.PREMIUM -> {
                CheckingNumberItem(
                    context.getString(StringIds.check_number_ad_banner_premium_description),
                    context.getString(
                        if (tryAction) StringIds.check_number_ad_banner_premium_try_action_btn else StringIds.check_number_ad_banner_premium_action_btn
                    ),
                    ContextCompat.getDrawable(
                        context,
                        DrawableIds.offline_db_promo_image
                    ),
                    action.callback
                )
            }
            Advertising.KIS -> CheckingNumberItem(
                context.getString(StringIds.check_number_ad_banner_kis_description),
                context.getString(StringIds.check_number_ad_banner_kis_action_bnt),
                ContextCompat.getDrawable(
                    context,
                    DrawableIds.banner_kisa_full
                ),
                action.callback
            )
            Advertising.KPM -> CheckingNumberItem(
                context.getString(StringIds.check_number_ad_banner_kpm_description),
                context.getString(StringIds.check_number_ad_banner_kpm_action_bnt),
                ContextCompat.getDrawable(
                    context,
                    DrawableIds.banner_kpm
                ),
                action.callback
            )
            Advertising.MTS_MUSIC -> CheckingNumberItem(
                context.getString(StringIds.check_number_ad_banner_mts_music_description),
                context.getString(StringIds.check_number_ad_banner_mts_music_action_bnt),
                ContextCompat.getDrawable(
                    context,
                    DrawableIds.banner_kisa_full
                ),
                action.callback
            )
        }

        val banner = AdBanner(context)
        banner.setData(item)
        return banner
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Each page is built fresh from ads[position], then added to the container and returned as
        // the page key that isViewFromObject and destroyItem rely on.
        val banner = createBanner(container.context, ads[position])
        container.addView(banner)
        return banner
    }

    override fun getCount(): Int {
        return ads.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
