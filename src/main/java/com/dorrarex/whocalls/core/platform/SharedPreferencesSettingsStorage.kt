/*
 * Persists settings, permission flags, rate-us bookkeeping, migration markers and legacy spam
 * lists in one SharedPreferences instance, which it takes from a dagger Lazy on first use. Nearly
 * every member is a getter and setter pair over one string key, and each setter writes through
 * edit() and apply(), so the in-memory value changes at once while the disk write happens in the
 * background. Enum settings are stored by ordinal, optional ints use 0 to mean null, and lists and
 * arrays are stored as JSON text through Gson. Popup settings pass through adjustPopupSetting on
 * every read, which asks PermissionsRepository, so a getter can return something other than what
 * was stored. Several members near the end are aliases that share a key with another pair.
 */
package com.dorrarex.whocalls.core.platform

import android.content.SharedPreferences
import com.google.gson.Gson
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository
import com.dorrarex.whocalls.feature.rateus.EventDurationTimeHolder
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.data.IncomingCallCategoryToBlock
import com.dorrarex.whocalls.sdk.legacyspamconverting.SpamRangeRecord
import com.dorrarex.whocalls.sdk.legacyspamconverting.SpamRecord
import dagger.Lazy
import java.util.Date
import java.util.UUID

/**
 * Implements SettingsStorage with no state of its own beyond the preferences handle, so every
 * value a caller sees comes from the SharedPreferences keys below.
 */
class SharedPreferencesSettingsStorage(
    private val preferencesLazy: Lazy<SharedPreferences>,
    private val permissionsRepository: PermissionsRepository,
    private val gson: Gson
) : SettingsStorage {

    /**
     * Resolved on the first getter or setter call. dagger.Lazy returns one cached instance, so
     * this delegate and initializePreferences end up with the same object.
     */
    private val preferences by lazy { preferencesLazy.get() }

    /**
     * Maps a stored popup choice to the one that takes effect. ShowAlways and DoNotShow pass
     * through unchanged. ShowForUnknown and NotDefined both become ShowForUnknown when permission
     * group 2 is held, and ShowAlways when it is not. For example, a stored ShowForUnknown reads
     * as ShowAlways until that group is granted. The when is an expression without else, so adding
     * a PopupSetting constant will not compile until it is handled here.
     */
    private fun adjustPopupSetting(setting: PopupSetting): PopupSetting {
        // Queried on every call, including the two cases that ignore it, so each popup getter
        // costs one permission lookup.
        val hasActiveCheck = permissionsRepository.hasPermissionGroup(2)
        return when (setting) {
            PopupSetting.ShowAlways -> {
                PopupSetting.ShowAlways
            }
            PopupSetting.ShowForUnknown -> {
                if (hasActiveCheck) {
                    PopupSetting.ShowForUnknown
                } else {
                    PopupSetting.ShowAlways
                }
            }
            PopupSetting.DoNotShow -> {
                PopupSetting.DoNotShow
            }
            // NotDefined is the getters' default when nothing was stored, so a fresh install reads
            // as ShowForUnknown with the permission group and as ShowAlways without it.
            PopupSetting.NotDefined -> {
                if (hasActiveCheck) {
                    PopupSetting.ShowForUnknown
                } else {
                    PopupSetting.ShowAlways
                }
            }
        }
    }

    //region Permissions

    override fun setPermissionAcceptedPhoneOnce(value: Boolean) {
        // Each permission flag has its own key and reads false when absent. A setter and its
        // getter must use exactly the same key text, or they silently become two separate flags.
        preferences.edit().putBoolean("KEY_PERMISSION_WAS_ACCEPTED_PHONE_ONCE", value).apply()
    }

    override fun setPermissionAcceptedPhone(value: Boolean) {
        preferences.edit().putBoolean("KEY_PERMISSION_WAS_ACCEPTED_PHONE", value).apply()
    }

    override fun setPermissionAcceptedContact(value: Boolean) {
        preferences.edit().putBoolean("KEY_PERMISSION_WAS_ACCEPTED_CONTACT", value).apply()
    }

    override fun setPermissionAcceptedContactSms(value: Boolean) {
        preferences.edit().putBoolean("KEY_PERMISSION_WAS_ACCEPTED_CONTACT_SMS", value).apply()
    }

    override fun isPermissionAcceptedCallLog(): Boolean {
        return preferences.getBoolean("KEY_PERMISSION_WAS_ACCEPTED_CALL_LOG", false)
    }

    override fun isPermissionAcceptedPhone() =
        preferences.getBoolean("KEY_PERMISSION_WAS_ACCEPTED_PHONE", false)

    override fun setPermissionAcceptedContactOnce(value: Boolean) {
        preferences.edit()
            .putBoolean("KEY_PERMISSION_WAS_ACCEPTED_CONTACT_ONCE", value).apply()
    }

    override fun isPermissionAcceptedContact() =
        preferences.getBoolean("KEY_PERMISSION_WAS_ACCEPTED_CONTACT", false)

    override fun isPermissionAcceptedPhoneOnce(): Boolean =
        preferences.getBoolean("KEY_PERMISSION_WAS_ACCEPTED_PHONE_ONCE", false)

    override fun isPermissionAcceptedContactOnce(): Boolean {
        return preferences.getBoolean("KEY_PERMISSION_WAS_ACCEPTED_CONTACT_ONCE", false)
    }

    override fun isPermissionAcceptedContactSms(): Boolean {
        return preferences.getBoolean("KEY_PERMISSION_WAS_ACCEPTED_CONTACT_SMS", false)
    }

    override fun setPermissionAcceptedCallLog(value: Boolean) {
        preferences.edit().putBoolean("KEY_PERMISSION_WAS_ACCEPTED_CALL_LOG", value)
            .apply()
    }

    /**
     * KEY_PERMISSION_CONTACT is a different key from KEY_PERMISSION_WAS_ACCEPTED_CONTACT; the two
     * flags are stored and read independently.
     */
    override fun isPermissionContact(): Boolean {
        return preferences.getBoolean("KEY_PERMISSION_CONTACT", false)
    }

    override fun setPermissionContact(permission: Boolean) {
        preferences.edit().putBoolean("KEY_PERMISSION_CONTACT", permission)
            .apply()
    }

    //endregion

    //region Settings

    override fun getIncomingCallInfoSetting() =
        adjustPopupSetting(
            SettingsConverters.toPopupSetting(
                preferences.getInt(
                    "IncomingCallInfoEnabled",
                    PopupSetting.NotDefined.ordinal
                )
            )
        )

    /**
     * Same path as the incoming getter: the stored int is a PopupSetting ordinal, defaulting to
     * NotDefined's ordinal when unset, which is converted by SettingsConverters and then adjusted
     * for permissions. Reordering the PopupSetting constants would change what ints already on
     * disk mean.
     */
    override fun getOutgoingCallInfoSetting() =
        adjustPopupSetting(
            SettingsConverters.toPopupSetting(
                preferences.getInt(
                    "OutgoingCallInfoEnabled",
                    PopupSetting.NotDefined.ordinal
                )
            )
        )

    override fun getCallFinishInfoRequestSetting() =
        adjustPopupSetting(
            SettingsConverters.toPopupSetting(
                preferences.getInt(
                    "CallFinishInfoRequestEnabled",
                    PopupSetting.NotDefined.ordinal
                )
            )
        )

    /**
     * Stores the raw choice, not the adjusted one. Saving ShowForUnknown without the permission
     * group still reads back as ShowAlways, and later switches to ShowForUnknown without another
     * write once the group is granted.
     */
    override fun setIncomingCallInfoSetting(value: PopupSetting) {
        preferences.edit().putInt("IncomingCallInfoEnabled", value.ordinal)
            .apply()
    }

    override fun setOutgoingCallInfoSetting(value: PopupSetting) {
        preferences.edit().putInt("OutgoingCallInfoEnabled", value.ordinal)
            .apply()
    }

    override fun setSpamCallAction(value: IncomingSpamCallActionSetting) {
        preferences.edit()
            .putInt("KEY_SETTINGS_SPAM_CALL_ACTION", value.ordinal).apply()
    }

    /**
     * Stored as an IncomingSpamCallActionSetting ordinal. When unset it reads as BLOCK_CATEGORIES,
     * so reordering that enum's constants changes the meaning of stored values.
     */
    override fun getSpamCallAction() =
        SettingsConverters.toIncomingSpamCallActionSetting(
            preferences.getInt(
                "KEY_SETTINGS_SPAM_CALL_ACTION",
                IncomingSpamCallActionSetting.BLOCK_CATEGORIES.ordinal
            )
        )

    override fun setCallFinishInfoRequestSetting(value: PopupSetting) {
        preferences.edit()
            .putInt("CallFinishInfoRequestEnabled", value.ordinal).apply()
    }

    /**
     * This class only reads this key; an absent key gives false, which SettingsConverters turns
     * into a CallAction.
     */
    override fun getPhoneBlockingSetting() =
        SettingsConverters.toCallAction(
            preferences.getBoolean(
                "PhoneBlockingAllowed",
                false
            )
        )

    /**
     * Stored as a boolean by setOutgoingCallsBlockingAllowed below, so only two BlockingMode
     * outcomes can come back from this getter.
     */
    override fun getOutgoingCallsBlockingSetting() =
        SettingsConverters.toBlockingMode(
            preferences.getBoolean(
                "OutgoingCallsBlockingAllowed",
                false
            )
        )

    override fun isIgnoreServiceNotificationPermission(): Boolean {
        return preferences.getBoolean("IgnoreServiceNotificationPermission", false)
    }

    override fun setIgnoreServiceNotificationPermission(isIgnore: Boolean) {
        preferences.edit().putBoolean("IgnoreServiceNotificationPermission", isIgnore)
            .apply()
    }

    /**
     * Unlike most flags here, this one defaults to true when absent. isCallScreeningEnabled reads
     * the same key.
     */
    override fun isShowServiceNotification(): Boolean {
        return preferences.getBoolean("IsShowServiceNotification", true)
    }

    override fun setShowServiceNotification(isShow: Boolean) {
        preferences.edit().putBoolean("IsShowServiceNotification", isShow).apply()
    }

    /**
     * Converted to an array so the JSON has the shape that the getter parses back with
     * Array<EventDurationTimeHolder>.
     */
    override fun setCallerInfoAppearanceTimeHistory(value: List<EventDurationTimeHolder>) {
        preferences.edit()
            .putString("CallerInfoAppearanceTimeHistory", gson.toJson(value.toTypedArray()))
            .apply()
    }

    /**
     * An absent key parses "[]" into an empty list. Malformed stored text makes Gson throw rather
     * than return an empty list.
     */
    override fun getCallerInfoAppearanceTimeHistory(): List<EventDurationTimeHolder> {
        return gson.fromJson(
            preferences.getString("CallerInfoAppearanceTimeHistory", "[]"),
            Array<EventDurationTimeHolder>::class.java
        ).toList()
    }

    override fun setLastRateUsRemindLaterDate(date: Date) {
        preferences.edit().putLong("LastRateUsRemindLaterDate", date.time).apply()
    }

    /**
     * An unset key yields Date(0), the epoch, rather than null, so callers must treat the epoch as
     * never set.
     */
    override fun getLastRateUsRemindLaterDate(): Date =
        Date(preferences.getLong("LastRateUsRemindLaterDate", 0))

    override fun setRateUsPromptDate(date: Date) {
        preferences.edit().putLong("LastRateDate", date.time).apply()
    }

    override fun getRateUsPromptDate() =
        Date(preferences.getLong("LastRateDate", 0))

    override fun setRateUsRemindTimestamp(date: Long) {
        preferences.edit().putLong("LastRateUsRemindLaterDateCallerInfo", date).apply()
    }

    /**
     * Defaults to -1 rather than 0, so never set can be told apart from a stored epoch timestamp;
     * the setter takes raw milliseconds.
     */
    override fun getRateUsLastPromptTime(): Long =
        preferences.getLong("LastRateUsRemindLaterDateCallerInfo", -1)

    /**
     * Both writes go through one editor and one apply(), so the first-launch flag and the date are
     * published together.
     */
    override fun finishFrw() {
        val editor = preferences.edit().putBoolean("IsFirstLaunch", false)
        // A wizard run again later (e.g. after a permission was revoked) keeps the first date.
        if (!preferences.contains("FirstLaunchDate")) {
            editor.putLong("FirstLaunchDate", System.currentTimeMillis())
        }
        editor.apply()
    }

    /**
     * Reads as the epoch until finishFrw has run at least once.
     */
    override fun getFirstLaunchDate() = Date(preferences.getLong("FirstLaunchDate", 0))

    /**
     * Nothing in the app turns it off, so the step moves on by itself like the overlay step.
     */
    override fun isAutoSkipEnabled() = preferences.getBoolean("KEY_AUTO_SKIP_ENABLED", true)

    /**
     * IsFirstLaunch defaults to true, so this reports false until finishFrw writes false.
     */
    override fun isFirstLaunchFinished() =
        !preferences.getBoolean("IsFirstLaunch", true)

    /**
     * Returns true exactly once on fresh storage, then stores false, so every later call returns
     * false. apply() updates the in-memory value before returning, so an immediate second call
     * already sees false.
     */
    override fun consumeFirstRun(): Boolean {
        val firstRun = preferences.getBoolean("KEY_FIRST_RUN", true)
        if (firstRun) {
            preferences.edit().putBoolean("KEY_FIRST_RUN", false).apply()
        }
        return firstRun
    }

    // Generates and stores a random installation id on first request
    override fun getInstallationId(): String =
        preferences.getString("KEY_INSTALLATION_ID", null)
            ?: UUID.randomUUID().toString().also {
                // apply() makes the new id visible in memory at once, so the next call returns
                // this stored id instead of generating another.
                preferences.edit().putString("KEY_INSTALLATION_ID", it).apply()
            }

    override fun getRateUsLaunchCount() =
        preferences.getInt("RateUsShownNumber", 0)

    override fun setRateUsLaunchCount(value: Int) {
        preferences.edit().putInt("RateUsShownNumber", value).apply()
    }

    override fun setCurrentVersionRated(value: Boolean) {
        preferences.edit().putBoolean("CurrentVersionWasRated", value).apply()
    }

    override fun isCurrentVersionRated(): Boolean =
        preferences.getBoolean("CurrentVersionWasRated", false)

    /**
     * 0 stands for null. A missing key or a stored 0 both read back as null, and any other value,
     * such as 412, comes back as is.
     */
    override fun getCurrentVersionCode(): Int? =
        preferences.getInt("KEY_CURRENT_VERSION_CODE", 0).takeIf { it != 0 }
    /**
     * null is written as 0, so passing a real 0 also reads back as null.
     */
    override fun setCurrentVersionCode(value: Int?) {
            preferences.edit().putInt("KEY_CURRENT_VERSION_CODE", value ?: 0).apply()
        }
    override fun getLastVersionCode(): Int? =
        preferences.getInt("KEY_LAST_VERSION_CODE", 0).takeIf { it != 0 }
    override fun setLastVersionCode(value: Int?) {
            preferences.edit().putInt("KEY_LAST_VERSION_CODE", value ?: 0).apply()
        }
    override fun getLastAndroidSdkVersion(): Int? =
        preferences.getInt("KEY_LAST_ANDROID_SDK_VERSION", 0).takeIf { it != 0 }
    override fun setLastAndroidSdkVersion(value: Int?) {
            preferences.edit().putInt("KEY_LAST_ANDROID_SDK_VERSION", value ?: 0).apply()
        }

    /**
     * Same 0-means-null encoding; the matching setter is setLastHandledReleaseVersion further
     * down.
     */
    override fun getLastHandledReleaseVersion(): Int? =
        preferences.getInt("KEY_LAST_HANDLED_RELEASE_VERSION", 0).takeIf { it != 0 }

    /**
     * Read back by isSdkInitAllowed below, which returns the negation of this flag.
     */
    override fun setProductCrashedDuringKashellTest(value: Boolean) {
        preferences.edit().putBoolean("KEY_IS_PRODUCT_CRASHED_DURING_KASHELL_TEST", value)
            .apply()
    }

    override fun isProductCrashedDuringKashellTest() =
        preferences.getBoolean("KEY_IS_PRODUCT_CRASHED_DURING_KASHELL_TEST", false)

    override fun setKashellTest(value: Boolean) {
        preferences.edit().putBoolean("KEY_IS_KASHELL_TEST", value).apply()
    }

    override fun isKashellTest(): Boolean {
        return preferences.getBoolean("KEY_IS_KASHELL_TEST", false)
    }

    override fun setLoggingToFile(value: Boolean) {
        preferences.edit().putBoolean("KEY_LOGGING_TO_FILE", value).apply()
    }

    override fun isLoggingToFile(): Boolean {
        return preferences.getBoolean("KEY_LOGGING_TO_FILE", false)
    }

    override fun setLoggingFirstTime(value: Boolean) {
        preferences.edit().putBoolean("KEY_LOGGING_FIRST_TIME", value).apply()
    }

    override fun isLoggingFirstTime(): Boolean {
        // Defaults to true when absent, unlike the neighbouring logging flag.
        return preferences.getBoolean("KEY_LOGGING_FIRST_TIME", true)
    }

    /**
     * The key text must stay exactly as written for values already stored to be found.
     */
    override fun setConvertingCategories(value: Boolean) {
        preferences.edit()
            .putBoolean("KEY_WAS_CONVERTIONG_CATEGORIES", value)
            .apply()
    }

    override fun isConvertingCategories(): Boolean =
        preferences.getBoolean("KEY_WAS_CONVERTIONG_CATEGORIES", false)

    override fun setCallScreeningRolePermissionNotificationShown(value: Boolean) {
        preferences.edit()
            .putBoolean("CallScreeningRolePermissionNotificationShown", value)
            .apply()
    }

    override fun isCallScreeningRolePermissionNotificationShown(): Boolean {
        return preferences.getBoolean("CallScreeningRolePermissionNotificationShown", false)
    }

    override fun setUpgradeContactDb(value: Boolean) {
        preferences.edit()
            .putBoolean("KEY_WAS_UPGRADE_CONTACT_DB", value)
            .apply()
    }

    override fun isUpgradeContactDb(): Boolean =
        preferences.getBoolean("KEY_WAS_UPGRADE_CONTACT_DB", false)

    override fun setRateUsSpamNumbers(numbers: Set<String>) {
        preferences.edit().putStringSet("AddedSpamNumbers", numbers).apply()
    }

    /**
     * The set from getStringSet is copied into a new HashSet, so callers get a set they can change
     * without touching the one SharedPreferences holds; an absent key gives an empty set.
     */
    override fun getRateUsSpamNumbers() =
        preferences.getStringSet("AddedSpamNumbers", null).orEmpty().run(::HashSet)

    override fun setRateUsNumberCards(contacts: List<String>) {
        // The list is stored as a set, so duplicates and order are lost: ["a", "b", "a"] reads
        // back as two entries.
        preferences.edit().putStringSet("ShownSpamAndYellowContacts", contacts.toSet())
            .apply()
    }

    /**
     * Comes back in the stored set's iteration order, not the order passed to the setter.
     */
    override fun getRateUsNumberCards() =
        preferences.getStringSet("ShownSpamAndYellowContacts", null).orEmpty().toList()

    override fun setRateUsCardCount(count: Int) {
        preferences.edit().putInt("ShownSpamAndYellowContactsCount", count).apply()
    }

    override fun getRateUsCardCount() =
        preferences.getInt("ShownSpamAndYellowContactsCount", 0)

    override fun setPermissionProblemDevice(value: Boolean) {
        preferences.edit()
            .putBoolean("KEY_PERMISSION_PROBLEM_DEVICE", value)
            .apply()
    }

    override fun isPermissionProblemDevice(): Boolean =
        preferences.getBoolean("KEY_PERMISSION_PROBLEM_DEVICE", false)

    /**
     * Returns raw JSON text, not parsed here. The Kotlin literal's double escaping leaves single
     * backslashes in the JSON text for the last entry. A stored value replaces the whole default
     * list.
     */
    override fun getProblemDevices() =
        preferences.getString("ProblemDevices", null)
            ?: "[\"HONOR\",\"MIUI\",\"ASUS_Z\",\"EVA-L\",\"ALE-L\",\"BLADE V7\",\"MX4\",\"HUAWEI\",\"H60-L4\",\"T220\",\"NX523J\"," +
            "\"PB2-650M\",\"NX529J\",\"SM-A9100\",\"Android 6\\\\.\\\\d+\\\\.\\\\d+; PRO 6 Plus\"]"

    override fun setMarkAsNoSpamHistory(value: Array<EventDurationTimeHolder>) {
        preferences.edit().putString("MarkAsNoSpamHistory", gson.toJson(value)).apply()
    }

    /**
     * Unlike the caller-info history, this returns the parsed array itself; an absent key gives an
     * empty array.
     */
    override fun getMarkAsNoSpamHistory(): Array<EventDurationTimeHolder> =
        gson.fromJson(
            preferences.getString("MarkAsNoSpamHistory", "[]"),
            Array<EventDurationTimeHolder>::class.java
        )

    /**
     * Calls the dagger Lazy directly instead of the preferences delegate, so the instance gets
     * built ahead of the first read or write. Because Lazy caches it, later reads get the same
     * object.
     */
    override fun initializePreferences() {
        preferencesLazy.get()
    }

    override fun isOfflineBasesReconverted(): Boolean =
        preferences.getBoolean("KEY_ARE_OFFLINE_BASES_RECONVERTED", false)
    /**
     * Expression body, so it returns the Unit of Editor.apply().
     */
    override fun setOfflineBasesReconverted(value: Boolean) = preferences.edit().putBoolean("KEY_ARE_OFFLINE_BASES_RECONVERTED", value)
            .apply()

    override fun setPurchasedSkuHistory(skus: Set<String>) {
        preferences.edit().apply {
            putStringSet("PURCHASED_SKU_HISTORY", skus)
            // Inside the scope function, apply() with no block resolves to
            // SharedPreferences.Editor.apply(), which writes the change; Kotlin's own apply needs
            // a lambda.
            apply()
        }
    }

    /**
     * Returns the set from getStringSet without copying it, unlike getRateUsSpamNumbers, so
     * callers must not modify it; an absent key gives an empty set.
     */
    override fun getPurchasedSkuHistory() = preferences
            .getStringSet("PURCHASED_SKU_HISTORY", null)
            .orEmpty()

    /**
     * This class only reads this key; an absent key gives an empty set.
     */
    override fun getAllowedDiscountSet() = preferences
            .getStringSet("ALLOWED_DISCOUNT_SET", null)
            .orEmpty()

    override fun setSmsAntiPhishingEnabled(value: Boolean) {
        preferences.edit().apply {
            putBoolean("KEY_IS_SMS_ANTI_PHISHING_ENABLED", value)
            apply()
        }
    }

    override fun isSmsAntiPhishingEnabled(): Boolean =
        preferences.getBoolean("KEY_IS_SMS_ANTI_PHISHING_ENABLED", false)

    override fun setRateUsStoreRateShown(value: Boolean) {
        preferences.edit().putBoolean("GplayRateWasShown", value).apply()
    }

    /**
     * Reads the same key that setRateUsStoreRateShown writes, so showing the store rating also
     * marks rate-us as disabled.
     */
    override fun isRateUsDisabled() = preferences.getBoolean("GplayRateWasShown", false)

    //endregion

    //region LegacySpammers
    override fun setOutgoingCallsBlockingAllowed(value: BlockingMode) {
        // Only BlockingMode.BLOCK is stored as true; every other mode is stored as false and is
        // indistinguishable when read back.
        preferences.edit()
            .putBoolean("OutgoingCallsBlockingAllowed", value == BlockingMode.BLOCK).apply()
    }

    /**
     * Each legacy getter parses a JSON array and returns an empty array when its key is absent;
     * malformed text makes Gson throw.
     */
    override fun getLegacySpammers(): Array<SpamRecord> =
        gson.fromJson(
            preferences.getString("Spammers", "[]"),
            Array<SpamRecord>::class.java
        )

    override fun getLegacyWhiteList(): Array<SpamRecord> =
        gson.fromJson(
            preferences.getString("WhiteList", "[]"),
            Array<SpamRecord>::class.java
        )

    override fun getLegacySpammerPoolBlackList(): Array<SpamRangeRecord> =
        gson.fromJson(
            preferences.getString("SpammerPoolBlackList", "[]"),
            Array<SpamRangeRecord>::class.java
        )

    override fun resetLegacySpammers(value: Array<SpamRecord>) {
        // The argument must be empty, or require throws IllegalArgumentException; the key is then
        // set to "[]" without serializing the argument.
        require(value.isEmpty()) { "It's legacy setting; you can only reset it" }
        preferences.edit().putString("Spammers", "[]").apply()
    }

    override fun resetLegacyWhiteList(value: Array<SpamRecord>) {
        require(value.isEmpty()) { "It's legacy setting; you can only reset it" }
        preferences.edit().putString("WhiteList", "[]").apply()
    }

    override fun resetLegacySpammerPoolBlackList(value: Array<SpamRangeRecord>) {
        require(value.isEmpty()) { "It's legacy setting; you can only reset it" }
        preferences.edit().putString("SpammerPoolBlackList", "[]").apply()
    }
    //endregion

    override fun setBlockedCategories(categories: Set<IncomingCallCategoryToBlock>) {
        // The set is copied to an array so each element can be reached by index when building the
        // array of ints.
        val typedArray = categories.toTypedArray()
        // Only each category's persistingId is stored. {MY_SPAM} becomes a one-element JSON int
        // array holding MY_SPAM's id.
        val list = Array(categories.size) { index -> typedArray[index].persistingId }
        preferences.edit().putString("KEY_BLOCKED_CATEGORIES", gson.toJson(list)).apply()
    }

    override fun getBlockedCategories(): Set<IncomingCallCategoryToBlock> {
            val array =
                preferences.getString("KEY_BLOCKED_CATEGORIES", null)?.let {
                        // A missing key falls back to MY_SPAM alone, but a stored "[]" parses to
                        // an empty array, so clearing all categories is kept rather than reset to
                        // the default.
                        gson.fromJson(it, Array<Int>::class.java)
                    } ?: arrayOf(IncomingCallCategoryToBlock.MY_SPAM.persistingId)
            val categories = mutableSetOf<IncomingCallCategoryToBlock>()
            array.forEach {
                // Collected into a set, so a duplicated id in the stored JSON yields one category.
                categories.add(IncomingCallCategoryToBlock.fromPersistingId(it))
            }
            return categories
        }

    override fun setLastHandledReleaseVersion(value: Int?) {
        preferences.edit().apply {
            // null is stored as 0, matching the 0-means-null read in getLastHandledReleaseVersion.
            putInt("KEY_LAST_HANDLED_RELEASE_VERSION", value ?: 0)
            apply()
        }
    }

    /**
     * SDK init is allowed unless the crash flag is set; the two answers always move together.
     */
    override fun isSdkInitAllowed() = !isProductCrashedDuringKashellTest()

    override fun isSdkInitSkipped() = isKashellTest()

    /**
     * True whenever any nonzero last version code was stored; it does not compare it with the
     * current version code.
     */
    override fun isForceInitNeeded() = getLastVersionCode() != null

    override fun isForceInitDone() = preferences.getBoolean("KEY_FORCE_INIT_DONE", false)

    override fun setForceInitDone(done: Boolean) {
        preferences.edit().putBoolean("KEY_FORCE_INIT_DONE", done).apply()
    }

    override fun isPhoneBookInfoLoaded() = preferences.getBoolean("KEY_PHONE_BOOK_INFO_LOADED", false)

    override fun setPhoneBookInfoLoaded(loaded: Boolean) {
        preferences.edit().putBoolean("KEY_PHONE_BOOK_INFO_LOADED", loaded).apply()
    }

    override fun isMigrationCompleted() = preferences.getBoolean("KEY_MIGRATION_COMPLETED", false)

    override fun setMigrationCompleted(completed: Boolean) {
        preferences.edit().putBoolean("KEY_MIGRATION_COMPLETED", completed).apply()
    }

    override fun isAbiMigrationDone() = preferences.getBoolean("KEY_ABI_MIGRATION_DONE", false)

    override fun setAbiMigrationDone(done: Boolean) {
        preferences.edit().putBoolean("KEY_ABI_MIGRATION_DONE", done).apply()
    }

    /**
     * Each flag from here to setLogsCleared has its own key and reads false when absent, apart
     * from the aliases, which delegate to the service-notification keys.
     */
    override fun isContactsEnabled() = preferences.getBoolean("KEY_CONTACTS_ENABLED", false)

    override fun setContactsEnabled(value: Boolean) {
        preferences.edit().putBoolean("KEY_CONTACTS_ENABLED", value).apply()
    }

    override fun isCallLogEnabled() = preferences.getBoolean("KEY_CALL_LOG_ENABLED", false)

    override fun setCallLogEnabled(value: Boolean) {
        preferences.edit().putBoolean("KEY_CALL_LOG_ENABLED", value).apply()
    }

    override fun isScreeningEnabled() = preferences.getBoolean("KEY_SCREENING_ENABLED", false)

    override fun setScreeningEnabled(value: Boolean) {
        preferences.edit().putBoolean("KEY_SCREENING_ENABLED", value).apply()
    }

    override fun isSmsEnabled() = preferences.getBoolean("KEY_SMS_ENABLED", false)

    override fun setSmsEnabled(value: Boolean) {
        preferences.edit().putBoolean("KEY_SMS_ENABLED", value).apply()
    }

    override fun isInitPending() = preferences.getBoolean("KEY_INIT_PENDING", false)

    override fun setInitPending(value: Boolean) {
        preferences.edit().putBoolean("KEY_INIT_PENDING", value).apply()
    }

    override fun isCallLogSyncEnabled() = preferences.getBoolean("KEY_CALL_LOG_SYNC_ENABLED", false)

    override fun enableCallLogSync(value: Boolean) {
        preferences.edit().putBoolean("KEY_CALL_LOG_SYNC_ENABLED", value).apply()
    }

    override fun isWhoCallsEnabled() = preferences.getBoolean("KEY_WHO_CALLS_ENABLED", false)

    override fun setWhoCallsEnable(value: Boolean) {
        preferences.edit().putBoolean("KEY_WHO_CALLS_ENABLED", value).apply()
    }

    override fun isShowOnboardingVisibility() = preferences.getBoolean("KEY_SHOW_ONBOARDING_VISIBILITY", false)

    override fun setShowOnboardingVisibility(value: Boolean) {
        preferences.edit().putBoolean("KEY_SHOW_ONBOARDING_VISIBILITY", value).apply()
    }

    /**
     * The value survives process restarts, so it stays as last written even if the work it marks
     * did not finish.
     */
    override fun isDatabasesUpdating() = preferences.getBoolean("KEY_DATABASES_UPDATING", false)

    override fun setDatabasesUpdating(value: Boolean) {
        preferences.edit().putBoolean("KEY_DATABASES_UPDATING", value).apply()
    }

    override fun isProblemDeviceHandled() = preferences.getBoolean("KEY_PROBLEM_DEVICE_HANDLED", false)

    override fun setProblemDeviceHandled(value: Boolean) {
        preferences.edit().putBoolean("KEY_PROBLEM_DEVICE_HANDLED", value).apply()
    }

    override fun isContactsHandled() = preferences.getBoolean("KEY_CONTACTS_HANDLED", false)

    override fun setContactsHandled(value: Boolean) {
        preferences.edit().putBoolean("KEY_CONTACTS_HANDLED", value).apply()
    }

    // The spam-alert screen's "Got it": the service notification's permission step is done without it
    override fun isForegroundServiceEnabled() = isIgnoreServiceNotificationPermission()

    /**
     * Writes the same key as setPermissionsFlowCompleted and
     * setIgnoreServiceNotificationPermission, so all three getters always agree.
     */
    override fun setForegroundServiceEnabled(value: Boolean) = setIgnoreServiceNotificationPermission(value)

    /**
     * A third alias of IgnoreServiceNotificationPermission, so completing the permissions flow and
     * the foreground-service flag cannot differ.
     */
    override fun isPermissionsFlowCompleted() = isIgnoreServiceNotificationPermission()

    override fun setPermissionsFlowCompleted(value: Boolean) = setIgnoreServiceNotificationPermission(value)

    // The spam-alert switch: the service notification's setting, which the service's foreground follows
    override fun isCallScreeningEnabled() = isShowServiceNotification()

    /**
     * Shares the IsShowServiceNotification key, so it reads true until something writes false.
     */
    override fun setCallScreeningEnabled(value: Boolean) = setShowServiceNotification(value)

    override fun isLogsCleared() = preferences.getBoolean("KEY_LOGS_CLEARED", false)

    override fun setLogsCleared(value: Boolean) {
        preferences.edit().putBoolean("KEY_LOGS_CLEARED", value).apply()
    }

    /**
     * Uses the same 0-means-null encoding as the version codes.
     */
    override fun getLastMigrationVersion(): Int? = preferences.getInt("KEY_LAST_MIGRATION_VERSION", 0).takeIf { it != 0 }

    /**
     * null and 0 are both stored as 0, and both read back as null.
     */
    override fun setLastMigrationVersion(version: Int?) {
        preferences.edit().putInt("KEY_LAST_MIGRATION_VERSION", version ?: 0).apply()
    }
}
