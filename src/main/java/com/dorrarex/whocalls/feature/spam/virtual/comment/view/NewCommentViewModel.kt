/*
 * Holds the screen's data in LiveData and turns the done and close actions into interactor calls,
 * analytics events and a router exit. setViewData must run before saveComment, which reads the
 * stored phone number.
 */
package com.dorrarex.whocalls.feature.spam.virtual.comment.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorrarex.whocalls.core.view.base.RxViewModel
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.spam.virtual.comment.domain.NewCommentInteractor
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.terrakok.cicerone.Router

class NewCommentViewModel @Inject constructor(
    private val interactor: NewCommentInteractor,
    private val router: Router,
    private val analytics: Analytics
) : RxViewModel() {
    private val mutableViewData = MutableLiveData<NewCommentViewData>()
    val viewData: LiveData<NewCommentViewData> = mutableViewData

    fun close() {
        router.exit()
    }

    fun setViewData(vd: NewCommentViewData) {
        mutableViewData.value = vd
    }

    /**
     * Runs in viewModelScope. Empty or whitespace-only text, such as "  ", cancels the note; any
     * other text is submitted. Each path logs its own analytics event, and both then exit.
     */
    fun saveComment(text: String) {
        viewModelScope.launch {
            // Throws if setViewData was never called.
            val viewData = viewData.value ?: error("NewCommentViewModel: view data should not be null")
            val phoneNumber = viewData.e164PhoneNumber
            if (text.isBlank()) {
                interactor.cancelComment(phoneNumber)
                analytics.onboardingEvents.onVirtualNumbersExpNoteDeleted()
            } else {
                interactor.submitComment(phoneNumber, text)
                analytics.onboardingEvents.onVirtualNumbersExpNoteAdded()
            }
            close()
        }
    }
}
