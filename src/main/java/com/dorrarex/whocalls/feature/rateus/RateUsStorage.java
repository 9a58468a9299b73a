/*
 * Declares the persisted rate-us state that the interactor reads and writes: launch and card
 * counters, spam numbers, shown card numbers, caller-info and not-spam event histories, and prompt
 * and first-launch dates. It also covers the rated, disabled and store-rate-shown flags and the
 * current network state.
 */
package com.dorrarex.whocalls.feature.rateus;

import java.util.Date;
import java.util.List;
import java.util.Set;

public interface RateUsStorage {
    int getLaunchCount();

    void setRemindTimestamp(long timeMillis);

    Date getPromptDate();

    int getSpamNumberCount();

    long getLastPromptTime();

    boolean isPromptDateSet();

    List<EventDurationTimeHolder> getSpamerMarks();

    void setPromptDateNow();

    void setSpamNumbers(Set<String> spamNumbers);

    Set<String> getSpamNumbers();

    void setNumberCards(List<String> cardNumbers);

    void setRated(boolean rated);

    void clearSpamNumbers();

    List<String> getNumberCards();

    void markStoreRateShown();

    Date getFirstLaunchDate();

    void setCardCount(int count);

    int getCardCount();

    void resetCardCount();

    void setCallerAppearances(List<EventDurationTimeHolder> durationTimeHolders);

    boolean isNetworkConnected();

    boolean isRateUsDisabled();

    List<EventDurationTimeHolder> getCallerAppearances();

    void incrementLaunchCount();

    void setSpamerMarks(List<EventDurationTimeHolder> appearances);

    void setRemindLaterNow();
}
