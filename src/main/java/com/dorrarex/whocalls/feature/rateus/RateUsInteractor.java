package com.dorrarex.whocalls.feature.rateus;

/**
 * Rate-us flow; onDone reports whether the user rated and which source triggered it.
 */
public interface RateUsInteractor {

    void scheduleRateUs();

    void onAccepted();

    void onDone(boolean isRated, RateUsSource source);

    void setStoreLink(String storeLink);

    boolean isRated();

    void reset();

    void dismiss();

    void markShown();

    void saveEventDuration(long value, long duration);

    void clearState();

    boolean shouldShowRateUs();

    void sendFeedback(String feedback);

    void saveLastShownTime(long value);

    void onShown(RateUsSource source);

    void start();
}
