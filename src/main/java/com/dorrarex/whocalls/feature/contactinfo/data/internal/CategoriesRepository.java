/*
 * Contract for loading, as an RxJava Single, the list of category label strings for one phone
 * number.
 */
package com.dorrarex.whocalls.feature.contactinfo.data.internal;

import com.dorrarex.whocalls.feature.contact.RealPhoneNumberData;

import io.reactivex.Single;

import java.util.List;

public interface CategoriesRepository {
    Single<List<String>> getCategories(RealPhoneNumberData phoneNumber);
}
