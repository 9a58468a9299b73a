/*
 * Models the outcomes of a number's contact lookup as a sealed hierarchy whose base fields are all
 * nullable. Pending and Empty carry no data, OfflineDb fills only name and categories, Cloud fills
 * all five fields, and CloudError keeps just an integer code. LookupResult counts only Cloud and
 * OfflineDb as having contact data.
 */
package com.dorrarex.whocalls.feature.contact

sealed class CloudContact(
    val name: String?,
    val categories: List<Category>?,
    val address: Address2?,
    val email: String?,
    val website: String?
) {

    object Pending : CloudContact(null, null, null, null, null)

    object Empty : CloudContact(null, null, null, null, null)
    /**
     * Address, email and website in the base class are always null for this case.
     */
    data class OfflineDb(
        val offlineDbName: String?,
        val offlineDbCategories: List<Category>?
    ) : CloudContact(offlineDbName, offlineDbCategories, null, null, null) {
        override fun toString(): String {
            return "OfflineDb(offlineDbName=$offlineDbName, offlineDbCategories=$offlineDbCategories)"
        }
    }

    data class Cloud(
        val loadedName: String?,
        val loadedCategories: List<Category>?,
        val loadedAddress: Address2?,
        val loadedEmail: String?,
        val loadedWebsite: String?
    ) : CloudContact(loadedName, loadedCategories, loadedAddress, loadedEmail, loadedWebsite) {
        override fun toString(): String {
            return "Cloud(loadedName=$loadedName, loadedCategories=$loadedCategories, loadedAddress=$loadedAddress, loadedEmail=$loadedEmail, loadedWebsite=$loadedWebsite)"
        }
    }

    data class CloudError(val errorCode: Int) : CloudContact(null, null, null, null, null)
}
