/*
 * Keeps a short, newest-first list of SMS senders flagged by the anti-phishing check and builds
 * the popup's title, sender list and description from it. Each addSender call updates the shared
 * list under the instance lock and then rebuilds all three texts from the updated list.
 */
package unnamed

import android.content.Context
import com.dorrarex.whocalls.feature.sms.antiphishing.view.PopupState.Category
import com.dorrarex.whocalls.feature.sms.antiphishing.view.PopupState.Info
import java.util.LinkedList
import kotlin.math.min

class AntiPhishingNotifier(
    private val context: Context
) {

    /**
     * Newest sender sits at index 0, and addSender keeps at most four entries.
     */
    private val recentSenders = LinkedList<Info>()

    private fun buildDescription(): String {
        val resId = if (recentSenders.size > 1) StringIds.sms_anti_phishing_view_popup_description_many
        else StringIds.sms_anti_phishing_view_popup_description
        return context.getString(resId)
    }

    private fun buildSenderList(): String {
        return buildString {
            for (i in recentSenders.indices) {
                if (i < 3) {
                    append(recentSenders[i].displayedName)
                    // Puts a newline between shown names but not after the last one: with 2
                    // senders min(1,2)=1, so only after index 0; with 4, min(3,2)=2, so after
                    // indices 0 and 1.
                    if (i < min(recentSenders.lastIndex, 2)) {
                        append("\n")
                    }
                } else {
                    break
                }
            }
        }.let { senders ->
            if (recentSenders.size > 3) {
                // Reached only when a fourth, older sender is left out of the names; the three
                // shown names are passed into the template.
                context.getString(
                    StringIds.sms_anti_phishing_view_popup_sender_template,
                    senders
                )
            } else {
                senders
            }
        }
    }

    private fun buildTitle(): String {
        val resId = when {
            recentSenders.size > 1 -> StringIds.sms_anti_phishing_view_popup_title_many
            // A single sender's category picks the title, and the category must be non-null here.
            recentSenders.size == 1 -> when (recentSenders.first().category!!) {
                Category.PHISHING -> StringIds.sms_anti_phishing_view_popup_title_phishing
                Category.ADWARE -> StringIds.sms_anti_phishing_view_popup_title_adware
                Category.MALWARE -> StringIds.sms_anti_phishing_view_popup_title_malware
                Category.FO_HAS_AV_DETECT -> StringIds.sms_anti_phishing_view_popup_title_fo_has_av_detect
            }
            else -> error("name collection is empty")
        }
        return context.getString(resId)
    }

    @Synchronized
    fun clear() {
        recentSenders.clear()
    }

    @Synchronized
    fun addSender(info: Info): PopupText {
        // Drops the oldest entry once four are held, so after the push the list has at most four.
        if (recentSenders.size > 3) recentSenders.pollLast()
        if (!recentSenders.isEmpty()) recentSenders.removeAll {
            it.displayedName == info.displayedName
        }
        recentSenders.push(info)
        return PopupText(
            title = buildTitle(),
            senderName = buildSenderList(),
            description = buildDescription()
        )
    }
}
