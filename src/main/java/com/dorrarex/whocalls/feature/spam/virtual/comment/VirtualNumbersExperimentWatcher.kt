/*
 * Listens for remote config updates, and for every update that arrives while the config reports
 * not activated, sends pending comments through the interactor on the given dispatcher.
 */
package com.dorrarex.whocalls.feature.spam.virtual.comment

import android.annotation.SuppressLint
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider
import com.dorrarex.whocalls.feature.spam.virtual.comment.domain.NewCommentInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VirtualNumbersExperimentWatcher(
    private val remoteConfig: RemoteConfigDataProvider,
    private val interactor: NewCommentInteractor,
    private val dispatcher: CoroutineDispatcher
) {

    @SuppressLint("CheckResult")
    fun startWatchExperiment() {
        remoteConfig.observeUpdates()
            .subscribe {
                if (!remoteConfig.isActivated()) {
                    // Each qualifying update launches its own coroutine in a new scope, so
                    // repeated updates can run sendPending more than once.
                    CoroutineScope(dispatcher).launch {
                        interactor.sendPending()
                    }
                }
            }
    }

}
