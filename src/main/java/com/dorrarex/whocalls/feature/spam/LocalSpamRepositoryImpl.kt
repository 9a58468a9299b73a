/*
 * Keeps an in-memory list of spam entries, both single numbers and number ranges, mirrored from
 * SDK storage, and writes changes back through the SDK's contact-info and range managers. Each
 * change that lands in spamItems is followed by a signal on changeSubject, which getCategoryGroups
 * turns into a fresh emission of the list. Number edits also push the raw number to observeNumbers
 * subscribers. Entries are stored and matched by normalized numbers. The list is replaced as a
 * whole only by clear, which loads it asynchronously; before that it starts empty.
 */
package com.dorrarex.whocalls.feature.spam

import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import android.annotation.SuppressLint

import com.google.gson.Gson
import com.dorrarex.whocalls.BlackPoolRange
import com.dorrarex.whocalls.BlackWhiteState
import com.dorrarex.whocalls.ContactMutator
import com.dorrarex.whocalls.feature.spam.data.Category
import com.dorrarex.whocalls.feature.spam.data.CategoryGroup
import com.dorrarex.whocalls.feature.spam.data.CategoryUtils
import com.dorrarex.whocalls.feature.spam.data.SpamListItemInterval
import com.dorrarex.whocalls.feature.spam.data.SpamListItemNumber
import com.dorrarex.whocalls.feature.spam.util.PhoneNumberFormatter
import com.dorrarex.whocalls.sdk.SdkWrapper

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

import java.util.concurrent.CopyOnWriteArrayList


class LocalSpamRepositoryImpl(
    sdkWrapper: SdkWrapper,
    private val scheduler: Scheduler,
    private val phoneFormatter: PhoneNumberFormatter,
    private val gson: Gson
) : LocalSpamRepository {

    /**
     * Managers are resolved on first use, so building the repository does not touch the SDK.
     */
    private val blackListLazy = lazy { sdkWrapper.blackListManager }
    private val blackPoolLazy = lazy { sdkWrapper.blackPoolManager }
    private val phoneInfo = lazy { sdkWrapper.phoneNumberInfoManager }

    /**
     * CopyOnWriteArrayList lets readers iterate while writers change it. Multi-step edits, such as
     * find-then-remove or clear-then-fill, also hold a lock on the list so they act as one step.
     */
    private val spamItems = CopyOnWriteArrayList<CategoryGroup>()

    /**
     * changeSubject carries no data and only signals that spamItems changed. As a PublishSubject
     * it replays nothing to late subscribers.
     */
    private val changeSubject = PublishSubject.create<Unit>()
    private val spamNumbers = PublishSubject.create<String>()

    private val blackListManager by blackListLazy
    private val blackPoolManager by blackPoolLazy
    private val phoneInfoManager by phoneInfo

    /**
     * Blanks the comment, sets the given state and writes "[]" as user data, which parseCategories
     * reads back as no categories. When the save finishes, the callback gets the result and the
     * entry is removed from the list whether the save succeeded or not.
     */
    private fun changeState(
        number: SpamListItemNumber,
        state: BlackWhiteState,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // Built before the async save. removeItem matches numbers only by their normalized value,
        // so this value decides which entry is dropped.
        val normalized = toContactItem(number.number)
        phoneInfoManager
            .getUserProvidedInfo(phoneFormatter.parse(number.number))
            .change()
            .setComment("")
            .setBlackOrWhiteState(state, true)
            .setUserData("[]")
            .saveAsync(ContactMutator.SaveResultListener {
                callback?.invoke(it)
                removeItem(normalized)
            })
    }

    /**
     * Reloads the list from storage rather than emptying it; the new contents arrive later on the
     * scheduler.
     */
    override fun clear() {
        loadFromStorage()
    }

    override fun storeNumber(number: SpamListItemNumber) {
        changeState(number, BlackWhiteState.InWhiteList)
        // number.number must be non-null or this throws after the save has started.
        spamNumbers.onNext(number.number!!)
    }

    override fun checkNumber(from: String, to: String): Single<SpamListItemInterval> {
        return Single.fromCallable({
            // Digits are stripped rather than normalized before the range lookup.
            val left = phoneFormatter.stripNonDigits(from)
            val right = phoneFormatter.stripNonDigits(to)
            val range = blackPoolManager.getRange(left, right)
            toIntervalItem(range)
        })
            .subscribeOn(scheduler)
    }

    override fun addNumber(number: SpamListItemNumber) {
        changeState(number, BlackWhiteState.None)
    }

    /**
     * Emits the live list at subscription and again on every change signal. Each emission is the
     * same list object, so subscribers see its current contents.
     */
    override fun getCategoryGroups(): Observable<List<CategoryGroup>> {
        return changeSubject
            .map<List<CategoryGroup>> { spamItems }
            .startWith(spamItems)
    }

    /**
     * Completes only after the save callback runs. It completes even when the save reports false
     * and never signals an error.
     */
    override fun insertNumber(number: SpamListItemNumber): Completable {
        return Completable.create { emitter ->
            changeState(number, BlackWhiteState.InWhiteList) {
                spamNumbers.onNext(number.number!!)

                if (!emitter.isDisposed) {
                    emitter.onComplete()
                }
            }
        }
    }

    /**
     * Drops the range from the pool first, then removes the list entry whose normalized endpoints
     * match. A change event fires only if such an entry was found.
     */
    override fun saveCheckResult(interval: SpamListItemInterval) {
        blackPoolManager.removeRange(interval.startNumber, interval.endNumber)

        val normal = interval.copy(
            startNumber = phoneFormatter.normalize(interval.startNumber),
            endNumber = phoneFormatter.normalize(interval.endNumber)
        )

        removeItem(normal)
    }

    /**
     * Has no subscribeOn, so the lookup runs on the subscribing thread. The result is true when
     * any stored range lies between the normalized endpoints.
     */
    override fun isSpam(from: String, to: String): Single<Boolean> {
        return Single.fromCallable({
            val left = phoneFormatter.normalize(from)
            val right = phoneFormatter.normalize(to)
            blackPoolManager.getRangesBetween(left, right).isNotEmpty()
        })
    }

    override fun removeNumber(number: SpamListItemNumber) {
        // The normalized number is passed as the copy's first argument, and the copy is flagged as
        // local spam.
        val normalized = number.copy(phoneFormatter.normalize(number.number), isLocalSpam = true)
        phoneInfoManager
            .getUserProvidedInfo(phoneFormatter.parse(number.number))
            .change()
            .setComment(number.comment)
            .setBlackOrWhiteState(BlackWhiteState.InBlackList, true)
            .setUserData(serializeCategories(number.categories))
            .saveAsync(ContactMutator.SaveResultListener {
                // Only a successful save changes the list. The entry goes to the front, so the
                // newest numbers come first.
                if (it) {
                    synchronized(spamItems) { spamItems.add(0, normalized) }
                    changeSubject.onNext(Unit)
                    Timber.tag("SpamList").i("Number %s was inserted to spam list", normalized)
                }
            })
    }

    /**
     * True if the number's own info is blacklisted or if any pool range contains its normalized
     * form.
     */
    override fun containsNumber(number: String): Single<Boolean> {
        return Single.fromCallable({
            val info = phoneInfoManager.getUserProvidedInfo(
                phoneFormatter.parse(number)
            )
            val ranges = blackPoolManager.findRanges(phoneFormatter.normalize(number))
            info.blackWhiteState == BlackWhiteState.InBlackList || ranges.isNotEmpty()
        })
    }

    override fun getSpamNumber(number: String): Single<SpamListItemNumber> {
        return Single.fromCallable({
            toContactItem(number)
        }).subscribeOn(scheduler)
    }

    /**
     * Counts numbers and intervals together. It is 0 until a load or insert has happened.
     */
    override fun getSpamCount(): Int {
        return spamItems.size
    }

    /**
     * Writes the range synchronously, then appends the interval at the end, after the number
     * entries.
     */
    override fun updateCheckResult(interval: SpamListItemInterval) {
        blackPoolManager.addRange(
            interval.startNumber,
            interval.endNumber,
            interval.comment,
            serializeCategories(interval.categories)
        )

        val normalized = interval.copy(
            startNumber = phoneFormatter.normalize(interval.startNumber),
            endNumber = phoneFormatter.normalize(interval.endNumber)
        )

        spamItems.add(normalized)
        changeSubject.onNext(Unit)
        Timber.tag("SpamList").i("Interval %s was inserted to spam list", normalized)
    }


    override fun observeNumbers(): Observable<String> {
        return spamNumbers
    }

    /**
     * A null list becomes "[]". Categories with ids 3 and 7 give "[3,7]".
     */
    private fun serializeCategories(categories: List<Category>?): String {
        return gson.toJson(
            (categories ?: listOf())
                .map { it.categoryId }
                .toTypedArray()
        )
    }

    /**
     * Each id passes through normalizeCategoryId, so "[3,7]" yields two categories built from the
     * normalized ids.
     */
    private fun parseCategories(string: String?): List<Category> {
        if (string == null) {
            return listOf()
        }
        return gson.fromJson(string, Array<Int>::class.java)
            .map { Category(CategoryUtils.normalizeCategoryId(it)) }
            .toList()
    }

    /**
     * Linear search returning the first match, or -1. Numbers match by number, intervals by both
     * endpoints, and mixed kinds never match. Comments and categories are ignored. Callers hold
     * the spamItems lock.
     */
    private fun indexOfItem(item: CategoryGroup): Int {
        spamItems.forEachIndexed { index, categoryGroup ->
            val condition = if (categoryGroup is SpamListItemNumber && item is SpamListItemNumber) {
                categoryGroup.number == item.number
            } else if (categoryGroup is SpamListItemInterval && item is SpamListItemInterval) {
                categoryGroup.startNumber == item.startNumber &&
                        categoryGroup.endNumber == item.endNumber
            } else {
                false
            }

            if (condition) {
                return index
            }
        }

        return -1
    }

    private fun readStoredItems(): List<CategoryGroup> {
        val contacts = blackListManager.all
        val blackPool = blackPoolManager.allRanges
        val items = mutableListOf<CategoryGroup>()
        contacts.forEach {
            items.add(toContactItem(it.e164PhoneNumber))
        }
        // Reverses the stored contact order before ranges are appended in pool order, so number
        // entries always come before intervals.
        items.reverse()
        blackPool.forEach {
            items.add(toIntervalItem(it))
        }
        return items
    }

    /**
     * Reads storage on the scheduler. On success it swaps the contents under the lock and then
     * signals. On failure it logs and leaves the list as it was. The subscription is not kept, so
     * a load cannot be cancelled.
     */
    @SuppressLint("CheckResult")
    private fun loadFromStorage() {
        Single
            .fromCallable({ readStoredItems() })
            .subscribeOn(scheduler)
            .subscribe({
                synchronized(spamItems) {
                    spamItems.clear()
                    spamItems.addAll(it)
                }
                changeSubject.onNext(Unit)
                Timber.tag("SpamList").i("Spam list with size %d was loaded from sdk storage", it.size)
            }, { Timber.tag("SpamList").e(it, "Spam list could not be loaded from sdk storage") })
    }

    /**
     * Long endpoints are turned into strings and normalized so they compare equal to normalized
     * entries in indexOfItem.
     */
    private fun toIntervalItem(range: BlackPoolRange): SpamListItemInterval {
        return SpamListItemInterval(
            startNumber = phoneFormatter.normalize(range.longPhoneNumberFrom.toString()),
            endNumber = phoneFormatter.normalize(range.longPhoneNumberTo.toString()),
            comment = range.comment,
            categories = parseCategories(range.userData)
        )
    }

    private fun toContactItem(number: String?): SpamListItemNumber {
        val normalized = phoneFormatter.normalize(number)
        // The info lookup uses the normalized form, and its isLocallyBlack value becomes
        // isLocalSpam.
        val info = phoneInfoManager.getUserProvidedInfo(phoneFormatter.parse(normalized))

        return SpamListItemNumber(
            number = normalized,
            comment = info.comment,
            categories = parseCategories(info.userData),
            isLocalSpam = info.isLocallyBlack
        )
    }


    private fun removeItem(item: CategoryGroup) {
        // The lock keeps the found index valid until removeAt runs.
        val index = synchronized(spamItems) {
            indexOfItem(item).also { if (it != -1) spamItems.removeAt(it) }
        }
        // Nothing is signalled or logged when no entry matched.
        if (index != -1) {
            changeSubject.onNext(Unit)
            Timber.tag("SpamList").i("Spam item %s was removed from spam list", item)

        }
    }

}
