/*
 * Declares the operations on locally stored spam records, both single numbers and number
 * intervals. Methods returning RxJava Single, Completable or Observable deliver their results to
 * subscribers, while the void and int methods such as storeNumber, clear and getSpamCount return
 * directly to the caller.
 */
package com.dorrarex.whocalls.feature.spam;

import com.dorrarex.whocalls.feature.spam.data.CategoryGroup;
import com.dorrarex.whocalls.feature.spam.data.SpamListItemInterval;
import com.dorrarex.whocalls.feature.spam.data.SpamListItemNumber;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Repository of locally stored spam records
 */
public interface LocalSpamRepository {

    @Deprecated
    void addNumber(SpamListItemNumber item);

    Single<Boolean> containsNumber(String number);

    Completable insertNumber(SpamListItemNumber spamListItemNumber);

    void storeNumber(SpamListItemNumber item);

    Single<SpamListItemNumber> getSpamNumber(String phoneNumber);

    void removeNumber(SpamListItemNumber item);

    void saveCheckResult(SpamListItemInterval item);

    void updateCheckResult(SpamListItemInterval item);

    Single<SpamListItemInterval> checkNumber(String phone, String country);

    Observable<String> observeNumbers();

    Single<Boolean> isSpam(String mobNumber, String fromPhone);

    void clear();

    int getSpamCount();

    /**
     * SpamListViewModel subscribes to this stream and treats an emitted empty list as the
     * empty-screen state, so each emission should be the full current list of groups.
     */
    Observable<List<CategoryGroup>> getCategoryGroups();
}
