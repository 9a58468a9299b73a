/*
 * Turns a phone number into a stream of ScanRecord values, and lets a number be added to the local
 * spam list. observeResult builds one caller-info pipeline. For each caller-info and lookup pair,
 * it zips a spam check, a contacts lookup and a whitelist tag into one record through mapper.
 * switchMap subscribes to that pipeline again each time a Unit trigger fires: once at
 * subscription, then on later category-group changes, phone book changes, or emissions of this
 * exact number from the spam repository's number stream. The companion's small Function, Consumer
 * and Predicate objects carry the mapping, filtering and Timber logging steps.
 */
package com.dorrarex.whocalls.feature.contactinfo.domain.implementation

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import timber.log.Timber
import android.annotation.SuppressLint
import com.dorrarex.whocalls.feature.contact.LookupResult
import com.dorrarex.whocalls.feature.contact.PhoneBookWatcher
import com.dorrarex.whocalls.feature.spam.LocalSpamRepository
import com.dorrarex.whocalls.feature.spam.data.CategoryGroup
import com.dorrarex.whocalls.feature.spam.data.SpamListItemNumber
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import kotlin.Pair
import unnamed.CallerTag
import unnamed.ContactInfoSource
import unnamed.ContactsLoader
import unnamed.DataRequester
import unnamed.NumberInfoProvider
import unnamed.PhoneCategory
import unnamed.PhoneNumberInfo
import unnamed.ScanRecord
import unnamed.SpamChecker

class ContactUseCaseImpl(
        private val mapper: ContactInfoMapper,
        private val contactProvider: ContactInfoSource,
        private val categoryProvider: SpamChecker,
        private val contactConverter: ContactsLoader,
        private val spamRepository: LocalSpamRepository,
        private val phoneBook: PhoneBookWatcher,
        private val whiteList: NumberInfoProvider)
    : DataRequester {

    /**
     * Holds one zip result: the spam check flag, the categories from the contacts lookup and the
     * whitelist tag, all passed unchanged to mapper.toContactInfo.
     */
    class CombinedContactState(
            val isSpam: Boolean,
            val categories: Collection<PhoneCategory>,
            val info: CallerTag)

    /**
     * Zip combiner for observeResult. Single.zip hands it results in the order the sources are
     * listed, so the spam check, contacts lookup and whitelist sources must stay in that order.
     */
    private object CombinedContactStateFactory : Function3<Boolean, Collection<PhoneCategory>, CallerTag, CombinedContactState> {
        override fun apply(isSpam: Boolean, categories: Collection<PhoneCategory>, info: CallerTag): CombinedContactState {
            return CombinedContactState(isSpam, categories, info)
        }
    }

    /**
     * Inserts the number into the local spam repository and logs success or failure. The returned
     * Disposable is dropped, so the lint check for ignored results is suppressed, and a null
     * number is wrapped as is in SpamListItemNumber.
     */
    @SuppressLint("CheckResult")
    override fun submit(number: String?) {
        spamRepository.insertNumber(SpamListItemNumber(number))
                .doOnComplete(
                        WhiteListAddedAction(number))
                .subscribe(
                        EmptyAction,
                        WhiteListErrorLogger(number))
    }

    // Reloads the contact info whenever the spam state, the phone book entry or the number's spam list entry changes.
    override fun observeResult(phoneNumber: String): Observable<ScanRecord> {
        // Nothing here runs until switchMap below subscribes, and each trigger subscribes to this
        // same chain again.
        val observable = contactProvider.observeCallerInfo(phoneNumber)
                .doOnNext(
                        ContactReceivedLogger(phoneNumber))
                .flatMapSingle(
                        object : Function<Pair<PhoneNumberInfo, LookupResult>, SingleSource<out ScanRecord>> {
                            // flatMapSingle subscribes to a zip for every caller-info emission
                            // without cancelling earlier ones, so overlapping zips emit their
                            // records in completion order.
                            override fun apply(pair: Pair<PhoneNumberInfo, LookupResult>): SingleSource<out ScanRecord> {
                                // The spam and whitelist lookups use the number carried in the
                                // emitted PhoneNumberInfo, not the phoneNumber argument of
                                // observeResult.
                                val phoneNumber = pair.first.phoneNumber
                                // Waits for all three Singles. If any of them errors, the zip
                                // errors and flatMapSingle passes the error downstream, ending the
                                // stream. An empty whitelist lookup falls back to a default
                                // CallerTag instead of failing.
                                return Single.zip(
                                        categoryProvider.check(phoneNumber),
                                        contactConverter.lookupContacts(pair.second),
                                        whiteList
                                                .fetchInfo(phoneNumber)
                                                .toSingle(
                                                        CallerTag("")),
                                        CombinedContactStateFactory)
                                        .map(
                                                object : Function<CombinedContactState, ScanRecord> {
                                                    override fun apply(combined: CombinedContactState): ScanRecord {
                                                        // pair is captured from the enclosing apply, so the
                                                        // mapper combines the same PhoneNumberInfo that
                                                        // drove the three lookups.
                                                        return mapper.toContactInfo(
                                                                pair.first,
                                                                combined.isSpam,
                                                                combined.categories,
                                                                combined.info)
                                                    }
                                                })
                            }
                        })
                .doOnNext(
                        CategoriesReceivedLogger(phoneNumber))
        // skip(1) drops the first category-group emission, so it does not cause a load alongside
        // the one from startWith(Unit). Each source is mapped to Unit so the three can be merged
        // into one trigger stream.
        return spamRepository
                .categoryGroups
                .skip(1)
                .map(
                        CategoryGroupIgnorer)
                .doOnNext(
                        SpamStateLogger(phoneNumber))
                .mergeWith(
                        phoneBook
                                .observePhoneBook(phoneNumber)
                                .doOnNext(
                                        PhoneBookChangeLogger(phoneNumber)))
                .mergeWith(
                        spamRepository
                                .observeNumbers()
                                .filter(
                                        NumberMatcher(phoneNumber))
                                .map(
                                        StringIgnorer))
                .startWith(
                        Unit)
                .switchMap(
                        ObservableProvider(observable))
    }

    companion object {
        /**
         * No-op success callback for submit, since completion is already logged by doOnComplete.
         */
        private object EmptyAction : Action {
            override fun run() {
            }
        }

        /**
         * Maps a matching number string to Unit so the spam list stream can merge with the other
         * Unit triggers.
         */
        private object StringIgnorer : Function<String, Unit> {
            override fun apply(s: String) {
            }
        }

        /**
         * Ignores the trigger value and returns the same pipeline each time. switchMap disposes
         * the running subscription before subscribing again, so only the latest reload emits.
         */
        private class ObservableProvider
        (private val observable: Observable<ScanRecord>) : Function<Unit, ObservableSource<out ScanRecord>> {
            override fun apply(unit: Unit): ObservableSource<out ScanRecord> {
                return observable
            }
        }

        /**
         * Drops the category group list, since only the fact that it changed matters.
         */
        private object CategoryGroupIgnorer : Function<List<CategoryGroup>, Unit> {
            override fun apply(t: List<CategoryGroup>) {

            }
        }

        /**
         * Logs only the number, not the pair; a null number prints as "null".
         */
        private class ContactReceivedLogger(private val phoneNumber: String?) : Consumer<Pair<PhoneNumberInfo, LookupResult>> {
            override fun accept(pair: Pair<PhoneNumberInfo, LookupResult>) {
                Timber
                        .tag("ContactInfo")
                        .d("ContactUseCaseImpl after contact receiving for $phoneNumber")
            }
        }

        /**
         * Sits after flatMapSingle, so it fires once per finished zip rather than once per
         * caller-info emission.
         */
        private class CategoriesReceivedLogger(private val phoneNumber: String?) : Consumer<ScanRecord> {
            override fun accept(result: ScanRecord) {
                Timber
                        .tag("ContactInfo")
                        .d("ContactUseCaseImpl after categories receiving for $phoneNumber")
            }
        }

        private class SpamStateLogger(private val phoneNumber: String?) : Consumer<Unit> {
            override fun accept(t: Unit) {
                Timber
                        .tag("ContactInfo")
                        .d("spam state(num:" + phoneNumber + ") was changed")
            }
        }

        private class PhoneBookChangeLogger(private val phoneNumber: String?) : Consumer<Unit> {
            override fun accept(t: Unit) {
                Timber
                        .tag("ContactInfo")
                        .d("phone book(num:" + phoneNumber + ") was changed")
            }
        }

        /**
         * Plain string equality with no normalisation, so a differently formatted form of the same
         * number does not trigger a reload.
         */
        private class NumberMatcher(private val phoneNumber: String?) : Predicate<String> {
            override fun test(t: String): Boolean {
                return t == phoneNumber
            }
        }

        /**
         * Error callback for submit; passing the throwable lets Timber record its stack trace.
         */
        private class WhiteListErrorLogger(private val phoneNumber: String?) : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                Timber
                        .tag("ContactInfo")
                        .e(t, "Err when add $phoneNumber to white list")
            }
        }

        /**
         * Runs from doOnComplete, before the empty success action in subscribe.
         */
        private class WhiteListAddedAction(private val phoneNumber: String?) : Action {
            override fun run() {
                Timber
                        .tag("ContactInfo")
                        .d("$phoneNumber added to white list")
            }
        }
    }

}
