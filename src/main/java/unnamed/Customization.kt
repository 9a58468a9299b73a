package unnamed

import com.dorrarex.whocalls.core.platform.Vendor
import com.dorrarex.whocalls.feature.ads.Advertising

/**
 * The partner customization of a build (custom.config.json): the values behind CustomizationConfig.
 */
class Customization(
    val advertising: List<Advertising> = emptyList(),
    val adsEnabled: Boolean = false,
    val partner: Boolean = false,
    val buildNumber: Int = 0,
    val appName: String = "",
    val vendor: Vendor = Vendor.KASPERSKYLAB,
    val partnerId: String = "",
    val campaign: String = "",
    val region: String = "",
    val productName: String = "",
    val level: Int = 0,
    val googleOnly: Boolean = false,
    val whatsNewEnabled: Boolean = true,
    val name: String? = null,
    val applicationId: Int = 0,
    val activationServiceId: Int = 0
)
