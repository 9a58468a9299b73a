package com.dorrarex.whocalls.feature.popup.data

import android.content.Context
import com.dorrarex.whocalls.CloudInfoRequestCase
import com.dorrarex.whocalls.core.featureflags.FeatureFlags
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig
import com.dorrarex.whocalls.feature.calllog.CallLogFlags
import com.dorrarex.whocalls.feature.contact.CloudContact
import com.dorrarex.whocalls.feature.contact.ContactVerdictUnknownAlt
import com.dorrarex.whocalls.feature.contact.LookupResult
import com.dorrarex.whocalls.feature.contact.PhoneNumberDataSource
import com.dorrarex.whocalls.feature.contact.RealPhoneNumberData
import com.dorrarex.whocalls.feature.contactinfo.data.ContactInfoMapper
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider
import com.dorrarex.whocalls.feature.spam.util.PhoneNumberFormatter
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import unnamed.CallerInfoState
import unnamed.KsnInfo
import unnamed.PhoneBookEntry

/**
 * Caller info for the popup: the offline lookup first, then the cloud one, each mapped to a
 * CallerInfoState. A private number gives Idle, a cloud still pending gives Loading and a cloud
 * error gives Error. cancelRequest ends the stream of that number.
 */
internal class PopupContactRepositoryImpl(
    private val config: FeatureFlagsConfig,
    private val remoteConfig: RemoteConfigDataProvider,
    private val contactRepositoryLazy: Lazy<PhoneNumberDataSource>,
    private val contactInfoMapper: ContactInfoMapper,
    private val categoriesSource: PopupCategoriesSource,
    private val phoneNumberFormatter: PhoneNumberFormatter,
    context: Context,
    private val nameProvider: PopupNameProvider
) : CloudInfoSource {

    private val cancelledNumbers = PublishSubject.create<String>()

    private val virtualNotesEnabled by lazy {
        config.isEnabled(FeatureFlags.FEATURE_4348543_VIRTUAL_NUMBERS_NOTES) && remoteConfig.isActivated
    }

    override fun requestCloudInfo(
        phoneNumber: String,
        cloudInfoRequestCase: CloudInfoRequestCase
    ): Observable<CallerInfoState> =
        Observable.defer { contactRepositoryLazy.get().observePhoneNumberData(phoneNumber, cloudInfoRequestCase, false) }
            .map { toState(phoneNumber, it) }
            .takeUntil(cancelledNumbers.filter { it == phoneNumber })

    override fun cancelRequest(phoneNumber: String) = cancelledNumbers.onNext(phoneNumber)

    private fun toState(phoneNumber: String, result: LookupResult): CallerInfoState = when (result) {
        is ContactVerdictUnknownAlt -> CallerInfoState.Idle
        is RealPhoneNumberData -> when (val ksnData = result.ksnData) {
            CloudContact.Pending -> CallerInfoState.Loading(phoneNumber)
            is CloudContact.CloudError -> CallerInfoState.Error(phoneNumber, ksnData.errorCode)
            else -> toInfo(result)
        }
    }

    private fun toInfo(data: RealPhoneNumberData): CallerInfoState.Info {
        val contactType = data.verdict?.contactType ?: 0
        val info = contactInfoMapper.apply(data)
        val number = data.phoneNumber?.e164Number ?: data.phoneNumber?.rawNumber
        val isLocalSpam = CallLogFlags.hasFlag(contactType, 1)
        // Unknown: neither in the phone book nor known to the cloud or the offline database.
        val isUnknown = !CallLogFlags.hasFlag(contactType, 8) && !data.hasContactData
        return CallerInfoState.Info(
            e164FormattedNumber = number?.let { phoneNumberFormatter.format(phoneNumberFormatter.parse(it)) },
            name = nameProvider.getPopupName(data),
            comment = if (virtualNotesEnabled) data.userProvidedData?.comment else null,
            image = Pair(info.userInfo, info.uri),
            phoneBookEntry = PhoneBookEntry(info.phoneNumber, info.comment, info.region, info.category, info.name),
            isUnknown = isUnknown,
            isLocalSpam = isLocalSpam,
            isSearchable = isUnknown && !isLocalSpam,
            categories = categoriesSource.findCategories(data),
            ksnInfo = when (data.ksnData) {
                is CloudContact.Cloud, is CloudContact.OfflineDb -> KsnInfo.Info(CallLogFlags.hasFlag(contactType, 2))
                else -> KsnInfo.KsnEmpty
            }
        )
    }
}
