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

    private val liveItems = MutableLiveData<List<ContactHistoryItem>>()

    val history: LiveData<List<ContactHistoryItem>>
        get() = liveItems


    /**
     * Appends rather than replaces, and posts the whole accumulated list each time.
     */
    private fun postData(newItems: List<ContactHistoryItem>) {
        items.addAll(newItems)
        liveItems.postValue(items)
    }

    fun loadHistory(phoneNumber: String?) {
        // A retained ViewModel with data skips the reload, so recreating the fragment does not
        // duplicate items. An empty history is fetched again on each call.
        if (items.isNotEmpty())
            return

        addDisposable(repository.fetchHistory(phoneNumber)
            .doOnSubscribe { Timber.tag("ContactHistory").d("loading for %s...", phoneNumber) }
            .subscribe(
                ::postData,
                { Timber.tag("ContactInfo").e(it) },
                { Timber.tag("ContactHistory").d("loaded for: %s", phoneNumber) }
            )
        )
    }
}
