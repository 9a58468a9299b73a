/*
 * Routes each store call to either the Huawei or the Google billing interactor, picking one
 * service type for this object and keeping it. The type comes from the current license's store or,
 * when that is null, from the device's mobile services. Every routed method sends HUAWEI to the
 * Huawei interactor and any other type to Google. queryLicenses does not use that choice: it asks
 * every supported store and merges the answers with LicenseSetMerger.
 */
package com.dorrarex.whocalls.feature.license

import com.dorrarex.whocalls.feature.huawei.data.MobileServiceType
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractor
import com.dorrarex.whocalls.feature.license.data.models.Store
import com.dorrarex.whocalls.feature.license.data.models.StoreLicense
import com.dorrarex.whocalls.feature.license.data.models.PriceData
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager
import com.dorrarex.whocalls.feature.license.interfaces.StoreConnector

import io.reactivex.Single

class BillingInteractorImpl(
    private val mobileServices: MobileServicesInteractor,
    private val googleLicenses: GoogleBillingInteractor,
    private val huaweiLicenses: HuaweiBillingInteractor,
    private val licenseManager: LicenseManager
) : StoreConnector {

    // The store of the current license decides; without one the device's mobile services do
    private val serviceType: MobileServiceType by lazy {
        // Because this sits in a lazy block, it runs once, on the first routed call, and the
        // result is cached. A later change of the license's store does not redirect calls made
        // through this object.
        when (licenseManager.license.store) {
            Store.GOOGLE_PLAY -> MobileServiceType.GOOGLE
            Store.APP_GALLERY -> MobileServiceType.HUAWEI
            null -> mobileServices.resolveMobileService(false)
        }
    }

    private val currentServiceType: MobileServiceType
        get() = serviceType


    override fun getProductId(): String {
        // Only HUAWEI goes to the Huawei interactor; every other value falls to Google, and the
        // other routed methods below follow the same rule.
        return when (currentServiceType) {
            MobileServiceType.HUAWEI -> huaweiLicenses.getProductId()
            else -> googleLicenses.getProductId()
        }
    }

    override fun getStoreKey(): String {
        return when (currentServiceType) {
            MobileServiceType.HUAWEI -> huaweiLicenses.getStoreKey()
            else -> googleLicenses.getStoreKey()
        }
    }

    override fun queryLicenses(): Single<Set<StoreLicense>> {
        // Support is checked per service, so a device that supports both queries both stores; a
        // license bought in either store is found whichever one serviceType picked.
        val useHuawei = mobileServices.isServiceSupported(MobileServiceType.HUAWEI)
        val hasGoogleServices = mobileServices.isServiceSupported(MobileServiceType.GOOGLE)

        val googleSingle = if (hasGoogleServices) {
            googleLicenses.queryLicenses()
        } else {
            // An empty set stands in for an unsupported store, so zip always gets two sources. If
            // either real query fails, the zipped Single fails as well.
            Single.just(emptySet<StoreLicense>())
        }

        val huaweiSingle = if (useHuawei) {
            huaweiLicenses.queryLicenses()
        } else {
            Single.just(emptySet<StoreLicense>())
        }

        // Union removes duplicates by StoreLicense equality, so a license reported by both stores
        // appears once.
        return Single.zip(googleSingle, huaweiSingle, LicenseSetMerger)
    }

    override fun queryLicenseInfo(sku: String): Single<PriceData> {
        return when (currentServiceType) {
            MobileServiceType.HUAWEI -> huaweiLicenses.queryLicenseInfo(sku)
            else -> googleLicenses.queryLicenseInfo(sku)
        }
    }

    override fun queryStoreLicense(sku: String): Single<StoreLicense> {
        return when (currentServiceType) {
            MobileServiceType.HUAWEI -> huaweiLicenses.queryStoreLicense(sku)
            else -> googleLicenses.queryStoreLicense(sku)
        }
    }

    override fun checkAvailability(): Single<Boolean> {
        return when (currentServiceType) {
            MobileServiceType.HUAWEI -> huaweiLicenses.checkAvailability()
            else -> googleLicenses.checkAvailability()
        }
    }

    override fun getStore(): Store {
        return when (currentServiceType) {
            MobileServiceType.HUAWEI -> huaweiLicenses.getStore()
            else -> googleLicenses.getStore()
        }
    }

    /**
     * Only the chosen interactor is released; the other is left untouched.
     */
    override fun release() {
        when (currentServiceType) {
            MobileServiceType.HUAWEI -> huaweiLicenses.release()
            else -> googleLicenses.release()
        }
    }

}
