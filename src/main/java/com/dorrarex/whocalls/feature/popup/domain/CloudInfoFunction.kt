/*
 * RxJava function that binds a phone number and request case up front. This lets it be passed to
 * switchMap, where it turns the resolved CloudInfoSource into that source's caller-info stream for
 * the number.
 */
package com.dorrarex.whocalls.feature.popup.domain

import io.reactivex.functions.Function
import com.dorrarex.whocalls.CloudInfoRequestCase
import com.dorrarex.whocalls.feature.popup.data.CloudInfoSource
import io.reactivex.ObservableSource
import unnamed.CallerInfoState

internal class CloudInfoFunction(
  private val phoneNumber: String,
  private val cloudInfoRequestCase: CloudInfoRequestCase
) : Function<CloudInfoSource, ObservableSource<out CallerInfoState>> {

  override fun apply(dataSource: CloudInfoSource) = dataSource.requestCloudInfo(
      phoneNumber,
      cloudInfoRequestCase
  )
}
