/*
 * Answers spam questions about one phone number by combining cloud info with offline data:
 * user-provided lists, phone book and offline database. Most flags prefer loaded cloud info and
 * fall back to a loaded offline database, but in isSpam the user's local black list decides first.
 * Categories come from an RxJava Single that wraps the callback-based getCategoriesAsync, then are
 * filtered and mapped to Item.Category. isSpam blocks the calling thread on that Single when it
 * needs categories.
 */
package com.dorrarex.whocalls.sdk

import com.dorrarex.whocalls.BlackWhiteState
import com.dorrarex.whocalls.CloudInfo
import com.dorrarex.whocalls.CloudInfoCategoriesListener
import com.dorrarex.whocalls.CloudInfoCategory
import com.dorrarex.whocalls.CloudInfoStatus
import com.dorrarex.whocalls.PhoneNumber
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Function
import unnamed.Item

class CallCheckResult(
    val phoneNumber: PhoneNumber,
    val offlineContactData: OfflineContactData,
    private val cloudInfo: CloudInfo
) {
    val isCloudInfoLoaded: Boolean
        get() = cloudInfo.status != CloudInfoStatus.NotLoaded

    /**
     * Loaded cloud info decides first, then a loaded offline database; with neither loaded the
     * number is not a spammer.
     */
    val isGlobalSpammer: Boolean
        get() = if (cloudInfo.status.isLoaded) {
            cloudInfo.isGlobalSpammer
        } else if (offlineContactData.offlineDbInfo.isLoaded) {
            offlineContactData.offlineDbInfo.isGlobalSpammer
        } else {
            false
        }

    /**
     * The offline database is the category source when it is loaded and also implements CloudInfo;
     * otherwise cloudInfo is used, even if it is not loaded. Each read builds a new Single, and
     * the request starts only on subscription.
     */
    val cloudCategories: Single<List<Item.Category>>
        get() {
            var source: CloudInfo = cloudInfo

            val offlineDbInfo = offlineContactData.offlineDbInfo
            if (offlineDbInfo.isLoaded &&
                offlineDbInfo is CloudInfo
            ) {
                source = offlineDbInfo
            }

            return Single.create(
                CloudCategoriesSingle(source)
            )
                .map(CategoryListMapper)
        }

    /**
     * Keeps only categories whose name is non-null, in their original order, and wraps each id and
     * name in Item.Category.
     */
    private object CategoryListMapper : Function<List<CloudInfoCategory>, List<Item.Category>> {
        override fun apply(t: List<CloudInfoCategory>): List<Item.Category> {
            return t.asSequence()
                .filter(NamedCategoryFilter)
                .map(CategoryToSpamCategoryMapper)
                .toList()
        }

        private object NamedCategoryFilter : (CloudInfoCategory) -> Boolean {
            override fun invoke(p1: CloudInfoCategory): Boolean {
                return p1.name != null
            }
        }

        private object CategoryToSpamCategoryMapper : (CloudInfoCategory) -> Item.Category {
            override fun invoke(cloudCategory: CloudInfoCategory): Item.Category {
                return Item.Category(
                    cloudCategory.id,
                    cloudCategory.name
                )
            }
        }
    }

    private class CloudCategoriesSingle(
        private val cloudInfo: CloudInfo
    ) : SingleOnSubscribe<List<CloudInfoCategory>> {

        override fun subscribe(emitter: SingleEmitter<List<CloudInfoCategory>>) {
            cloudInfo.getCategoriesAsync(
                CloudCategoriesListenerAdapter(
                    emitter
                )
            )
        }

        private class CloudCategoriesListenerAdapter(private val emitter: SingleEmitter<List<CloudInfoCategory>>) :
            CloudInfoCategoriesListener {

            /**
             * The disposed check keeps a late failure away from an emitter nobody listens to,
             * which RxJava would otherwise report as undeliverable.
             */
            override fun onCategoriesReceiveFailed(e: Exception) {
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            }

            override fun onCategoriesReceived(categories: List<CloudInfoCategory>) {
                emitter.onSuccess(categories)
            }

        }
    }

    /**
     * A locally black-listed number is spam only if its user data holds id 21. Otherwise a loaded
     * cloud or offline global-spammer verdict is spam only if one of its category ids is in
     * spamCategoryIds. Example: userData "[3,21]" becomes "3,21", then [3, 21], which contains 21,
     * so the result is true.
     */
    val isSpam: Boolean
        get() =
            if (offlineContactData.userProvidedInfo.isLocallyBlack) {
                // Entries must be plain integers with no spaces, because toInt does not trim; null
                // user data gives an empty list and false.
                offlineContactData.userProvidedInfo.userData
                    ?.replace("[", "")
                    ?.replace("]", "")
                    ?.split(",")
                    ?.filter { it.isNotBlank() }
                    ?.map(String::toInt)
                    .orEmpty()
                    .contains(21)
            } else if (cloudInfo.status.isLoaded) {
                if (cloudInfo.isGlobalSpammer) {
                    // blockingGet waits on the caller's thread for the categories callback and
                    // rethrows a reported failure.
                    cloudCategories.blockingGet().map { it.id }
                        .intersect(Item.Category.spamCategoryIds.values()).isNotEmpty()
                } else {
                    false
                }
            } else if (offlineContactData.offlineDbInfo.isLoaded) {
                if (offlineContactData.offlineDbInfo.isGlobalSpammer) {
                    cloudCategories.blockingGet().map { it.id }
                        .intersect(Item.Category.spamCategoryIds.values()).isNotEmpty()
                } else {
                    false
                }
            } else false

    val isInWhiteList: Boolean
        get() = offlineContactData.userProvidedInfo.blackWhiteState == BlackWhiteState.InWhiteList

    val isKnownNonSpam: Boolean
        get() = if (!cloudInfo.status.isLoaded) {
            offlineContactData.offlineDbInfo.isLoaded && !offlineContactData.offlineDbInfo.isGlobalSpammer
        } else {
            !cloudInfo.isGlobalSpammer
        }

    val isLocallyBlack: Boolean
        get() = offlineContactData.userProvidedInfo.isLocallyBlack
}
