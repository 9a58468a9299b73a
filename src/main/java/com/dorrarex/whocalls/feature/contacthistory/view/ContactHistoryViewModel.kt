/*
 * Loads a number's call history once and collects it across batches. Each batch from the domain
 * stream is appended to the items and a copy is posted as LiveData. The loading flag stops a
 * second fetch from starting while one is running.
 */
package com.dorrarex.whocalls.feature.contacthistory.view

import timber.log.Timber
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleObserver
import com.dorrarex.whocalls.core.view.base.RxViewModel
import unnamed.ContactHistoryDomain
import unnamed.ContactHistoryItem

class ContactHistoryViewModel(
    private val repository: ContactHistoryDomain
) : RxViewModel(), LifecycleObserver {

    private val items = ArrayList<ContactHistoryItem>()

    /**
     * Written in subscription callbacks that may run off the main thread, for example on the timer
     * thread used by buffer, and read in loadHistory.
     */
    @Volatile
    private var loading = false

    private val liveItems = MutableLiveData<List<ContactHistoryItem>>()

    val history: LiveData<List<ContactHistoryItem>>
        get() = liveItems


    /**
     * Posts a copy, so observers never see the list change afterwards. postValue is used because
     * batches can arrive on a background thread.
     */
    private fun postData(newItems: List<ContactHistoryItem>) {
        items.addAll(newItems)
        liveItems.postValue(ArrayList(items))
    }

    fun loadHistory(phoneNumber: String?) {
        // A retained ViewModel with data skips the reload, so recreating the fragment does not
        // duplicate items. An empty history is fetched again unless a fetch is still running.
        if (items.isNotEmpty() || loading)
            return

        loading = true
        // The subscription is handed to the base view model through addDisposable. Both error and
        // completion clear loading, so a later call can retry.
        addDisposable(repository.fetchHistory(phoneNumber)
            .doOnSubscribe { Timber.tag("ContactHistory").d("loading for %s...", phoneNumber) }
            .subscribe(
                ::postData,
                { loading = false; Timber.tag("ContactInfo").e(it) },
                { loading = false; Timber.tag("ContactHistory").d("loaded for: %s", phoneNumber) }
            )
        )
    }
}
