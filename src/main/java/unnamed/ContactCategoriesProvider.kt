package unnamed

import android.content.Context
import com.dorrarex.whocalls.CloudInfoException
import com.dorrarex.whocalls.CloudInfoRequestCase
import com.dorrarex.whocalls.PhoneNumberParser
import com.dorrarex.whocalls.sdk.SdkWrapper
import com.google.gson.Gson

/**
 * Reputation categories the SDK knows for a number: those of its cloud info, then those of the
 * offline database, each id once. The cloud info is the phone number info manager's, which holds
 * the answer of the lookup just made for the number (or makes the lookup), not the cached contact
 * that the SDK refreshes only after it has stored the answer.
 */
class ContactCategoriesProvider(
    private val context: Context,
    private val sdkWrapper: SdkWrapper,
    private val gson: Gson
) : Searcher {

    override fun search(query: String): List<Item.Category> {
        val number = PhoneNumberParser(context, query).parse()
        val ids = LinkedHashSet<Int>()
        try {
            sdkWrapper.phoneNumberInfoManager.requestCloudInfo(number, CloudInfoRequestCase.IncomingCall).categories?.forEach { ids.add(it) }
        } catch (e: CloudInfoException) {
            // the cloud answered with an error: no cloud categories
        }
        sdkWrapper.phoneNumberInfoManager.getOfflineDbInfo(number)?.categoriesList?.forEach { ids.add(it.id) }
        return ids.map { Item.Category(it, null) }
    }
}
