/*
 * Collects what is known about a phone number from the SDK managers: the user's list state and
 * comments, the phone book entry, the offline database and cloud info. observePhoneNumberData
 * works in two steps. First, getOfflinePhoneData builds a result from local sources and uses the
 * verdict calculator for its flags. Then fetchCloudInfo requests cloud info for the same number,
 * and addCloudInfo merges it, rebuilding the verdict with a flags builder. Both managers are
 * shared by every method and are fetched only on first use.
 */
package com.dorrarex.whocalls.feature.contact

import timber.log.Timber
import android.content.Context
import com.google.gson.Gson
import com.dorrarex.whocalls.BlackWhiteState
import com.dorrarex.whocalls.CloudInfo
import com.dorrarex.whocalls.CloudInfoCategory
import com.dorrarex.whocalls.CloudInfoException
import com.dorrarex.whocalls.CloudInfoRequestCase
import com.dorrarex.whocalls.CloudInfoStatus
import com.dorrarex.whocalls.OfflineDbInfo
import com.dorrarex.whocalls.PhoneBookInfo
import com.dorrarex.whocalls.PhoneBookInfoStatus
import com.dorrarex.whocalls.PhoneNumber
import com.dorrarex.whocalls.PhoneNumberParser
import com.dorrarex.whocalls.UserProvidedInfo
import com.dorrarex.whocalls.feature.calllog.CallLogFlags
import com.dorrarex.whocalls.feature.contactinfo.data.internal.LocalCategoriesVersionedProcessor
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository
import com.dorrarex.whocalls.impl.EmptyCloudInfo
import com.dorrarex.whocalls.sdk.SdkWrapper
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

private const val TAG = "SdkWrapper"

internal class PhoneNumberDataSource(
    private val context: Context,
    private val sdkWrapper: SdkWrapper,
    private val gson: Gson,
    private val contactInfoDataMapper: LocalCategoriesVersionedProcessor,
    private val offlineDbRepository: OfflineDbRepository,
    private val verdictCalculator: PhoneNumberDataVerdictProvider
) {

    /**
     * Each manager is obtained from the wrapper on first access, not when the data source is
     * constructed, and every lookup then reuses it.
     */
    private val phoneNumberInfoManagerLazy = lazy { sdkWrapper.getPhoneNumberInfoManager() }
    private val phoneNumberInfoManager by phoneNumberInfoManagerLazy
    private val blackPoolManagerLazy = lazy { sdkWrapper.getBlackPoolManager() }
    private val blackPoolManager by blackPoolManagerLazy

    /**
     * Emits exactly two values and then completes: the offline result, then that result merged
     * with a fresh cloud request for requestCase. All work runs synchronously on subscription. A
     * non-CloudInfoException error from either step ends the stream through onError, so a cloud
     * failure can arrive after the offline value.
     */
    fun observePhoneNumberData(
        phoneNumber: String,
        requestCase: CloudInfoRequestCase,
        shouldLoadFullPhoneBookData: Boolean
    ): Observable<LookupResult> {
        return Observable.create(
            ObservableOnSubscribe<LookupResult> { emitter ->
                val offlinePhoneData = getOfflinePhoneData(phoneNumber, shouldLoadFullPhoneBookData)
                emitter.onNext(offlinePhoneData)
                emitter.onNext(
                    fetchCloudInfo(lookupResult = offlinePhoneData, requestCase = requestCase)
                )
                emitter.onComplete()
            }
        )
    }

    /**
     * A private number returns ContactVerdictUnknownAlt before any manager is used. Otherwise
     * cloud info is requested with CacheUpdate only when the manager says it will not make a
     * network request. A CloudInfoException there becomes EmptyCloudInfo.Error, and the network
     * case gives EmptyCloudInfo.NotLoaded.
     */
    @Suppress("UnnecessaryVariable")
    fun getOfflinePhoneData(rawNumber: String, shouldLoadFullPhoneBookData: Boolean = false): LookupResult {
        Timber.tag(TAG).d("PhoneNumberDataSource getOfflinePhoneInfo rawNumber == %s, shouldLoadFullPhoneBookData == %s", rawNumber, shouldLoadFullPhoneBookData)
        val parser = PhoneNumberParser(context, rawNumber)
        val number = parser.parse()
        if (number.isPrivate()) {
            return ContactVerdictUnknownAlt
        }

        val userProvidedInfo: UserProvidedInfo = phoneNumberInfoManager.getUserProvidedInfo(number)
        val phoneBookInfo: PhoneBookInfo = phoneNumberInfoManager.getPhoneBookInfo(number)
        val offlineDbPhoneInfo: OfflineDbInfo = phoneNumberInfoManager.getOfflineDbInfo(number)
        val cloudPhoneInfo: CloudInfo = if (!phoneNumberInfoManager.isGoingToMakeNetworkRequest(number)) {
            try {
                phoneNumberInfoManager.requestCloudInfo(number, CloudInfoRequestCase.CacheUpdate)
            } catch (e: CloudInfoException) {
                Timber.tag(TAG).e(e)
                EmptyCloudInfo.Error
            }
        } else {
            Timber.tag(TAG).d("PhoneNumberDataSource getOfflinePhoneInfo: do not make network request")
            EmptyCloudInfo.NotLoaded
        }
        Timber.tag(TAG).d("PhoneNumberDataSource getCloudPhoneInfo for %s is %s, isGlobalSpammer == %s", rawNumber, cloudPhoneInfo.getStatus(), cloudPhoneInfo.isGlobalSpammer())
        val phoneNumberData = buildPhoneNumberData(number, userProvidedInfo, phoneBookInfo, offlineDbPhoneInfo, cloudPhoneInfo, shouldLoadFullPhoneBookData)
        return phoneNumberData
    }

    /**
     * ContactVerdictUnknownAlt passes through unchanged, so a private number is emitted twice as
     * the same value. The E.164 form is preferred and the raw form is used when it is null.
     * errorCode is set only in the catch, so only a thrown CloudInfoException takes addCloudInfo's
     * error branch.
     */
    fun fetchCloudInfo(
        lookupResult: LookupResult,
        requestCase: CloudInfoRequestCase
    ): LookupResult =
        when (lookupResult) {
            ContactVerdictUnknownAlt -> ContactVerdictUnknownAlt
            is RealPhoneNumberData -> {
                val phoneNumber = lookupResult.phoneNumber
                val e164 = phoneNumber?.e164Number
                val raw = phoneNumber?.rawNumber
                // Re-parses the E.164 form already resolved, so the cloud request uses the
                // same number as the offline lookup.
                val number = PhoneNumberParser(context, e164 ?: raw).parse()
                var cloudPhoneInfo: CloudInfo
                var errorCode: Int? = null
                try {
                    cloudPhoneInfo = phoneNumberInfoManager.requestCloudInfo(number, requestCase)
                } catch (e: CloudInfoException) {
                    Timber.tag(TAG).d("PhoneNumberDataSource getCloudPhoneInfo error for %s, errorCode %s", raw, e.errorCode)
                    cloudPhoneInfo = EmptyCloudInfo.Error
                    errorCode = e.errorCode
                }
                Timber.tag(TAG).d("PhoneNumberDataSource getCloudPhoneInfo for %s is %s, isGlobalSpammer == %s", raw, cloudPhoneInfo.getStatus(), cloudPhoneInfo.isGlobalSpammer())
                addCloudInfo(lookupResult, cloudPhoneInfo, errorCode)
            }
        }

    /**
     * Reads only the phone book, with no user list, offline DB or cloud data. By default it omits
     * contact ids, addresses and emails.
     */
    @Suppress("UnnecessaryVariable")
    fun getPhoneBookData(phoneNumber: String, shouldLoadFullPhoneBookData: Boolean = false): ContactDetails {
        val parser = PhoneNumberParser(context, phoneNumber)
        val number = parser.parse()
        val contactInfo = phoneNumberInfoManager.getPhoneBookInfo(number)
        return resolvePhoneBookInfo(contactInfo, shouldLoadFullPhoneBookData)
    }

    /**
     * Only a Loaded status produces details; NotLoaded and NoData both give ContactDetails.Empty,
     * so callers cannot tell them apart.
     */
    private fun resolvePhoneBookInfo(contactInfo: PhoneBookInfo, shouldLoadFullPhoneBookData: Boolean) = when (contactInfo.status) {
        PhoneBookInfoStatus.NotLoaded -> ContactDetails.Empty
        PhoneBookInfoStatus.NoData -> ContactDetails.Empty
        PhoneBookInfoStatus.Loaded -> contactInfo.toPhoneBookDetails(shouldLoadFullPhoneBookData)
    }

    /**
     * There are three outcomes: a caught request error, a status that leaves data untouched, or a
     * usable answer whose flags are rebuilt from the previous verdict, the user list state and the
     * cloud spam status.
     */
    private fun addCloudInfo(data: RealPhoneNumberData, cloudInfo: CloudInfo, errorCode: Int?): RealPhoneNumberData {
        // cloud request failed: keep already known contact data, otherwise report the error code
        if (cloudInfo === EmptyCloudInfo.Error && errorCode != null) {
            Timber.tag(TAG).d("RealPhoneNumberData addCloudInfo for ${data.phoneNumber}: cloud info with error")
            val isOfflineDbLoaded = offlineDbRepository.wasDownloaded()
            // Cloud details already present are kept. Offline DB details are kept only while the
            // offline DB counts as downloaded. Anything else becomes CloudError carrying the code.
            val ksnData = if (data.ksnData is CloudContact.Cloud) {
                data.ksnData
            } else if (isOfflineDbLoaded && data.ksnData is CloudContact.OfflineDb) {
                data.ksnData
            } else {
                CloudContact.CloudError(errorCode)
            }
            return data.copy(
                verdict = if (isOfflineDbLoaded && data.verdict?.contactType == 64) {
                    Verdict(32)
                } else {
                    data.verdict
                },
                ksnData = ksnData
            )
        }
        // Any other status returns the offline result as it is, so its verdict and ksnData, such
        // as Pending, survive.
        if (!listOf(CloudInfoStatus.LoadedFromCloud, CloudInfoStatus.NoData).contains(cloudInfo.getStatus())) {
            Timber.tag(TAG).d("RealPhoneNumberData addCloudInfo for ${data.phoneNumber}: cloudInfo.status %s, do not add it", cloudInfo.getStatus())
            return data
        }
        val cloudDetails = cloudInfo.toCloudInfoDetails(data.userProvidedData?.state)
        val flagsBuilder = CallLogFlags.FlagsBuilder()
        val contactType = data.verdict?.contactType ?: 0
        val isLocalSpam = contactType has 1
        val isFromPhoneBook = contactType has 8
        val isInWhiteList = data.userProvidedData?.state == ListType.White
        if (isLocalSpam) {
            flagsBuilder.withFlag1()
        }
        val isGlobalSpammer = cloudInfo.isGlobalSpammer()
        val isKnownInCloud = cloudInfo.getStatus() == CloudInfoStatus.LoadedFromCloud && !isGlobalSpammer
        // Global spam takes precedence. withFlag4 is added only for a number known in the cloud
        // that is neither a global spammer nor in the phone book. Example: a phone book contact
        // loaded from cloud, not a spammer and with contactType has 1, gets withFlag1 and
        // withFlag8 but not withFlag4.
        if (isGlobalSpammer) {
            flagsBuilder.withFlag2()
        } else if (isKnownInCloud && !isFromPhoneBook) {
            flagsBuilder.withFlag4()
        }
        if (isFromPhoneBook) {
            flagsBuilder.withFlag8()
        }
        // A global spammer that the user has white-listed takes getFlag8 if it is a phone book
        // contact, or getFlag32 otherwise, instead of build().
        val flags = if (isGlobalSpammer && isInWhiteList) {
            if (isFromPhoneBook) {
                flagsBuilder.getFlag8()
            } else {
                flagsBuilder.getFlag32()
            }
        } else {
            flagsBuilder.build()
        }
        Timber.tag(TAG).d(
            "RealPhoneNumberData addCloudInfo for ${data.phoneNumber}: isLocalSpam == $isLocalSpam,%s%s",
            "isGlobalSpam == $isGlobalSpammer, isYellowPages == ${contactType has 4}, isFromPhoneBook == $isFromPhoneBook",
            ", isInWhiteList == $isInWhiteList"
        )
        // Uses the same flag test as buildPhoneNumberData. Without these flags the cloud details
        // are dropped as Empty.
        val hasCloudFlags = flags has 4 || flags has 2
        // The verdict is replaced by the rebuilt flags, not combined with the old contactType.
        return data.copy(
            verdict = Verdict(flags),
            ksnData = if (hasCloudFlags) cloudDetails else CloudContact.Empty
        )
    }

    /**
     * Builds the offline result. The calculator's contactType decides whether cloud or offline DB
     * details are attached.
     */
    private fun buildPhoneNumberData(
        number: PhoneNumber,
        userProvidedInfo: UserProvidedInfo,
        phoneBookInfo: PhoneBookInfo,
        offlineDbInfo: OfflineDbInfo,
        cloudInfo: CloudInfo,
        shouldLoadFullPhoneBookData: Boolean
    ): LookupResult {
        val phoneNumber = PhoneNumber2(e164Number = number.getE164PhoneNumber(), rawNumber = number.getRawPhoneNumber())

        val verdict = verdictCalculator.createVerdict(number, userProvidedInfo, phoneBookInfo, offlineDbInfo, cloudInfo)

        val flags = verdict.contactType

        Timber.tag(TAG).d("Verdict for $number is $verdict")

        val phoneBookData = resolvePhoneBookInfo(phoneBookInfo, shouldLoadFullPhoneBookData)
        val comment = userProvidedInfo.resolveComment(number.getE164PhoneNumber())
        val userProvidedData = UserProvidedData(
            state = if (userProvidedInfo.isLocallyBlack) {
                ListType.Black
            } else {
                when (userProvidedInfo.blackWhiteState) {
                    BlackWhiteState.None -> ListType.None
                    BlackWhiteState.InBlackList -> ListType.Black
                    BlackWhiteState.InWhiteList -> ListType.White
                }
            },
            comment = comment,
            categories = userProvidedInfo.allUserData.map {
                // Each user data entry is parsed as a JSON integer array, e.g. "[3,7]" gives
                // Array(3, 7). Its ids are turned into name pairs and flattened into one Category
                // list. Malformed JSON makes Gson throw out of the lookup.
                gson.fromJson(
                    it,
                    Array<Int>::class.java
                )
            }.map { contactInfoDataMapper.getCategoryNames(it) }.flatten().map { Category(it.first, it.second) }
        )

        val hasFlags = flags has 4 || flags has 2
        // Priority is loaded cloud info, then the loaded offline DB, otherwise Pending. This
        // differs from addCloudInfo, which uses Empty when the flags are absent.
        val ksnData = if (hasFlags && cloudInfo.getStatus().isLoaded()) {
            cloudInfo.toCloudInfoDetails(userProvidedData.state)
        } else if (hasFlags && offlineDbInfo.isLoaded()) {
            CloudContact.OfflineDb(offlineDbInfo.getName(), offlineDbInfo.getCategoriesList().toCategories())
        } else {
            CloudContact.Pending
        }

        return RealPhoneNumberData(
            phoneNumber = phoneNumber,
            verdict = verdict,
            phoneBookData = phoneBookData,
            ksnData = ksnData,
            userProvidedData = userProvidedData
        )
    }

    /**
     * The user's own comment wins. Only when it is null or empty are the black ranges for the
     * E.164 number searched in order, stopping at the first non-empty comment. For range comments
     * "", "x", "y" the result is "x"; if none has text, the last range's comment is returned.
     */
    private fun UserProvidedInfo.resolveComment(phoneNumber: String): String? {
        val blackRangesList = blackPoolManager.findRanges(phoneNumber)
        var comment = comment
        var i = 0
        while (comment.isNullOrEmpty() && i < blackRangesList.size) {
            comment = blackRangesList[i].comment
            i++
        }
        return comment
    }

    private fun CloudInfo.toCloudInfoDetails(listType: ListType?): CloudContact.Cloud {
        // runCatching turns any failure while loading categories into null categories, so name,
        // address, email and website are still returned.
        val categories = runCatching { getCategoriesSync() }.getOrNull()
        return CloudContact.Cloud(
            getName(),
            when {
                // categories are omitted for white-listed numbers
                listType == ListType.White || categories == null -> null
                else -> categories.toCategories()
            },
            getAddress()?.let {
                Address2(city = it.city, country = it.country, street = it.street, zip = it.zip, region = it.region)
            },
            getEmail(),
            getWebsite()
        )
    }

    @Suppress("UsePropertyAccessSyntax")
    private fun PhoneBookInfo.toPhoneBookDetails(shouldLoadFullPhoneBookData: Boolean): ContactDetails.Loaded {
        val photoUri = getPhotoUri()
        val photoUriString = photoUri?.toString()
        val phoneNumbers = getPhoneNumbers().map { number ->
            PhoneNumber2(e164Number = number.getE164PhoneNumber(), rawNumber = number.getRawPhoneNumber())
        }

        val name = getName()
        // The name is dropped when it equals one of the contact's raw numbers; e.g. a name "12345"
        // with raw number "12345" gives loadedName null.
        val nameIfUserHasntProvided = name?.takeIf {
            val rawNumbers = phoneNumbers.map { it.rawNumber }
            !rawNumbers.contains(name)
        }

        val additionalPhoneBookData =
            if (shouldLoadFullPhoneBookData) {
                LoadedAdditionalPhoneBookData(
                    contactIds = getContactIds().toList(),
                    addresses = getAddresses().filterNotNull().map { address ->
                        Address2(
                            city = address.city,
                            country = address.country,
                            street = address.street,
                            zip = address.zip,
                            region = address.region
                        )
                    },
                    emails = getEmails().toList()
                )
            } else {
                ContactVerdictUnknown
            }

        return ContactDetails.Loaded(
            loadedName = nameIfUserHasntProvided,
            loadedPhotoUrl = photoUriString,
            loadedPhoneNumbers = phoneNumbers,
            additionalData = additionalPhoneBookData
        )
    }

    /**
     * Categories without a name are dropped, so the result can be shorter than the SDK list.
     */
    private fun List<CloudInfoCategory>.toCategories() =
        this.filter { it.getName() != null }.map { Category(id = it.getId(), name = it.getName()) }
}
