/*
 * Decides whether the rate-us screen may appear and records what the user did with it, keeping
 * every counter and history in RateUsStorage and every threshold in Config. The tryShow methods
 * combine canShowRateUs with a per-source counter. When both pass, they reset that counter, report
 * to Analytics, open the screen through RateUsLauncher and bump the launch count. Every gate runs
 * through isRateUsAllowed, which needs a network connection, enough months since the prompt date,
 * no disable flag, a short average caller-info duration and no recent not-spam marks. Caller-info
 * and not-spam histories are pruned by filterRecent each time an event is added.
 */
package com.dorrarex.whocalls.feature.rateus;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.analytics.Analytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;
import unnamed.SourceType;

public class RateUsInteractorImpl implements RateUsInteractor {

    private final RateUsStorage storage;
    private final RateUsLauncher launcher;
    private final Config config;
    private final TimeProvider timeProvider;
    private final Analytics analytics;

    public RateUsInteractorImpl(RateUsStorage storage,
                                RateUsLauncher launcher,
                                Config config,
                                TimeProvider timeProvider,
                                Analytics analytics) {
        this.storage = storage;
        this.launcher = launcher;
        this.config = config;
        this.timeProvider = timeProvider;
        this.analytics = analytics;
    }

    @Override
    public void onApplicationUpgraded() {
        Timber.tag("RateUs").d("Application upgraded");
        // Clears the rated flag so the new version counts as unrated; all other stored state is
        // left as it is.
        storage.setRated(false);
    }

    @Override
    public void clearState() {
        Timber.tag("RateUs").d("Store Rate was shown");
        // Despite the method name, only the store-rate-shown flag is written; counters, histories
        // and dates stay untouched.
        storage.markStoreRateShown();
    }

    @Override
    public void onPopUpShown() {
        // Unlike the tryShow methods, no gate is checked and no screen is opened here; the event
        // is only reported and counted.
        analytics.onRateUsActivated(SourceType.POP_UP);
        storage.incrementLaunchCount();
    }

    @Override
    public void onShown(RateUsSource source) {
        // RateUsSource and SourceType list the same origins in the same order.
        analytics.onRateUsActivated(SourceType.values()[source.ordinal()]);
        storage.incrementLaunchCount();
    }

    @Override
    public boolean canShowRateUsAgain() {
        // Besides the general gates, the last prompt time must be more than the remind interval in
        // days in the past, measured with the injected clock.
        boolean result = isRateUsAllowed() && !storage.isRateUsDisabled() && isDaysSince(storage.getLastPromptTime(), timeProvider.getCurrentTime());
        return result;
    }

    @Override
    public void onPopUpRemindLater() {
        logEntryPoint("RemindMeLater", RateUsSource.PopUp);
    }

    @Override
    public void tryShowFromSpamList() {
        Timber.tag("RateUs").d("Try launch Rate Us from spam list");
        // The count is of distinct stored numbers and the test uses >=, so a threshold of 3 is met
        // by exactly three; clearing them before launch makes the next attempt start again from
        // zero.
        if (canShowRateUs() && storage.getSpamNumberCount() >= config.getRateUsSpamNumbersThreshold()) {
            Timber.tag("RateUs").d("Meets conditions: let's show Rate Us");
            storage.clearSpamNumbers();
            analytics.onRateUsActivated(SourceType.SPAM_LIST);
            launcher.openActivity(RateUsSource.SpamList);
            storage.incrementLaunchCount();
        }
    }

    @Override
    public void onSpamNumberAdded(String spamNumber) {
        Timber.tag("RateUs").d("New spam number %s added", spamNumber);
        Set<String> spamNumbers = storage.getSpamNumbers();
        // Duplicates are skipped, so the count used by tryShowFromSpamList includes each number
        // once; the set read from storage is changed and then saved back.
        if (!spamNumbers.contains(spamNumber)) {
            spamNumbers.add(spamNumber);
            storage.setSpamNumbers(spamNumbers);
        }
    }

    @Override
    public void tryShowFromContactCard() {
        Timber.tag("RateUs").d("Try launch Rate Us from contact card");
        // The card counter grows on every onCardShown call, repeats included, so one number shown
        // five times counts as five toward the threshold.
        boolean limitAchieved = storage.getCardCount() >= config.getRateUsContactCardsThreshold();
        if (canShowRateUs() && limitAchieved) {
            Timber.tag("RateUs").d("Meets conditions: let's show Rate Us");

            // Both the distinct number list and the counter are cleared before the screen opens,
            // so a later attempt has to reach the threshold again.
            storage.resetCardCount();
            analytics.onRateUsActivated(SourceType.CONTACT_CARD);
            launcher.openActivity(RateUsSource.ContactCard);
            storage.incrementLaunchCount();
        }
    }

    @Override
    public void onCardShown(String phoneNumber) {
        Timber.tag("RateUs").d("Yellow or spam card was shown for number %s",
            phoneNumber);
        // Copied into a new ArrayList so the membership check and the add work on a mutable list
        // before it is written back.
        List<String> cardNumbers = new ArrayList<>(storage.getNumberCards());
        if (!cardNumbers.contains(phoneNumber)) {
            Timber.tag("RateUs").d("This is new number card");
            cardNumbers.add(phoneNumber);
            storage.setNumberCards(cardNumbers);
        }

        Timber.tag("RateUs").d("Yellow or spam card shown");
        int newValue = storage.getCardCount() + 1;
        storage.setCardCount(newValue);
    }

    @Override
    public void onRemindLaterClicked(RateUsSource source) {
        Timber.tag("RateUs").d("Click on remind later");
        logEntryPoint("RemindMeLater", source);
        storage.setRemindLaterNow();
    }

    @Override
    public void onDone(boolean liked, RateUsSource source) {
        Timber.tag("RateUs").d("User made decision in Rate Us (onRated())");
        // Logging runs before setPromptDateNow, so the store-rate-shown flag sent to analytics
        // reflects a prompt date from an earlier decision; the new prompt date then restarts the
        // months delay checked by isRateUsAllowed.
        logEntryPoint(getDecisionName(liked), source);
        storage.setRated(true);
        storage.setPromptDateNow();
    }

    @Override
    public void saveRemindTimestamp() {
        storage.setRemindTimestamp(timeProvider.getCurrentTime());
    }

    @Override
    public boolean shouldShowRateUs() {
        // Same test as canShowRateUs: the general gates plus more than the remind interval in days
        // since first launch.
        return isRateUsAllowed() && isDaysSince(storage.getFirstLaunchDate().getTime(), timeProvider.getCurrentTime());
    }

    @Override
    public void onCallerInfoAppeared(long beginTime, long durationMs) {
        Timber.tag("RateUs").d("Caller info appeared %s; appearance durationMs %s ms",
            new Date(beginTime), durationMs);
        // Old appearances are dropped before the new one is appended, so the stored history holds
        // only events within the lifetime plus the newest one.
        List<EventDurationTimeHolder> callerInfoAppearances = filterRecent(storage.getCallerAppearances());
        callerInfoAppearances.add(new EventDurationTimeHolder(beginTime, durationMs));
        storage.setCallerAppearances(callerInfoAppearances);
    }

    @Override
    public void onGlobalSpamerMarkedNotSpam(long mark) {
        Timber.tag("RateUs").d("Global spamer marked as no spam %s",
            new Date(mark));
        List<EventDurationTimeHolder> spamerMarks = filterRecent(new ArrayList<>(storage.getSpamerMarks()));
        // A zero duration is stored because only the time of a mark matters; hasRecentSpamers
        // checks only whether any recent entry exists.
        spamerMarks.add(new EventDurationTimeHolder(mark, 0L));
        storage.setSpamerMarks(spamerMarks);
    }

    private boolean isRateUsAllowed() {
        // The checks are joined with &&, so evaluation stops at the first failing one and the
        // history-based checks run only when the simpler flags pass.
        return storage.isNetworkConnected() &&
            isBeforeMonths(storage.getPromptDate(),
                new Date(timeProvider.getCurrentTime()),
                config.getRateUsDelayMonths()) &&
            !storage.isRateUsDisabled() &&
            isCallerInfoBelowLimit() &&
            !hasRecentSpamers();
    }

    private boolean hasRecentSpamers() {
        // Any not-spam mark within the event lifetime blocks the prompt.
        List<EventDurationTimeHolder> spamerMarks = filterRecent(storage.getSpamerMarks());
        return !spamerMarks.isEmpty();
    }

    private boolean canShowRateUs() {
        return isRateUsAllowed() && isDaysSince(storage.getFirstLaunchDate().getTime(), timeProvider.getCurrentTime());
    }

    boolean isCallerInfoBelowLimit() {
        List<EventDurationTimeHolder> callerInfoAppearances = filterRecent(storage.getCallerAppearances());
        long calculatedAverage = 0;
        for (EventDurationTimeHolder eventDurationTimeHolder : callerInfoAppearances) {
            calculatedAverage += eventDurationTimeHolder.getDuration();
        }
        boolean noCallerInfoShown = callerInfoAppearances.isEmpty();
        // An empty history passes, which also keeps the division below from dividing by zero.
        if (noCallerInfoShown){
            return true;
        }

        // Integer division truncates: durations 2000 and 4001 ms give 3000, and with a limit of
        // 3000 that average fails because reaching the limit already counts as too long.
        calculatedAverage = calculatedAverage / callerInfoAppearances.size();
        if (calculatedAverage >= config.getRateUsMaxAverageCallerInfoDurationMs()) {
            return false;
        } else {
            return true;
        }
    }

    private void logEntryPoint(String decision, RateUsSource source) {
        // A positive prompt date, written by onDone, is what analytics receives as the
        // store-rate-shown flag.
        boolean isStoreRateShown = storage.isPromptDateSet();
        analytics.onRateUsAnswer(decision, getEntryPointName(source), isStoreRateShown,
            storage.getLaunchCount());
    }

    private String getDecisionName(boolean liked) {
        return liked ? "Like" : "Dislike";
    }

    private String getEntryPointName(RateUsSource source) {
        // Each case returns the SourceType with the same meaning; any other RateUsSource value
        // throws instead of being logged.
        switch (source) {
            case PopUp:
                return SourceType.POP_UP.getValue();
            case SpamList:
                return SourceType.SPAM_LIST.getValue();
            case ContactCard:
                return SourceType.CONTACT_CARD.getValue();
            case DetectionStat:
                return SourceType.DETECTION_STAT.getValue();
            default:
                throw new RuntimeException("Unknown RateUs EntryPoint");
        }
    }

    boolean isDaysSince(long time, long currentTime) {
        long delta = currentTime - time;
        long daysInMs = TimeUnit.DAYS.toMillis(config.getRateUsRemindIntervalDays());

        // Strictly greater: with a 3-day interval of 259200000 ms, a delta of exactly that returns
        // false and one more millisecond returns true; a time in the future gives a negative delta
        // and fails.
        boolean isEnoughTime = (delta > daysInMs);

        return isEnoughTime;
    }

    // True when earlierDate shifted by the given number of months is still before laterDate
    private boolean isBeforeMonths(Date earlierDate, Date laterDate, int months) {
        Calendar later = Calendar.getInstance();
        later.setTime(earlierDate);
        Calendar earlier = Calendar.getInstance();
        earlier.setTime(laterDate);

        // Calendar.add clamps the day of month, so 31 January plus one month becomes the last day
        // of February.
        later.add(Calendar.MONTH, months);
        boolean isBefore = later.before(earlier);

        return isBefore;
    }

    // Keeps only the events younger than the configured lifetime
    List<EventDurationTimeHolder> filterRecent(List<EventDurationTimeHolder> durationTimeHolders) {
        // An event exactly lifetime days old is dropped because the comparison is strict, while
        // one with a future time has a negative age and is kept; the result is a new list and the
        // argument is left unchanged.
        final long maxAgeMillis = TimeUnit.DAYS.toMillis(config.getRateUsEventsLifetimeDays());
        final long currentTimestamp = timeProvider.getCurrentTime();
        return CollectionsKt.filter(durationTimeHolders, durationTimeHolder -> (currentTimestamp - durationTimeHolder.getTime()) < maxAgeMillis);
    }
}
