/*
 * Turns a lookup result into the PhoneNumberInfo shown for a number, as an RxJava Function. An
 * unresolved lookup becomes a fixed empty record with the PRIVATE verdict. A resolved one is
 * assembled field by field from phone book, user-provided and ksn data, and the contact type flags
 * (0 when there is no verdict) drive the display name, the spam checks and the verdict. Whether
 * the user comment is shown for contact types 4 and 32 depends on a flag read once per instance.
 */
package com.dorrarex.whocalls.feature.contactinfo.data

import io.reactivex.functions.Function
import android.net.Uri
import com.dorrarex.whocalls.core.featureflags.FeatureFlags
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig
import com.dorrarex.whocalls.feature.calllog.CallLogFlags
import com.dorrarex.whocalls.feature.contact.Address2
import com.dorrarex.whocalls.feature.contact.ContactVerdictUnknown
import com.dorrarex.whocalls.feature.contact.ListType
import com.dorrarex.whocalls.feature.contact.LoadedAdditionalPhoneBookData
import com.dorrarex.whocalls.feature.contact.LookupResult
import com.dorrarex.whocalls.feature.contact.ContactVerdictUnknownAlt
import com.dorrarex.whocalls.feature.contact.RealPhoneNumberData
import com.dorrarex.whocalls.feature.contact.isFlag2Set
import com.dorrarex.whocalls.feature.contact.isUsingKsnName
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider
import unnamed.CheckVerdict
import unnamed.PhoneNumberInfo
import unnamed.StatusChecker

open class ContactInfoMapper(
    config: FeatureFlagsConfig,
    remoteConfigDataProvider: RemoteConfigDataProvider
) : Function<LookupResult, PhoneNumberInfo> {

    /**
     * Evaluated once on first use, so later changes to the feature flag or to remote config
     * activation are not seen by this instance.
     */
    private val virtualNotesEnabled by lazy {
        config.isEnabled(FeatureFlags.FEATURE_4348543_VIRTUAL_NUMBERS_NOTES) && remoteConfigDataProvider.isActivated
    }

    private fun isVirtualNotesEnabled() = virtualNotesEnabled

    override fun apply(result: LookupResult): PhoneNumberInfo = when (result) {
        is ContactVerdictUnknownAlt -> emptyInfo()
        is RealPhoneNumberData -> buildInfo(result)
    }

    private fun buildInfo(w: RealPhoneNumberData): PhoneNumberInfo {
        val flags = w.verdict?.contactType ?: 0
        val displayName = getDisplayName(w)
        val uri = getUri(w)
        // Arguments are positional; the fourth is false here and true in emptyInfo. The verdict is
        // derived from the display name and photo uri computed above.
        return PhoneNumberInfo(
            getPhoneNumber(w),
            StatusChecker.check(w, isVirtualNotesEnabled()),
            isSpecialType(flags),
            false,
            isUsingKsnName(w),
            isFlag2Set(w),
            isNotBlacklisted(w),
            isSpam(flags),
            isSpamAndNotBlack(flags, w),
            displayName,
            getFirstId(w),
            getFullName(w),
            getNickname(w),
            getNote(w),
            resolveVerdict(flags, displayName.isNotBlank(), uri != null),
            uri
        )
    }

    private fun emptyInfo(): PhoneNumberInfo = PhoneNumberInfo(
        "",
        false,
        false,
        true,
        false,
        false,
        false,
        false,
        false,
        "",
        "",
        "",
        "",
        "",
        CheckVerdict.PRIVATE,
        null
    )

    /**
     * The user comment is returned for a blacklisted entry. With virtual notes on, it is also
     * returned for contact types 4 and 32 whatever the list state; otherwise the result is null.
     */
    private fun resolveName(w: RealPhoneNumberData): String? {
        val isBlacklisted = w.userProvidedData?.state == ListType.Black

        return if (isVirtualNotesEnabled()) {
            val name = w.userProvidedData?.comment

            when (w.verdict?.contactType) {
                4, 32 -> name
                else -> if (isBlacklisted) name else null
            }
        } else if (isBlacklisted) {
            w.userProvidedData?.comment
        } else {
            null
        }
    }

    fun isNotBlacklisted(w: RealPhoneNumberData): Boolean {
        return w.userProvidedData?.state != ListType.Black
    }

    fun isSpam(flags: Int): Boolean {
        return CallLogFlags.hasRequiredFlags(flags)
    }

    fun getFirstId(w: RealPhoneNumberData): String? {
        return getDetails(w)?.contactIds?.firstOrNull()?.toString()
    }

    fun getFullName(w: RealPhoneNumberData): String? {
        // Falls back to the ksn address when there are no loaded details or when their address
        // list is empty.
        val a = getDetails(w)?.addresses?.firstOrNull() ?: w.ksnData?.address
        return a?.let { nullIfBlank(formatName(it)) }
    }

    fun getDisplayName(w: RealPhoneNumberData): String {
        val userName = nullIfBlank(w.phoneBookData?.name).orEmpty()

        val name = resolveName(w).orEmpty()
        val result = when (w.verdict?.contactType) {
            8 -> userName
            9 -> "$name $userName"
            16, 64 -> ""
            32 -> if (isVirtualNotesEnabled()) name else ""
            else -> {
                val ksnDisplayName = nullIfBlank(w.ksnData?.name)
                StringBuilder().apply {
                    // The ksn name goes in parentheses only when something precedes it: comment
                    // "", phone book "Ann" and ksn "Acme" give "Ann (Acme)", while with no phone
                    // book name the result is just "Acme".
                    append("$name ")
                    if (userName.isNotBlank()) append("$userName ")
                    if (ksnDisplayName != null) {
                        if (this.trim().isNotEmpty()) append("($ksnDisplayName)") else append(ksnDisplayName)
                    }
                }.toString()
            }
        }

        // Trimming drops the trailing separators appended above, and newlines are flattened to
        // spaces.
        return result.trim().replace('\n', ' ')
    }

    fun getPhoneNumber(w: RealPhoneNumberData): String = w.phoneNumber?.e164Number.orEmpty()

    fun getNickname(w: RealPhoneNumberData): String? =
        nullIfBlank(getDetails(w)?.emails?.firstOrNull() ?: w.ksnData?.email)

    fun getUri(w: RealPhoneNumberData): Uri? = w.phoneBookData?.photoUrl?.let { Uri.parse(it) }

    fun getNote(w: RealPhoneNumberData): String? = nullIfBlank(w.ksnData?.website)

    fun resolveType(
        flags: Int,
        displayName: String?,
        photoUri: Uri?
    ): CheckVerdict = resolveVerdict(flags, !displayName.isNullOrBlank(), photoUri != null)

    /**
     * Order decides the result: 64, 16 and 32 win over spam. A type 8 contact with a photo stays
     * DEFAULT even when spam flags match, and KSN_NO_NAME applies only to type 4 without a name.
     */
    fun resolveVerdict(
        flags: Int,
        hasName: Boolean,
        hasPhoto: Boolean
    ): CheckVerdict = when {
        CallLogFlags.isEqualFlags(flags, 64) -> CheckVerdict.NOT_CHECKED
        CallLogFlags.isEqualFlags(flags, 16) -> CheckVerdict.PRIVATE
        CallLogFlags.isEqualFlags(flags, 32) -> CheckVerdict.UNKNOWN
        CallLogFlags.isEqualFlags(flags, 8) && hasPhoto -> CheckVerdict.DEFAULT
        CallLogFlags.hasRequiredFlags(flags) -> CheckVerdict.SPAM
        CallLogFlags.isEqualFlags(flags, 4) && !hasName -> CheckVerdict.KSN_NO_NAME
        else -> CheckVerdict.DEFAULT
    }

    fun isSpamAndNotBlack(flags: Int, w: RealPhoneNumberData): Boolean =
        CallLogFlags.hasRequiredFlags(flags) && w.userProvidedData?.state != ListType.Black

    fun isSpecialType(flags: Int): Boolean =
        CallLogFlags.isEqualFlags(flags, 2) || CallLogFlags.isEqualFlags(flags, 32)

     /**
      * Non-null parts are joined with spaces in country, region, city, zip, street order: country
      * "US", city "Boston" and street "Main St" give "US Boston Main St".
      */
     fun formatName(a: Address2): String = StringBuilder().run {
        if (a.country != null) append("${a.country} ")
        if (a.region != null) append("${a.region} ")
        if (a.city != null) append("${a.city} ")
        if (a.zip != null) append("${a.zip} ")
        if (a.street != null) append(a.street)
        toString()
    }.trim()

    /**
     * Only loaded phone book details count; ContactVerdictUnknown and missing data both yield
     * null, so the getters fall back to ksn values or null.
     */
    private fun getDetails(w: RealPhoneNumberData) = when (val d = w.phoneBookData?.additionalPhoneBookData) {
        is LoadedAdditionalPhoneBookData -> d
        is ContactVerdictUnknown, null -> null
    }

    private fun nullIfBlank(str: String?): String? = if (str.isNullOrBlank()) null else str
}
