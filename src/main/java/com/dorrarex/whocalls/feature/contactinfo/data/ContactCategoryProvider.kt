/*
 * Supplies the category labels for a looked-up number as an RxJava Single. lookupContacts sends an
 * unresolved lookup to an empty list, and sends a resolved one to loadCategories. That method zips
 * the user-provided, ksn and repository category names and passes them to mergeCategories, logging
 * each source as it succeeds. The merge keeps repository entries as they come and deduplicates
 * only the user and ksn names, case-insensitively under the provider's locale.
 */
package com.dorrarex.whocalls.feature.contactinfo.data

import io.reactivex.functions.Consumer
import timber.log.Timber
import com.dorrarex.whocalls.core.platform.locale.LocaleProvider
import com.dorrarex.whocalls.feature.contact.Category
import com.dorrarex.whocalls.feature.contact.ContactVerdictUnknownAlt
import com.dorrarex.whocalls.feature.contact.LookupResult
import com.dorrarex.whocalls.feature.contact.RealPhoneNumberData
import com.dorrarex.whocalls.feature.contactinfo.data.internal.CategoriesRepository
import io.reactivex.Single
import unnamed.ContactsLoader
import unnamed.PhoneCategory

class ContactCategoryProvider (
    private val dataSource: CategoriesRepository,
    private val localeProvider: LocaleProvider
) : ContactsLoader {
    override fun lookupContacts(lookup: LookupResult): Single<Collection<PhoneCategory>> =
        when (lookup) {
            is ContactVerdictUnknownAlt -> Single.just(listOf())
            is RealPhoneNumberData -> loadCategories(lookup)
        }

    /**
     * The zip emits only once all three sources succeed, so an error from the repository Single
     * fails the whole result; the two local sources are already-completed Single.just values.
     */
    private fun loadCategories(w: RealPhoneNumberData): Single<Collection<PhoneCategory>> =
        Single.zip(
            extractNames(w.userProvidedData?.categories).doOnSuccess(LocalCategoriesLogger),
            extractNames(w.ksnData?.categories).doOnSuccess(KsnCategoriesLogger),
            dataSource.getCategories(w).doOnSuccess(RuntimeCategoriesLogger)
        ) { local, ksn, remote ->
            mergeCategories(local, ksn, remote)
        }


    /**
     * A null category list yields an empty list, and categories whose name is null are dropped.
     */
    private fun extractNames(
        list: List<Category>?
    ): Single<List<String>> =
        Single.just(list?.mapNotNull { it.name } ?: emptyList())

    fun mergeCategories(local: List<String>, ksn: List<String>, remote: List<String>): Collection<PhoneCategory> {
        val trimmedLocal = local.toMutableList()
        // Only ksn names are trimmed. Local names keep their whitespace, so a local " Taxi" gets
        // the key " taxi" and does not merge with "Taxi".
        ksn.forEach { trimmedLocal.add(it.trim()) }

        // The map keeps insertion order and keys are lowercased, so a later spelling replaces an
        // earlier one's value while the entry keeps its first position: local ["Taxi"] and ksn ["
        // taxi ", "Bank"] give [taxi, Bank].
        val mappedLocal = trimmedLocal
            .fold(mutableMapOf<String, PhoneCategory>()) { map, it ->
                val phoneCategory = PhoneCategory(it)
                map[it.lowercase(localeProvider.locale)] = phoneCategory
                map
            }.values

        // Repository categories come first and are not deduplicated, either among themselves or
        // against local ones: with remote ["Taxi"], the example above yields [Taxi, taxi, Bank].
        return with(remote.map { PhoneCategory(it) }.toMutableList()) {
            addAll(mappedLocal)
            this
        }
    }

    private object LocalCategoriesLogger: Consumer<List<String>> {
        override fun accept(local: List<String>) {
            Timber.tag("ContactInfo").d("local categories: %s [Thread: %s]", local, Thread.currentThread().name)
        }
    }

    private object KsnCategoriesLogger : Consumer<List<String>> {
        override fun accept(ksn: List<String>) {
            Timber.tag("ContactInfo").d("ksn categories: %s [Thread: %s]", ksn, Thread.currentThread().name)
        }
    }

    private object RuntimeCategoriesLogger : Consumer<List<String>> {
        override fun accept(remote: List<String>) {
            Timber.tag("ContactInfo").d("runtime categories: %s", remote)
        }
    }
}
