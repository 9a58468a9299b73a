/*
 * Turns a phone number into popup display models in two stages. observeCloudInfo first emits a
 * model built from the offline phone data. It then passes that same result to fetchCloudInfo and
 * emits a second model before completing, with all of this subscribed on the injected scheduler.
 * ContactVerdictUnknownAlt always becomes the fixed private-number model, while
 * RealPhoneNumberData derives its load and call statuses from its ksnData variant. Separately,
 * saveCloudInfo and isCached share a synchronized set of cache entries: each check reports
 * membership and then empties the set.
 */
package com.dorrarex.whocalls.feature.popup.data

import com.dorrarex.whocalls.CloudInfoRequestCase
import com.dorrarex.whocalls.feature.contact.CloudContact
import com.dorrarex.whocalls.feature.contact.ContactDetails
import com.dorrarex.whocalls.feature.contact.ContactVerdictUnknownAlt
import com.dorrarex.whocalls.feature.contact.LookupResult
import com.dorrarex.whocalls.feature.contact.PhoneNumberDataSource
import com.dorrarex.whocalls.feature.contact.RealPhoneNumberData
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.ObservableOnSubscribe
import unnamed.BlockingCacheEntry
import unnamed.LookupStatus
import unnamed.NumberStatus
import unnamed.PopupInfoModel

internal class PopupCallInfoSource(
  private val offlineDbRepository: OfflineDbRepository,
  private val contactRepositoryLazy: Lazy<PhoneNumberDataSource>,
  private val scheduler: Scheduler
) : CloudInfoRepository {

  /**
   * Because isCached clears the whole set, an entry saved once answers true only to the first
   * check that follows, and saving it twice changes nothing.
   */
  private val listeners = mutableSetOf<BlockingCacheEntry>()

  private fun RealPhoneNumberData.toLoadStatus() = when {
    ksnData is CloudContact.Pending  -> LookupStatus.ERROR
    ksnData is CloudContact.CloudError   -> LookupStatus.ERROR
    // The contact type 32 tests must come before the plain OfflineDb and Cloud branches, otherwise
    // those would match first and NO_RESULT could never be returned.
    ksnData is CloudContact.OfflineDb
        && verdict?.contactType == 32 -> LookupStatus.NO_RESULT
    ksnData is CloudContact.OfflineDb -> LookupStatus.LOADED_FROM_OFFLINE_DB
    ksnData is CloudContact.Cloud 
        && verdict?.contactType == 32 -> LookupStatus.NO_RESULT
    ksnData is CloudContact.Cloud      -> LookupStatus.LOADED
    else                                       -> LookupStatus.UNDEFINED
  }

  private fun RealPhoneNumberData.toCallStatus() = when {
    // Checked first, so while the offline database is updating every result reports
    // NOT_REQUESTED_BY_SCENARIO whatever its ksnData is.
    offlineDbRepository.isUpdating() -> NumberStatus.NOT_REQUESTED_BY_SCENARIO
    ksnData is CloudContact.OfflineDb      -> NumberStatus.KNOWN
    ksnData is CloudContact.Cloud      -> NumberStatus.UNKNOWN
    ksnData is CloudContact.Pending -> NumberStatus.UNKNOWN
    ksnData is CloudContact.CloudError  -> NumberStatus.UNKNOWN
    else                                        -> NumberStatus.UNDEFINED
  }

  // 16 is the contact type of a private number
  private fun invalidNumberInfo() = PopupInfoModel(
      16,
      "",
      true,
      false,
      LookupStatus.PRIVATE_NUM,
      NumberStatus.NOT_REQUESTED_UNKNOWN_NUMBER
  )

  /**
   * contactType falls back to 0 when there is no verdict, the third field is false only while
   * ksnData is Pending, and the fourth is true only for loaded phone book data.
   */
  private fun RealPhoneNumberData.toCallInfo() = PopupInfoModel(
      verdict?.contactType ?: 0,
      phoneNumber?.e164Number,
      ksnData != CloudContact.Pending,
      phoneBookData is ContactDetails.Loaded,
      toLoadStatus(),
      toCallStatus()
  )

  private fun LookupResult.toCallInfo() = when (this) {
    is ContactVerdictUnknownAlt -> invalidNumberInfo()
    is RealPhoneNumberData        -> toCallInfo()
  }

  @Synchronized
  override fun saveCloudInfo(cacheEntry: BlockingCacheEntry) {
    listeners.add(cacheEntry)
  }

  override fun observeCloudInfo(
    phoneNumber: String,
    cloudInfoRequestCase: CloudInfoRequestCase
  ): Observable<PopupInfoModel> = Observable.create(ObservableOnSubscribe<PopupInfoModel> { emitter ->

    val notVerifiedNumber = contactRepositoryLazy.get().getOfflinePhoneData(phoneNumber)
    emitter.onNext(notVerifiedNumber.toCallInfo())

    // The cloud fetch starts from the offline result just emitted, so a subscriber always sees the
    // offline model before the cloud one.
    val verifiedNumber = contactRepositoryLazy.get().fetchCloudInfo(
        notVerifiedNumber,
        cloudInfoRequestCase
    )
    emitter.onNext(verifiedNumber.toCallInfo())
    emitter.onComplete()

  }).subscribeOn(scheduler)

  @Synchronized
  override fun isCached(cacheEntry: BlockingCacheEntry): Boolean {
    // Reads membership before clearing, so the answer reflects entries saved since the previous
    // check.
    val result = listeners.contains(cacheEntry)
    listeners.clear()
    return result
  }
}
