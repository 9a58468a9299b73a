/*
 * Drives a form for entering either one phone number or a start/end number pool, with a comment
 * and spam categories, and saving it through LocalSpamRepository. Field callbacks keep the raw
 * typed text in backup strings and copy only validated text into LiveData. onSingleEntered and
 * onPoolEntered query the repository, choose a Mode and call select to fill the form from the
 * stored item. onSave then checks the backups, the validity flags and the pool order before
 * writing. Categories are shared with a separate categories screen through SpamCategoriesStore,
 * and setCategories merges them back on ON_START.
 */
package com.dorrarex.whocalls.feature.spam.newspamer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.dorrarex.components.utils.StringUtils
import com.dorrarex.whocalls.core.navigation.ScreenProvider
import com.dorrarex.whocalls.core.platform.navigation.Router
import com.dorrarex.whocalls.core.view.base.RxViewModel
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.rateus.RateUsInteractor
import com.dorrarex.whocalls.feature.spam.LocalSpamRepository
import com.dorrarex.whocalls.feature.spam.data.Category
import com.dorrarex.whocalls.feature.spam.data.CategoryGroup
import com.dorrarex.whocalls.feature.spam.data.CategoryUtils
import com.dorrarex.whocalls.feature.spam.data.SpamListItemInterval
import com.dorrarex.whocalls.feature.spam.data.SpamListItemNumber
import com.dorrarex.whocalls.feature.spam.newspamer.categories.SpamCategoriesStore
import com.dorrarex.whocalls.feature.validation.PhoneNumberValidator
import io.reactivex.Scheduler
import unnamed.SingleLiveEvent
import unnamed.StringIds

class NewSpamerViewModel(
    private val spamRepository: LocalSpamRepository,
    private val phoneNumberValidator: PhoneNumberValidator,
    private val categoriesStore: SpamCategoriesStore,
    private val router: Router,
    // The graph passes the io scheduler first, as NewSpamerViewModel_Factory names them.
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val analytics: Analytics,
    private val rateUsInteractor: RateUsInteractor
) : RxViewModel() {

    /**
     * Set through changeMode, mostly by onSingleEntered and onPoolEntered; onSave, hasChanges,
     * onBack and onCategoriesClick each branch on it.
     */
    enum class Mode {
        /**
         * Viewing an existing item.
         */
        Browse,

        /**
         * A new item is being added.
         */
        Create,

        /**
         * The selected item is replaced by the entered one on save.
         */
        Edit
    }

    /**
     * Single uses numberText alone, while Pool uses the startText and endText range.
     */
    enum class ItemKind {
        Single,
        Pool
    }

    /**
     * The item the form was filled from or built for saving. Kind changes reset it to null, and
     * onSave, onSingleSaved and confirmSave cast it to the type that matches the current kind.
     */
    private var selectedItem: CategoryGroup? = null

    private val selectedCategories = MutableLiveData<MutableList<Category>>()
    private val isNumberValid = MutableLiveData<Boolean>()
    private val isStartValid = MutableLiveData<Boolean>()
    private val isEndValid = MutableLiveData<Boolean>()
    private val isItemSelected = MutableLiveData<Boolean>()

    private val errorMessage = SingleLiveEvent<Int>()

    private val singleExists = SingleLiveEvent<Any>()
    private val poolExists = SingleLiveEvent<Any>()
    private val dismissSingle = SingleLiveEvent<Any>()
    private val dismissPool = SingleLiveEvent<Any>()
    private val showDiscard = SingleLiveEvent<Any>()
    private val selectionChanged = SingleLiveEvent<Any>()

    private val itemKind = MutableLiveData<ItemKind>()
    private val mode = MutableLiveData<Mode>()

    private val numberText = MutableLiveData<String>()
    private val startText = MutableLiveData<String>()
    private val endText = MutableLiveData<String>()
    private val commentText = MutableLiveData<String>()

    private val localSpam = MutableLiveData<Boolean>()

    /**
     * Raw last text of each field, kept even when the validator rejects it, whereas numberText,
     * startText and endText hold only accepted values; emptiness, pool order and change detection
     * read these backups.
     */
    private var singleBackup = ""
    private var endBackup = ""
    private var startBackup = ""

    /**
     * Starts in Create mode for a Single item with empty fields; the validity flags start true so
     * untouched fields show no error, and the `!!` reads elsewhere rely on these non-null values.
     */
    init {
        selectedCategories.value = mutableListOf()
        itemKind.value = ItemKind.Single
        isItemSelected.value = false
        isNumberValid.value = true
        isStartValid.value = true
        isEndValid.value = true
        localSpam.value = false
        mode.value = Mode.Create
        numberText.value = ""
        startText.value = ""
        endText.value = ""
        commentText.value = ""
    }

    /**
     * Every save and confirm path ends here, so the shared category store is cleared before
     * leaving; plain close paths skip this.
     */
    private fun finish() {
        clearSelection()
        router.navigateBack()
    }

    private fun clearSelection() {
        categoriesStore.clear()
        selectedCategories.value = mutableListOf()
    }

    /**
     * An interval always sets localSpam to true, while a number carries its own flag. A stored
     * comment is copied only when none has been typed. In Edit mode the store is left untouched,
     * so categories picked on the categories screen survive a reselect. selectionChanged fires
     * last, after every field is filled.
     */
    private fun select(selectedItem: CategoryGroup) {
        when (selectedItem) {
            is SpamListItemNumber -> {
                numberText.value = selectedItem.number
                localSpam.value = selectedItem.isLocalSpam
            }
            is SpamListItemInterval -> {
                startText.value = selectedItem.startNumber
                endText.value = selectedItem.endNumber
                localSpam.value = true
            }
        }
        this.selectedItem = selectedItem
        isItemSelected.value = true
        if (StringUtils.isEmpty(commentText.value)) {
            commentText.value = selectedItem.comment
        }
        if (mode.value != Mode.Edit) {
            categoriesStore.categories = selectedItem.categories
        }
        selectedCategories.value = categoriesStore.categories
        selectionChanged.value = true
    }

    /**
     * Browse never counts as changed, and Create counts any typed text, comment or category.
     * Otherwise the form is compared with selectedItem: categories as sets, so order and
     * duplicates are ignored; the comment only when the stored one is non-null; and numbers
     * against the raw backups, so rejected edits still count. For example, a stored number "123"
     * with a typed "1234" is a change even if numberText stays "123".
     */
    private fun hasChanges(): Boolean {
        when (mode.value) {
            Mode.Browse -> return false

            Mode.Create -> {
                return singleBackup.isNotEmpty() || startBackup.isNotEmpty()
                        || endBackup.isNotEmpty() || commentText.value.isNullOrEmpty().not()
                        || selectedCategories.value!!.isEmpty().not()
            }

            else -> Unit
        }

        val selected = selectedItem
        // With no selected item the left side is null while the list is not, so Edit mode without
        // a selection always reports a change.
        var changed = selected?.categories?.toSet() != selectedCategories.value?.toSet()
        val commentS = selected?.comment
        changed = changed || (commentS != null && commentS != commentText.value)
        val spamNumber = selected as? SpamListItemNumber

        if (spamNumber != null) {
            changed = changed || singleBackup != spamNumber.number
        } else {
            val pool = selected as? SpamListItemInterval
            if (pool != null) {
                changed = changed
                        || startBackup != pool.startNumber
                        || endBackup != pool.endNumber
            }
        }

        return changed
    }

    /**
     * Analytics fire only for newly created items, with the optional category and description
     * events sent before the general ones.
     */
    private fun trackSave() {
        if (mode.value != Mode.Create) return

        val hasCategories = selectedCategories.value.isNullOrEmpty().not()
        val hasComment = commentText.value.isNullOrBlank().not()

        if (hasCategories) analytics.onAddSpamerOkCategory()
        if (hasComment) analytics.onAddSpamerOkDescription()
        analytics.onAddSpamerOk()
        analytics.onAddNumberToSpam()
    }

    fun getLocalSpam(): LiveData<Boolean> {
        return localSpam
    }

    fun getCommentText(): LiveData<String> {
        return commentText
    }

    /**
     * The checks run in a fixed order: blank raw input, then validity flags, then pool order. Each
     * failure posts a string id to errorMessage and returns before any repository call. For
     * example, a pool with start "200" and a blank end gets the empty-number message.
     */
    fun onSave() {
        val input = if (itemKind.value == ItemKind.Single) {
            singleBackup.isBlank()
        } else {
            startBackup.isBlank() || endBackup.isBlank()
        }
        if (input) {
            errorMessage.value = StringIds.new_spamer_dialog_empty_number_message
            return
        }

        val isValidInput = if (itemKind.value == ItemKind.Single) {
            isNumberValid.value == true
        } else {
            isStartValid.value == true && isEndValid.value == true
        }
        if (!isValidInput) {
            errorMessage.value = StringIds.new_spamer_dialog_invalid_input_message
            return
        }

        // Pool order is checked on the raw backups, not on the LiveData text.
        if (itemKind.value != ItemKind.Single
            && !phoneNumberValidator.isNumberLess(startBackup, endBackup)
        ) {
            errorMessage.value = StringIds.new_spamer_dialog_pool_invalid_input_message
            return
        }

        // Edit writes synchronously with no existence check. The old item goes to addNumber or
        // saveCheckResult first, then the new one goes to removeNumber or updateCheckResult, and
        // the screen closes.
        if (mode.value == Mode.Edit) {
            val newItem: CategoryGroup
            if (itemKind.value == ItemKind.Single) {
                val oldItem = selectedItem as SpamListItemNumber
                newItem = SpamListItemNumber(numberText.value!!, commentText.value!!, selectedCategories.value!!)
                spamRepository.addNumber(oldItem)
                spamRepository.removeNumber(newItem)
            } else {
                val oldItem = selectedItem as SpamListItemInterval
                newItem = SpamListItemInterval(startText.value!!, endText.value!!, commentText.value!!, selectedCategories.value!!)

                spamRepository.saveCheckResult(oldItem)
                spamRepository.updateCheckResult(newItem)
            }

            finish()
            return
        }

        // selectedItem is set before the async lookup so that onSingleSaved, which casts it to
        // SpamListItemNumber, finds it after singleExists fires.
        if (itemKind.value == ItemKind.Single) {
            val newItem = SpamListItemNumber(numberText.value!!, commentText.value!!, selectedCategories.value!!)
            selectedItem = newItem
            addDisposable(spamRepository.containsNumber(newItem.number)
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe({ contains ->
                        if (contains) {
                            singleExists.value = true
                        } else {
                            spamRepository.removeNumber(newItem)
                            rateUsInteractor.onSpamNumberAdded(newItem.number)
                            rateUsInteractor.tryShowFromSpamList()

                            trackSave()

                            finish()
                        }
                    }))
        } else if (itemKind.value == ItemKind.Pool) {
            // An interval already filled in by select is kept, so its start and end are used
            // instead of the field values.
            if (selectedItem == null) {
                selectedItem = SpamListItemInterval(startText.value!!, endText.value!!, commentText.value!!, selectedCategories.value!!)
            }

            val item = selectedItem as SpamListItemInterval
            addDisposable(spamRepository.isSpam(item.startNumber, item.endNumber)
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe { isSpam ->
                        if (isSpam) {
                            poolExists.value = true
                        }
                        if (mode.value == Mode.Edit) {
                            spamRepository.saveCheckResult(item)
                        }
                        spamRepository.updateCheckResult(item)

                        trackSave()

                        finish()
                    })
        }
    }

    /**
     * Must run only while selectedItem is a SpamListItemNumber, otherwise the cast throws. It
     * passes the selected item to addNumber and the field values to removeNumber, then records
     * analytics and closes.
     */
    fun onSingleSaved() {
        val oldItem = selectedItem as SpamListItemNumber
        spamRepository.addNumber(oldItem)
        spamRepository.removeNumber(SpamListItemNumber(numberText.value!!, commentText.value!!, selectedCategories.value!!))

        trackSave()

        finish()
    }

    /**
     * The discard prompt appears only when hasChanges finds something, otherwise the screen closes
     * at once.
     */
    fun onCloseRequested() {
        if (hasChanges()) {
            showDiscard.value = true
        } else {
            navigateBack()
        }
    }

    /**
     * Raw backups are copied into the text LiveData before leaving. In Create mode with a null or
     * empty category list, the store is pre-filled with default categories and marked
     * isClearPending.
     */
    fun onCategoriesClick() {
        applyBackups()
        if (mode.value == Mode.Create && selectedCategories.value?.isEmpty() != false) {
            categoriesStore.categories = CategoryUtils.getDefaultCategories()
            categoriesStore.isClearPending = true
        }
        router.moveTo(ScreenProvider.SpamScreens.categoriesScreen())
    }

    fun onCommentChanged(text: String) {
        commentText.value = text
    }

    /**
     * Picking the current kind does nothing. The typed number moves to the new kind's field only
     * if that field is empty. For example, going from Single "555" to Pool sets startBackup and
     * startText to "555" and clears numberText and singleBackup. The selection is always dropped.
     */
    fun switchKind(kind: NewSpamerViewModel.ItemKind) {
        if (itemKind.value == kind) {
            return
        }

        // Carry the entered number over to the field of the new kind
        if (kind == ItemKind.Single) {
            if (numberText.value.isNullOrEmpty()) {
                singleBackup = startBackup
                applyBackups()

                numberText.value = startText.value
                startText.value = ""
                startBackup = ""
            }
        } else {
            if (startText.value.isNullOrEmpty()) {
                startBackup = singleBackup
                applyBackups()

                startText.value = numberText.value
                numberText.value = ""
                singleBackup = ""
            }
        }

        itemKind.value = kind
        selectedItem = null
    }

    private fun applyBackups() {
        numberText.value = singleBackup
        startText.value = startBackup
        endText.value = endBackup
    }

    /**
     * Create mode leaves at once; other modes only emit the dismiss event for the current kind and
     * do not navigate.
     */
    fun onBack() {
        if (mode.value == Mode.Create) {
            router.navigateBack()
            return
        }

        when (itemKind.value) {
            ItemKind.Single -> dismissSingle.value = true
            ItemKind.Pool -> dismissPool.value = true
            else -> Unit
        }
    }

    fun getItemKind(): LiveData<ItemKind> {
        return itemKind
    }

    fun getSelectionChanged(): SingleLiveEvent<Any> {
        return selectionChanged
    }

    fun getErrorMessage(): LiveData<Int> {
        return errorMessage
    }

    /**
     * Switching to Pool drops any single selection. Backups are updated on every call, and the
     * repository is queried only when the range differs from the selected interval; the result
     * fills the form through select.
     */
    fun onPoolEntered(start: String, end: String) {
        if (itemKind.value != ItemKind.Pool) {
            itemKind.value = ItemKind.Pool
            selectedItem = null
        }

        val interval = selectedItem as SpamListItemInterval?
        val selectedAndEntered = interval != null
                && interval.startNumber == start
                && interval.endNumber == end

        // Because && binds tighter than ||, this means the range matches the fields, or the range
        // is the selected interval.
        if (startText.value == start && endText.value == end || selectedAndEntered) {
            changeMode(Mode.Edit)
        } else {
            changeMode(Mode.Browse)
        }
        startBackup = start
        endBackup = end
        if (!selectedAndEntered) {
            addDisposable(spamRepository.checkNumber(start, end)
                    .observeOn(uiScheduler)
                    .subscribe { item -> select(item) })
        }
    }

    /**
     * The mode changes only when the number exists: Browse when it differs from both numberText
     * and the selection, Edit otherwise. A new number leaves the mode as it was. singleBackup is
     * set inside the callback, after the lookup.
     */
    fun onSingleEntered(number: String) {
        if (itemKind.value != ItemKind.Single) {
            itemKind.value = ItemKind.Single
            selectedItem = null
        }

        val prevSelected = selectedItem
        val itemNumber = prevSelected as SpamListItemNumber?
        val selectedAndEntered = itemNumber != null && itemNumber.number == number

        addDisposable(
            spamRepository.containsNumber(number)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe { exists ->
                    if (exists) {
                        if (numberText.value != number && !selectedAndEntered) {
                            changeMode(Mode.Browse)
                        } else {
                            changeMode(Mode.Edit)
                        }
                    }
                    singleBackup = number
                    if (!selectedAndEntered) {
                        addDisposable(spamRepository.getSpamNumber(number)
                                .observeOn(uiScheduler)
                                .subscribe { item -> select(item) })
                    }
                })
    }

    fun getNumberValid(): LiveData<Boolean> {
        return isNumberValid
    }

    fun getStartValid(): LiveData<Boolean> {
        return isStartValid
    }

    fun getEndValid(): LiveData<Boolean> {
        return isEndValid
    }

    fun getSingleExists(): LiveData<Any> {
        return singleExists
    }

    fun getPoolExists(): LiveData<Any> {
        return poolExists
    }

    fun changeMode(newMode: Mode) {
        mode.value = newMode
    }

    fun getMode(): LiveData<Mode> {
        return mode
    }

    fun getNumberText(): LiveData<String> {
        return numberText
    }

    fun getEndText(): LiveData<String> {
        return endText
    }

    fun getStartText(): LiveData<String> {
        return startText
    }

    fun getItemSelected(): LiveData<Boolean> {
        return isItemSelected
    }

    /**
     * The backup is always updated. Clearing an already empty field counts as valid without
     * calling the validator. Rejected text only flips the flag, so numberText keeps the last
     * accepted value.
     */
    fun onSingleNumberChanged(number: String) {
        singleBackup = number

        if (number.isEmpty() && numberText.value.isNullOrEmpty()) {
            isNumberValid.value = true
            return
        }

        val isValid = phoneNumberValidator.isValidNumber(number)
        if (isValid) {
            numberText.value = number
        }
        isNumberValid.value = isValid
    }

    /**
     * Same rules as onSingleNumberChanged, applied to the pool start.
     */
    fun onStartNumberChanged(number: String) {
        startBackup = number
        if (number.isEmpty() && startText.value.isNullOrEmpty()) {
            isStartValid.value = true
            return
        }

        val isValid = phoneNumberValidator.isValidNumber(number)
        if (isValid) {
            startText.value = number
        }
        isStartValid.value = isValid
    }

    /**
     * Same rules as onSingleNumberChanged, applied to the pool end.
     */
    fun onEndNumberChanged(number: String) {
        endBackup = number
        if (number.isEmpty() && endText.value.isNullOrEmpty()) {
            isEndValid.value = true
            return
        }

        val isValid = phoneNumberValidator.isValidNumber(number)
        if (isValid) {
            endText.value = number
        }
        isEndValid.value = isValid
    }

    fun getDismissSingle(): LiveData<Any> {
        return dismissSingle
    }

    fun getDismissPool(): LiveData<Any> {
        return dismissPool
    }

    fun getSelectedCategories(): LiveData<MutableList<Category>> {
        return selectedCategories
    }

    /**
     * Runs on ON_START of whatever lifecycle this is registered with, such as a return from the
     * categories screen. An empty list is replaced by the store's categories. Otherwise the
     * missing ones are appended in place without reassigning value; duplicates are skipped and
     * nothing is removed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun setCategories() {
        if (selectedCategories.value!!.isEmpty()) {
            selectedCategories.value = categoriesStore.categories
        } else {
            for (category in categoriesStore.categories) {
                if (!selectedCategories.value!!.contains(category))
                    selectedCategories.value!!.add(category)
            }
        }
    }

    fun navigateBack() {
        router.navigateBack()
    }

    fun getShowDiscard(): LiveData<Any> {
        return showDiscard
    }

    /**
     * Passes the selected item to storeNumber or saveCheckResult by type, and does nothing to the
     * repository when nothing is selected. It then logs onRemoveMySpamer and closes.
     */
    fun confirmSave() {
        val selected = selectedItem

        if (selected is SpamListItemNumber) {
            spamRepository.storeNumber(selected)
        } else if (selected is SpamListItemInterval) {
            spamRepository.saveCheckResult(selected)
        }

        analytics.onRemoveMySpamer()
        finish()
    }
}
