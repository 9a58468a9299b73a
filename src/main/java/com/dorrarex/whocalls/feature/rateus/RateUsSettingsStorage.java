/*
 * Implements RateUsStorage by forwarding each read and write to the matching SettingsStorage
 * entry. It adds only small conversions: counting the spam set, testing the prompt date, copying
 * between arrays and lists, and stamping dates with new Date(). Network state comes from a
 * NetworkStateManager obtained through dagger Lazy, which is resolved only when isNetworkConnected
 * runs.
 */
package com.dorrarex.whocalls.feature.rateus;

import com.dorrarex.whocalls.core.network.NetworkStateManager;
import com.dorrarex.whocalls.core.platform.Availability;
import com.dorrarex.whocalls.core.platform.SettingsStorage;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RateUsSettingsStorage implements RateUsStorage {

    private final SettingsStorage settingsStorage;
    private final Lazy<NetworkStateManager> networkManager;

    public RateUsSettingsStorage(SettingsStorage settingsStorage, Availability availability, Lazy<NetworkStateManager> networkManager) {
        this.settingsStorage = settingsStorage;
        this.networkManager = networkManager;
    }

    @Override
    public int getLaunchCount() {
        return settingsStorage.getRateUsLaunchCount();
    }

    @Override
    public void setRemindTimestamp(long timeMillis) {
        settingsStorage.setRateUsRemindTimestamp(timeMillis);
    }

    @Override
    public Date getPromptDate() {
        return settingsStorage.getRateUsPromptDate();
    }

    @Override
    public int getSpamNumberCount() {
        // This is the size of a set, so each number counts once however often it was added.
        return settingsStorage.getRateUsSpamNumbers().size();
    }

    @Override
    public long getLastPromptTime() {
        return settingsStorage.getRateUsLastPromptTime();
    }

    @Override
    public boolean isPromptDateSet() {
        // A prompt date at or before the epoch counts as not set.
        return this.getPromptDate().getTime() > 0;
    }

    @Override
    public List<EventDurationTimeHolder> getSpamerMarks() {
        // Arrays.asList gives a fixed-size list backed by the stored array, so callers that need
        // to add must copy or filter it first.
        return Arrays.asList(settingsStorage.getMarkAsNoSpamHistory());
    }

    @Override
    public void setPromptDateNow() {
        // Dates here come from the device clock via new Date(), not from a TimeProvider.
        settingsStorage.setRateUsPromptDate(new Date());
    }

    @Override
    public void setSpamNumbers(Set<String> spamNumbers) {
        settingsStorage.setRateUsSpamNumbers(spamNumbers);
    }

    @Override
    public Set<String> getSpamNumbers() {
        return settingsStorage.getRateUsSpamNumbers();
    }

    @Override
    public void setNumberCards(List<String> cardNumbers) {
        settingsStorage.setRateUsNumberCards(cardNumbers);
    }

    @Override
    public void setRated(boolean rated) {
        settingsStorage.setCurrentVersionRated(rated);
    }

    @Override
    public void clearSpamNumbers() {
        // Clearing writes an empty set instead of removing the entry.
        settingsStorage.setRateUsSpamNumbers(new HashSet<>());
    }

    @Override
    public List<String> getNumberCards() {
        return settingsStorage.getRateUsNumberCards();
    }

    @Override
    public void markStoreRateShown() {
        settingsStorage.setRateUsStoreRateShown(true);
    }

    @Override
    public Date getFirstLaunchDate() {
        return settingsStorage.getFirstLaunchDate();
    }

    @Override
    public void setCardCount(int count) {
        settingsStorage.setRateUsCardCount(count);
    }

    @Override
    public int getCardCount() {
        return settingsStorage.getRateUsCardCount();
    }

    @Override
    public void resetCardCount() {
        // Both the distinct number list and the counter are cleared, so card tracking starts over.
        settingsStorage.setRateUsNumberCards(new ArrayList<>());
        settingsStorage.setRateUsCardCount(0);
    }

    @Override
    public void setCallerAppearances(List<EventDurationTimeHolder> durationTimeHolders) {
        settingsStorage.setCallerInfoAppearanceTimeHistory(durationTimeHolders);
    }

    @Override
    public boolean isNetworkConnected() {
        // The first call creates the NetworkStateManager through Lazy, and later calls reuse the
        // same instance.
        return networkManager.get().isConnected();
    }

    @Override
    public boolean isRateUsDisabled() {
        return settingsStorage.isRateUsDisabled();
    }

    @Override
    public List<EventDurationTimeHolder> getCallerAppearances() {
        return settingsStorage.getCallerInfoAppearanceTimeHistory();
    }

    @Override
    public void incrementLaunchCount() {
        settingsStorage.setRateUsLaunchCount(getLaunchCount() + 1);
    }

    @Override
    public void setSpamerMarks(List<EventDurationTimeHolder> appearances) {
        // toArray with a zero-length array returns a new array sized to the list with the element
        // type.
        settingsStorage.setMarkAsNoSpamHistory(appearances.toArray(new EventDurationTimeHolder[0]));
    }

    @Override
    public void setRemindLaterNow() {
        settingsStorage.setLastRateUsRemindLaterDate(new Date());
    }
}
