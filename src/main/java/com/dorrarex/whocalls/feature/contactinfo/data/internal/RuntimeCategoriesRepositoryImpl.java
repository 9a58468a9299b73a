/*
 * Works out category labels at request time from the phone number's own data. A loaded phone-book
 * entry gives the phone-book label, a contact type of 32 gives the unknown label, and any other
 * input gives no label. Every result is a list of at most one string.
 */
package com.dorrarex.whocalls.feature.contactinfo.data.internal;

import timber.log.Timber;
import android.content.Context;

import com.dorrarex.whocalls.feature.contact.ContactDetails;
import com.dorrarex.whocalls.feature.contact.RealPhoneNumberData;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;

import unnamed.StringIds;

public final class RuntimeCategoriesRepositoryImpl implements CategoriesRepository {
    private final Context context;

    public RuntimeCategoriesRepositoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public Single<List<String>> getCategories(final RealPhoneNumberData phoneNumber) {
        // fromCallable defers the work until subscription, so the log line and resource reads run
        // once per subscription, on whatever scheduler the subscriber uses.
        return Single.fromCallable(new Callable<List<String>>() {
            @Override
            public final List<String> call() {
                Timber.tag("ContactInfo").d("RuntimeCategoriesRepository start getting categories");
                // The phone-book check comes first, so a Loaded contact gets the phone-book label
                // even when its contact type is 32.
                if (phoneNumber.getPhoneBookData() instanceof ContactDetails.Loaded) {
                    return CollectionsKt.listOf(context.getString(StringIds.category_phone_book));
                }
                if (phoneNumber.getVerdict().getContactType() == 32) {
                    return CollectionsKt.listOf(context.getString(StringIds.category_unknown));
                }
                // When neither case applies, the result is an empty read-only list, not null.
                return CollectionsKt.emptyList();
            }
        });
    }

    /**
     * Static accessor that returns the instance's context field.
     */
    public static final Context getContext(RuntimeCategoriesRepositoryImpl $this) {
        return $this.context;
    }
}
