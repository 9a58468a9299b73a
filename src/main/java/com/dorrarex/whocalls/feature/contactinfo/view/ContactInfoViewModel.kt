/*
 * Loads contact information for one phone number, publishes it to the screen as ContactState and
 * drives the rate-us prompt. loadInfo stores the number and subscribes twice to one shared stream.
 * One subscription feeds every result into resultLiveData; the other waits for the first visible
 * record and reports it to RateUsInteractor. Work is subscribed on the io scheduler and delivered
 * on the main one, and both subscriptions are registered through addDisposable. recordContactView
 * uses the number kept by loadInfo, so it must be called after it.
 */
package com.dorrarex.whocalls.feature.contactinfo.view

import timber.log.Timber
import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorrarex.whocalls.core.view.base.RxViewModel
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.rateus.RateUsInteractor
import io.reactivex.Scheduler
import unnamed.ContactState
import unnamed.DataRequester
import unnamed.ScanRecord

internal class ContactInfoViewModel(
    private val contactInfoRepository: DataRequester,
    private val rateUsInteractor: RateUsInteractor,
    private val analytics: Analytics,
    // The graph passes the main scheduler first, as ContactInfoViewModel_Factory names them.
    private val mainScheduler: Scheduler,
    private val ioScheduler: Scheduler
) : RxViewModel() {

    private val _resultLiveData = MutableLiveData<ContactState>()
    /**
     * Set by loadInfo; reading it before then, as recordContactView would, throws because the
     * property is lateinit.
     */
    private lateinit var e164PhoneNumber: String

    /**
     * Read-only view of the mutable holder, so only this class can post states.
     */
    val resultLiveData: LiveData<ContactState> get() = _resultLiveData

    fun recordContactView(rateUsInfo: Boolean) {
        contactInfoRepository.submit(e164PhoneNumber)

        if (rateUsInfo) {
            // Stores the current time, only when the caller asks for it.
            rateUsInteractor.saveRemindTimestamp()
        }
    }

    fun loadInfo(phoneNumber: String) {
        this.e164PhoneNumber = phoneNumber

        // publish with refCount lets the two subscriptions below share one subscription to
        // observeResult, which stays open while either of them is active.
        val infoRequest = contactInfoRepository.observeResult(phoneNumber)
                .doOnNext { Timber.tag(LOG_TAG).d("ContactInfoViewModel getting info onNext for $phoneNumber") }
                .map { ContactState(it, it.toViewData()) }
                .publish()
                .refCount()

        addDisposable(
                infoRequest
                        .subscribeOn(ioScheduler)
                        .observeOn(mainScheduler)
                        .subscribe(_resultLiveData::setValue, { Timber.tag(LOG_TAG).e(it) })
        )

        // Rate-us handling runs once, for the first visible (not locked, not hidden) result
        addDisposable(
                infoRequest
                        .filter { contactState ->
                            val scanRecord = contactState.scanRecord

                            // Only visible records trigger rate-us, and firstElement
                            // stops after the first match, so onInfoReceived runs at most once per
                            // loadInfo call.
                            !scanRecord.isLocked && !scanRecord.isHidden
                        }
                        .firstElement()
                        .subscribeOn(ioScheduler)
                        .observeOn(mainScheduler)
                        .subscribe({ rateUsInfo -> onInfoReceived(rateUsInfo) }, { Timber.tag(LOG_TAG).e(it) })
        )
    }

    fun openContactDetails(activity: Activity) {
        analytics.onActivityTracked(activity, "ContactDetails")
    }

    /**
     * Builds the view data from the two parts of target plus extra.
     */
    private fun ScanRecord.toViewData() = CallItemMapper.toCallItem(target.first, target.second, extra)

    private fun onInfoReceived(contactState: ContactState) {
        // The card is reported before tryShowFromContactCard is asked to show the prompt.
        rateUsInteractor.onCardShown(contactState.scanRecord.sourceName)
        rateUsInteractor.tryShowFromContactCard()
    }

    companion object {
        private const val LOG_TAG = "ContactInfo"
    }
}
