/*
 * Wraps the popup cloud info source in an Observable and reports lookup errors to analytics.
 * getCloudInfo resolves the lazily injected source inside fromCallable, then switches to that
 * source's stream for the number. It reports an error code only for Error states that carry one,
 * or for Info states whose ksnInfo is an Error. Reports go to different analytics groups depending
 * on the request case, and other cases report nothing. All work is subscribed on the injected
 * scheduler.
 */
package com.dorrarex.whocalls.feature.popup.domain

import io.reactivex.functions.Consumer
import com.dorrarex.whocalls.CloudInfoRequestCase
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository
import com.dorrarex.whocalls.feature.popup.data.CloudInfoSource
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.Callable
import unnamed.CallerInfoState
import unnamed.KsnInfo

class PopupCloudInfoInteractor(
  private val popupDataSourceLazy: Lazy<CloudInfoSource>,
  private val analytics: Analytics,
  private val offlineDbRepository: OfflineDbRepository,
  private val scheduler: Scheduler
) : CloudInfoProvider {

  override fun isEnabled(): Boolean {
    return offlineDbRepository.isUpdating()
  }

  override fun prefetch(phoneNumber: String) {
    // Uses the CacheUpdate case, which reportCallInfo ignores, so prefetch failures never reach
    // analytics.
    getCloudInfo(phoneNumber, CloudInfoRequestCase.CacheUpdate).subscribe()
  }

  override fun getCloudInfo(
    phoneNumber: String,
    cloudInfoRequestCase: CloudInfoRequestCase
  ) = Observable.fromCallable(Callable { popupDataSourceLazy.get() }).switchMap(
      CloudInfoFunction(
          phoneNumber,
          cloudInfoRequestCase
      )
  ).doOnNext(Consumer<CallerInfoState> { value ->
    when (value) {
      CallerInfoState.Idle       -> {
        // no need to report
      }
      is CallerInfoState.Loading -> {
        // no need to report
      }
      is CallerInfoState.Error   -> value.errorCode?.let {
        reportCallInfo(
            cloudInfoRequestCase,
            it
        )
      }
      is CallerInfoState.Info    -> when (val ksnInfo = value.ksnInfo) {
        is KsnInfo.Info,
        KsnInfo.KsnEmpty, null         -> {
          // no need to report
        }

        is KsnInfo.Error               -> reportCallInfo(
            cloudInfoRequestCase,
            ksnInfo.errorCode
        )
      }
    }
  }).subscribeOn(scheduler)

  private fun reportCallInfo(
    cloudInfoRequestCase: CloudInfoRequestCase,
    errorCode: Int
  ) = when (cloudInfoRequestCase) {
    CloudInfoRequestCase.IncomingCall -> analytics.purchaseEvents.onIncomingCallGetCallInfoError(errorCode)

    CloudInfoRequestCase.OutgoingCall -> analytics.premiumEvents.onOutgoingCallGetCallInfoError(errorCode)

    else                              -> {
    }
  }
}
