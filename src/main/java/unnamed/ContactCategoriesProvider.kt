package unnamed

import android.content.Context
import com.dorrarex.whocalls.CloudInfoRequestCase
import com.dorrarex.whocalls.sdk.SdkWrapper
import com.google.gson.Gson

/**
 * Reputation categories the SDK knows for a number: those of its cloud info, then those of the
 * offline database, each id once.
 */
class ContactCategoriesProvider(
    private val context: Context,
    private val sdkWrapper: SdkWrapper,
    private val gson: Gson
) : Searcher {

    override fun search(query: String): List<Item.Category> {
        val contact = sdkWrapper.contactManager.getContact(query)
        val ids = LinkedHashSet<Int>()
        contact.getCloudInfo(CloudInfoRequestCase.IncomingCall)?.result?.categories?.forEach { ids.add(it) }
        sdkWrapper.phoneNumberInfoManager.getOfflineDbInfo(contact.phoneNumber)?.categoriesList?.forEach { ids.add(it.id) }
        return ids.map { Item.Category(it, null) }
    }
}
