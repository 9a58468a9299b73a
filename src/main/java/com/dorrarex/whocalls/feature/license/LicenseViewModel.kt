/*
 * Base for license screen ViewModels. It owns the mutable LiveData that subclasses write and
 * exposes them read-only to the view. It declares the purchase, retry and confirm actions that
 * each subclass implements, and forwards connectivity checks and navigation to the router.
 */
package com.dorrarex.whocalls.feature.license

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

import com.dorrarex.whocalls.core.view.base.RxViewModel
import com.dorrarex.whocalls.feature.license.interfaces.LicenseRouter

abstract class LicenseViewModel(private val router: LicenseRouter) : RxViewModel() {

    /**
     * Protected so subclasses post to them; boolData carries the loading flag and unitData signals
     * that the flow has finished.
     */
    protected val errorData: MutableLiveData<Throwable> = MutableLiveData()
    protected val boolData: MutableLiveData<Boolean> = MutableLiveData()
    protected val restoreVisible: MutableLiveData<Boolean> = MutableLiveData()
    protected val unitData: MutableLiveData<Unit> = MutableLiveData()
    protected val titleData: MutableLiveData<String> = MutableLiveData()
    protected val descriptionData: MutableLiveData<String> = MutableLiveData()

    /**
     * Implemented by subclasses to tell the view whether a restore is in progress.
     */
    abstract fun getIsRestoring(): Boolean

    abstract fun purchase()

    abstract fun retry()

    abstract fun confirm()

    val boolLiveData: LiveData<Boolean>
        get() = boolData

    val errorLiveData: LiveData<Throwable>
        get() = errorData

    val titleLiveData: LiveData<String>
        get() = titleData

    val descriptionLiveData: LiveData<String>
        get() = descriptionData

    val restoreLiveData: LiveData<Boolean>
        get() = restoreVisible

    val unitLiveData: LiveData<Unit>
        get() = unitData

    /**
     * Forwards to the router, the same check that decides restore visibility in subclasses.
     */
    fun isConnected(): Boolean = router.isConnected()

    fun openRouter() {
        router.open()
    }

    fun routeBack() {
        router.back()
    }

}
