package com.dorrarex.whocalls.feature.rateus;

/**
 * Rate-us flow: counts the moments a user may be happy with the app (spam numbers added, caller
 * cards shown) and asks for a rating when the limits are reached; onDone reports whether the user
 * rated and which source triggered it.
 */
public interface RateUsInteractor {

    void onApplicationUpgraded();

    void clearState();

    void onPopUpShown();

    void onShown(RateUsSource source);

    boolean canShowRateUsAgain();

    void onPopUpRemindLater();

    void tryShowFromSpamList();

    void onSpamNumberAdded(String spamNumber);

    void tryShowFromContactCard();

    void onCardShown(String phoneNumber);

    void onRemindLaterClicked(RateUsSource source);

    void onDone(boolean isRated, RateUsSource source);

    void saveRemindTimestamp();

    boolean shouldShowRateUs();

    void onCallerInfoAppeared(long beginTime, long durationMs);

    void onGlobalSpamerMarkedNotSpam(long mark);
}
