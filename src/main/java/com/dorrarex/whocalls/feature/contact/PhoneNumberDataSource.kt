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

/**
 * Builds LookupResult values from SDK lookups. All calls are synchronous and blocking.
 */
internal class PhoneNumberDataSource(
    private val context: Context,
    private val sdkWrapper: SdkWrapper,
    private val gson: Gson,
    private val contactInfoDataMapper: LocalCategoriesVersionedProcessor,
    private val offlineDbRepository: OfflineDbRepository,
    private val verdictCalculator: PhoneNumberDataVerdictProvider
) {

    /**
     * Lazy, so the SDK managers are fetched on first lookup rather than when this class is
     * constructed.
     */
    private val phoneNumberInfoManagerLazy = lazy { sdkWrapper.getPhoneNumberInfoManager() }
    private val phoneNumberInfoManager by phoneNumberInfoManagerLazy
    private val blackPoolManagerLazy = lazy { sdkWrapper.getBlackPoolManager() }
    private val blackPoolManager by blackPoolManagerLazy

    fun observePhoneNumberData(
        phoneNumber: String,
        requestCase: CloudInfoRequestCase,
        shouldLoadFullPhoneBookData: Boolean
    ): Observable<LookupResult> {
        // Emits exactly two values and then completes: the offline result, then a cloud result
        // built from it. For a private number both emissions are ContactVerdictUnknownAlt. Work
        // runs on the subscribing thread.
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

    @Suppress("UnnecessaryVariable")
    fun getOfflinePhoneData(rawNumber: String, shouldLoadFullPhoneBookData: Boolean = false): LookupResult {
        Timber.tag(TAG).d("PhoneNumberDataSource getOfflinePhoneInfo rawNumber == %s, shouldLoadFullPhoneBookData == %s", rawNumber, shouldLoadFullPhoneBookData)
        val parser = PhoneNumberParser(context, rawNumber)
        val number = parser.parse()
        // Private numbers skip every lookup, including the phone book and the cloud.
        if (number.isPrivate()) {
            return ContactVerdictUnknownAlt
        }

        val userProvidedInfo: UserProvidedInfo = phoneNumberInfoManager.getUserProvidedInfo(number)
        val phoneBookInfo: PhoneBookInfo = phoneNumberInfoManager.getPhoneBookInfo(number)
        val offlineDbPhoneInfo: OfflineDbInfo = phoneNumberInfoManager.getOfflineDbInfo(number)
        // A cloud request is made here only when the manager reports it will not go to the
        // network. A CloudInfoException becomes EmptyCloudInfo.Error instead of failing the
        // offline result.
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

    fun fetchCloudInfo(
        lookupResult: LookupResult,
        requestCase: CloudInfoRequestCase
    ): LookupResult =
        when (lookupResult) {
            ContactVerdictUnknownAlt -> ContactVerdictUnknownAlt
            is RealPhoneNumberData -> {
                val phoneNumber = lookupResult.phoneNumber
                val e164 = phoneNumber.e164
                val raw = phoneNumber.raw
                // Re-parses with the E.164 form already resolved, so the cloud request uses the
                // same number as the offline lookup.
                val number = PhoneNumberParser(context, raw).let { parser ->
                    parser.setE164PhoneNumber(e164)
                    parser.parse()
                }
                var cloudPhoneInfo: CloudInfo
                // Stays null unless requestCloudInfo threw. addCloudInfo takes its error branch
                // only when this is non-null.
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

    @Suppress("UnnecessaryVariable")
    fun getPhoneBookData(phoneNumber: String, shouldLoadFullPhoneBookData: Boolean = false): ContactDetails {
        val parser = PhoneNumberParser(context, phoneNumber)
        val number = parser.parse()
        val contactInfo = phoneNumberInfoManager.getPhoneBookInfo(number)
        return resolvePhoneBookInfo(contactInfo, shouldLoadFullPhoneBookData)
    }

    /**
     * NotLoaded and NoData both yield Empty; only Loaded carries contact details.
     */
    private fun resolvePhoneBookInfo(contactInfo: PhoneBookInfo, shouldLoadFullPhoneBookData: Boolean) = when (contactInfo.status) {
        PhoneBookInfoStatus.NotLoaded -> ContactDetails.Empty
        PhoneBookInfoStatus.NoData -> ContactDetails.Empty
        PhoneBookInfoStatus.Loaded -> contactInfo.toPhoneBookDetails(shouldLoadFullPhoneBookData)
    }

    private fun addCloudInfo(data: RealPhoneNumberData, cloudInfo: CloudInfo, errorCode: Int?): RealPhoneNumberData {
        // cloud request failed: keep already known contact data, otherwise report the error code
        if (cloudInfo === EmptyCloudInfo.Error && errorCode != null) {
            Timber.tag(TAG).d("RealPhoneNumberData addCloudInfo for ${data.phoneNumber}: cloud info with error")
            val isOfflineDbLoaded = offlineDbRepository.isDatabaseLoaded()
            // On error, cloud details are kept; offline-DB details are kept only if the DB is
            // still loaded; anything else becomes Error with the code.
            val ksnData = if (data.ksnData is CloudContact.Cloud) {
                data.ksnData
            } else if (isOfflineDbLoaded && data.ksnData is CloudContact.OfflineDb) {
                data.ksnData
            } else {
                CloudContact.Error(errorCode)
            }
            return data.copy(
                verdict = if (isOfflineDbLoaded && data.verdict.contactType == CallLogFlags(64)) {
                    Verdict(CallLogFlags(32))
                } else {
                    data.verdict
                },
                ksnData = ksnData
            )
        }
        // Any status other than these two returns the offline data unchanged. This includes an
        // Error without an error code.
        if (!listOf(CloudInfoStatus.LoadedFromCloud, CloudInfoStatus.NoData).contains(cloudInfo.getStatus())) {
            Timber.tag(TAG).d("RealPhoneNumberData addCloudInfo for ${data.phoneNumber}: cloudInfo.status %s, do not add it", cloudInfo.getStatus())
            return data
        }
        val cloudDetails = cloudInfo.toCloudInfoDetails(data.userProvidedData.listType)
        val flagsBuilder = CallLogFlags.Builder()
        if (data.isLocalSpam) {
            flagsBuilder.setLocalSpam()
        }
        val isGlobalSpammer = cloudInfo.isGlobalSpammer()
        // Global spammers are never counted as known in the cloud, and the cloud flag is not set
        // for phone book contacts.
        val isKnownInCloud = cloudInfo.getStatus() == CloudInfoStatus.LoadedFromCloud && !isGlobalSpammer
        if (isGlobalSpammer) {
            flagsBuilder.setGlobalSpam()
        } else if (isKnownInCloud && !data.isFromPhoneBook) {
            flagsBuilder.setLoadedFromCloud()
        }
        if (data.isFromPhoneBook) {
            flagsBuilder.setFromPhoneBook()
        }
        // A global spammer the user white-listed gets white-list flags instead of the plain built
        // flags.
        val flags = if (isGlobalSpammer && data.isInWhiteList) {
            if (data.isFromPhoneBook) {
                flagsBuilder.buildWhiteListedContact()
            } else {
                flagsBuilder.buildWhiteListedNumber()
            }
        } else {
            flagsBuilder.build()
        }
        Timber.tag(TAG).d(
            "RealPhoneNumberData addCloudInfo for ${data.phoneNumber}: isLocalSpam == ${data.isLocalSpam},%s%s",
            "isGlobalSpam == $isGlobalSpammer, isYellowPages == ${data.isYellowPages}, isFromPhoneBook == ${data.isFromPhoneBook}",
            ", isInWhiteList == ${data.isInWhiteList}"
        )
        // Uses the same flag test as buildPhoneNumberData. Without these flags the cloud details
        // are dropped as NotRequired.
        val hasCloudFlags = flags has 4 || flags has 2
        return data.copy(
            verdict = Verdict(flags),
            ksnData = if (hasCloudFlags) cloudDetails else CloudContact.NotRequired
        )
    }

    private fun buildPhoneNumberData(
        number: PhoneNumber,
        userProvidedInfo: UserProvidedInfo,
        phoneBookInfo: PhoneBookInfo,
        offlineDbInfo: OfflineDbInfo,
        cloudInfo: CloudInfo,
        shouldLoadFullPhoneBookData: Boolean
    ): LookupResult {
        val phoneNumber = PhoneNumber2(e164Number = number.getE164PhoneNumber(), rawNumber = number.getRawPhoneNumber())

        val verdict = verdictCalculator.createVerdict(
            number = number,
            userProvidedInfo = userProvidedInfo,
            phoneBookInfo = phoneBookInfo,
            offlineDbInfo = offlineDbInfo,
            cloudInfo = cloudInfo
        )

        val flags = verdict.contactType

        Timber.tag(TAG).d("Verdict for $number is $verdict")

        val phoneBookData = resolvePhoneBookInfo(phoneBookInfo, shouldLoadFullPhoneBookData)
        val comment = userProvidedInfo.resolveComment(number.getE164PhoneNumber())
        val userProvidedData = UserProvidedData(
            listType = if (userProvidedInfo.isLocallyBlack) {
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
                // Each entry is a JSON array of ints. Gson throws on malformed JSON, and that
                // fails the whole lookup. Names from all entries are flattened into one list.
                gson.fromJson(
                    it,
                    Array<Int>::class.java
                )
            }.map { contactInfoDataMapper.getCategoryNames(it) }.flatten().map { Category(it.first, it.second) }
        )

        val hasFlags = flags has 4 || flags has 2
        // Priority is loaded cloud info, then the loaded offline DB, otherwise Pending. This
        // differs from addCloudInfo, which uses NotRequired when the flags are absent.
        val ksnData = if (hasFlags && cloudInfo.getStatus().isLoaded()) {
            cloudInfo.toCloudInfoDetails(userProvidedData.listType)
        } else if (hasFlags && offlineDbInfo.isLoaded()) {
            CloudContact.OfflineDb(offlineDbInfo.name, offlineDbInfo.categoriesList.toCategories())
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
     * The user's own comment wins. Otherwise the first non-empty comment among the black pool
     * ranges is used, in list order. The result is null if none has one.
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

    private fun CloudInfo.toCloudInfoDetails(listType: ListType): CloudContact.Cloud {
        // A failure loading categories yields null categories instead of failing the details.
        val categories = runCatching { getCategoriesSync() }.getOrNull()
        return CloudContact.Cloud(
            fullName = getName(),
            categories = when {
                // categories are omitted for white-listed numbers
                listType == ListType.White || categories == null -> null
                else -> categories.toCategories()
            },
            address = getAddress()?.let {
                Address2(ksnLocation = it.ksnLocation, street = it.street, details = it.details, postcode = it.postcode, city = it.city)
            },
            email = getEmail(),
            website = getWebsite()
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
        // The name is dropped when it equals one of the contact's raw numbers. For example, a
        // contact saved with the name "5551234" and raw number "5551234" gets null.
        val nameIfUserHasntProvided = name?.takeIf {
            val rawNumbers = phoneNumbers.map { it.raw }
            !rawNumbers.contains(name)
        }

        // Contact ids, addresses and emails are read only when requested; otherwise a placeholder
        // is stored.
        val additionalPhoneBookData =
            if (shouldLoadFullPhoneBookData) {
                LoadedAdditionalPhoneBookData(
                    phoneBookContactIds = getContactIds().toList(),
                    addresses = getAddresses().filterNotNull().map { address ->
                        Address2(
                            ksnLocation = address.ksnLocation,
                            street = address.street,
                            details = address.details,
                            postcode = address.postcode,
                            city = address.city
                        )
                    },
                    emails = getEmails().toList()
                )
            } else {
                ContactVerdictUnknown
            }

        return ContactDetails.Loaded(
            nameIfUserHasntProvided = nameIfUserHasntProvided,
            photoUri = photoUriString,
            phoneNumbers = phoneNumbers,
            additionalInfo = additionalPhoneBookData
        )
    }

    /**
     * Categories with a null name are dropped.
     */
    private fun List<CloudInfoCategory>.toCategories() =
        this.filter { it.getName() != null }.map { Category(id = it.getId(), name = it.getName()) }
}
