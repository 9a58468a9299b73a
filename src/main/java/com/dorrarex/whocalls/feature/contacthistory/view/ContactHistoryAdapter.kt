/*
 * Shows call history rows in a RecyclerView: the adapter holds the current list and the view
 * holder turns one item into a status icon, a date and a duration. New lists are expected to grow
 * only by appending, so each update animates just the added rows.
 */
package com.dorrarex.whocalls.feature.contacthistory.view

import timber.log.Timber
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrarex.whocalls.feature.calllog.CallStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import unnamed.ContactHistoryItem
import unnamed.ContextUtils
import unnamed.DrawableIds
import unnamed.LayoutRes
import unnamed.StringIds
import unnamed.ViewIds

class ContactHistoryAdapter : RecyclerView.Adapter<ContactHistoryAdapter.ContactHistoryViewHolder>() {

    private var items = ArrayList<ContactHistoryItem>()

    /**
     * Assumes newItems starts with the old items, since the view model posts a growing copy. For
     * example, 10 old items and 14 new ones notify positions 10 to 13 as inserted.
     */
    fun setItems(newItems: List<ContactHistoryItem>) {
        val prevSize = items.size
        val added = newItems.size - prevSize

        // The list is copied, so later changes to the caller's list do not reach the adapter.
        items = ArrayList(newItems)
        // only the appended tail is reported as inserted
        notifyItemRangeInserted(prevSize, added)

        Timber.tag("ContactHistory").d("history size: %d", newItems.size)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(vh: ContactHistoryViewHolder, position: Int) {
        vh.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ContactHistoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ContactHistoryViewHolder(
            view = inflater.inflate(LayoutRes.item_contact_history, parent, false)
        )
    }

    class ContactHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Each holder builds its own formatter with the locale read from the view's context.
         */
        private val dateFormat = SimpleDateFormat(
            "dd.MM.yyyy' 'HH:mm:ss", ContextUtils.getCurrentLocale(view.context)
        )

        private val statusIcon = view.findViewById<ImageView>(ViewIds.item_contact_history_call_status)
        private val dateText = view.findViewById<TextView>(ViewIds.item_contact_history_call_date)
        private val durationText = view.findViewById<TextView>(ViewIds.item_contact_history_call_duration)

        private fun formatDate(date: Long): String {
            return dateFormat.format(Date(date))
        }

        fun bind(item: ContactHistoryItem) {
            statusIcon.setImageResource(
                when (item.status) {
                    CallStatus.Incoming -> DrawableIds.icv_call_incoming
                    CallStatus.Outgoing -> DrawableIds.icv_outgoing_call
                    CallStatus.Missed   -> DrawableIds.icv_call_missed
                    CallStatus.Rejected -> DrawableIds.icv_call_blocked
                    else     -> 0
                }
            )

            // item.date is used as epoch milliseconds, which is what Date(Long) expects.
            dateText.text = formatDate(item.date)
            // The formatted duration fills the placeholder in the localized string resource.
            durationText.text = itemView.context.getString(StringIds.contact_history_duration,
                formatDuration(item.duration)
            )
        }

        companion object {

            /**
             * Takes seconds. For 3725 this gives hours 1, minutes 62 % 60 = 2 and seconds 5, so
             * "01:02:05". For 125 it gives "02:05" with no hour field.
             */
            fun formatDuration(duration: Long): String {
                val seconds = duration % 60L
                val minutes = TimeUnit.SECONDS.toMinutes(duration) % 60L
                val hours = TimeUnit.SECONDS.toHours(duration)
                return if (hours > 0) "%02d:%02d:%02d".format(hours, minutes, seconds)
                       else "%02d:%02d".format(minutes, seconds)
            }
        }
    }
}
