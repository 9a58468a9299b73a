/*
 * Stores license data in SharedPreferences, serialising objects to JSON with Gson under fixed
 * keys, and rebuilds a WhoCallsLicense from a TicketRaw. The ticket itself is stored and restored
 * through the ProductProvider, and its product JSON is parsed back into a TicketRaw. To build a
 * license, the ticket's header and body are sent through the TokenRequester with one shared
 * timestamp. Both results are parsed and passed, together with the last update time and the
 * ticket's store, to the LicenseResultFactory. The update time, last state, activation initiator,
 * activation token and Google Play subscription are read and written directly as preference
 * entries.
 */
package com.dorrarex.whocalls.feature.license.repository;

import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketBody;
import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketHeader;
import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketRaw;
import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketRaw.TicketRawJson;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.license.data.models.ActivationToken;
import com.dorrarex.whocalls.feature.license.data.models.StoreLicense;
import com.dorrarex.whocalls.feature.license.interfaces.ActivationInitiator;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseRepository;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseResultFactory;
import com.dorrarex.whocalls.feature.license.interfaces.ProductProvider;
import com.dorrarex.whocalls.feature.license.interfaces.TokenRequester;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;

import dagger.Lazy;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.Maybe;

import java.util.Objects;

import timber.log.Timber;

public class SharedPreferencesLicenseRepository implements LicenseRepository {
    /**
     * Lazy, so the preferences are obtained only on the first get().
     */
    private final Lazy<SharedPreferences> preferences;
    private final Gson gson;
    private final ProductProvider ticketRemote;
    private final TokenRequester ticketFetcher;
    private final TimeProvider timeProvider;
    private final LicenseResultFactory licenseFactory;
    private final Scheduler scheduler;

    SharedPreferencesLicenseRepository(Lazy<SharedPreferences> preferences, Gson gson, ProductProvider ticketRemote,
                                       TokenRequester ticketFetcher, TimeProvider timeProvider, LicenseResultFactory licenseFactory, Scheduler scheduler) {
        this.preferences = preferences;
        this.gson = gson;
        this.ticketRemote = ticketRemote;
        this.ticketFetcher = ticketFetcher;
        this.timeProvider = timeProvider;
        this.licenseFactory = licenseFactory;
        this.scheduler = scheduler;
    }

    private <T> void saveJson(T subscription, String key) {
        String json = gson.toJson(subscription);
        Timber.tag("License").i("json representation saved: %s", key);
        // apply() writes to disk in the background, but later reads in this process already see
        // the new value.
        preferences.get().edit().putString(key, json).apply();
    }

    private Single<WhoCallsLicense> buildLicense(TicketRaw ticket) {
        // Read once when buildLicense is called, not when the Single is subscribed, so both token
        // requests use the same time.
        long currentTime = timeProvider.getCurrentTime();
        // zip emits only after both requests succeed, and an error from either request fails the
        // license. getLastCheckTime is read inside the zipper, so in fetchLicenseByTicket it
        // already sees the time saved just before.
        return Single.zip(
                ticketFetcher.requestToken(ticket.ticketHeader, currentTime)
                        .doOnSuccess(header -> Timber.tag("License").i("json header: %s", header))
                        .map(header -> gson.fromJson(header, TicketHeader.class)),
                ticketFetcher.requestToken(ticket.ticketBody, currentTime)
                        .doOnSuccess(body -> Timber.tag("License").i("json body: %s", body))
                        .map(body -> gson.fromJson(body, TicketBody.class)),
                (header, body) -> licenseFactory.createLicenseResult(header, body, getLastCheckTime(), ticket.store)
        );
    }

    private void saveUpdateTime() {
        Timber.tag("License").i("set license updated time");
        preferences
                .get()
                .edit()
                .putLong("feature.license.ticket_update_time", timeProvider.getCurrentTime())
                .apply();
    }

    private boolean isTrialEnabled() {
        // Defaults to true when the key is absent; no method in this class writes it.
        return preferences.get().getBoolean("feature.license.trial", true);
    }

    @Override
    public Completable clearLicense() {
        // Only the activation token is removed; the ticket, the store license and the timestamps
        // stay.
        return Completable.fromAction(() -> preferences.get().edit().remove("feature.license.activation_token").apply())
                .doOnComplete(() -> Timber.tag("License").i("activation token removed"));
    }

    @Override
    public Maybe<TicketRaw> observeTicket() {
        // Products with null or empty JSON are dropped, so the Maybe completes empty instead of
        // mapping to a null ticket.
        return ticketRemote.observeProducts()
                .filter(product -> product.jsonValue != null && !product.jsonValue.isEmpty())
                .map(product -> gson.fromJson(product.jsonValue, TicketRaw.class))
                .doOnSuccess(subscription -> Timber.tag("License").i("contact ticket restored"))
                .doOnSubscribe(s -> Timber.tag("License").i("restoring ticket..."));
    }

    @Override
    public Single<WhoCallsLicense> fetchLicenseByTicket(TicketRaw ticket) {
        // requireNonNull throws at call time. The ticket is stored through purchaseProduct, the
        // update time is saved, and only then is the license built. buildLicense(ticket) itself is
        // evaluated when this method is called, which fixes its timestamp at that moment.
        return ticketRemote.purchaseProduct(new TicketRawJson(gson.toJson(Objects.requireNonNull(ticket))))
                .andThen(Completable.fromAction(this::saveUpdateTime))
                .subscribeOn(scheduler)
                .andThen(buildLicense(ticket))
                .doOnSuccess(l -> Timber.tag("License").i("ticket converted: %s", l))
                .doOnSubscribe(s -> Timber.tag("License").i("saving ticket..."));
    }

    @Override
    public Single<WhoCallsLicense> loadLicense() {
        return Single.fromCallable(() -> licenseFactory.createResult(isTrialEnabled()));
    }

    @Override
    public WhoCallsLicense.State getLicenseState() {
        // Falls back to 0 when no state was saved, and State.getState converts the stored int.
        int lastLicenseState = preferences.get().getInt("feature.license.last_state", 0);
        return WhoCallsLicense.State.getState(lastLicenseState);
    }

    @Override
    public ActivationInitiator getActivationInitiator() {
        int value = preferences.get().getInt("KEY_LAST_ACTIVATION_INITIATOR", -1);
        // -1 marks that no initiator was saved, in which case null is returned.
        return value == -1 ? null : ActivationInitiator.fromInt(value);
    }

    @Override
    public long getLastCheckTime() {
        // 0 when no ticket or store license update was ever recorded.
        return preferences.get().getLong("feature.license.ticket_update_time", 0L);
    }

    @Override
    public Completable refreshLicense() {
        return ticketRemote.restorePurchases();
    }

    @Override
    public Single<ActivationToken> renewToken(ActivationToken token) {
        // Checked before the Single is created, so a null token throws at call time instead of
        // reaching subscribers.
        Objects.requireNonNull(token);
        return Single.create(emitter -> {
            Timber.tag("License").i("saving activation token...");
            // Replaces any stored token and emits the same instance it was given.
            saveJson(token, "feature.license.activation_token");
            emitter.onSuccess(token);
        });
    }

    @Override
    public void saveActivationInitiator(ActivationInitiator initiator) {
        // A null initiator throws here, because toInt is called on it.
        preferences.get().edit().putInt("KEY_LAST_ACTIVATION_INITIATOR", initiator.toInt()).apply();
    }

    @Override
    public void saveState(WhoCallsLicense.State state) {
        preferences.get()
                .edit()
                .putInt("feature.license.last_state", state.getValue())
                .apply();
    }

    @Override
    public Completable syncLicense() {
        // Only the stored Google Play subscription is removed; the activation token and the update
        // time stay.
        return Completable.fromAction(() -> preferences.get().edit().remove("feature.license.google_play_subscription").apply())
                .doOnComplete(() -> Timber.tag("License").i("google license removed"));
    }

    @Override
    public Single<StoreLicense> verifyStoreLicense(StoreLicense license) {
        return Single.create(emitter -> {
            Timber.tag("License").i("saving google play license...");
            saveJson(license, "feature.license.google_play_subscription");
            // Saving a store license also stamps the update time that getLastCheckTime reads.
            saveUpdateTime();
            emitter.onSuccess(license);
        });
    }

    @Override
    public Maybe<ActivationToken> observeTokens() {
        return Maybe.<ActivationToken>create(emitter -> {
            String json = preferences.get().getString("feature.license.activation_token", null);
            Timber.tag("License").i("json representation found: %b", json != null);
            // Gson returns null for a null string, so a missing key ends in onComplete rather than
            // an error.
            ActivationToken token = gson.fromJson(json, ActivationToken.class);
            if (token != null) {
                Timber.tag("License").i("activation token is restored");
                emitter.onSuccess(token);
            } else {
                emitter.onComplete();
            }
        }).doOnSubscribe(s -> Timber.tag("License").i("restoring activation token...."));
    }

    @Override
    public Maybe<WhoCallsLicense> observeLicense() {
        // Runs the ticket lookup on the scheduler. An empty lookup skips the build, and
        // onErrorComplete turns any error from the lookup or the token requests into an empty
        // result.
        return observeTicket()
                .subscribeOn(scheduler)
                .flatMapSingleElement(this::buildLicense)
                .onErrorComplete()
                .doOnSuccess(l -> Timber.tag("License").i("kwc license loaded: %s", l))
                .doOnSubscribe(s -> Timber.tag("License").i("restoring license..."));
    }

    @Override
    public Maybe<StoreLicense> observeStoreLicenses() {
        return Maybe.<StoreLicense>create(emitter -> {
            String json = preferences.get().getString("feature.license.google_play_subscription", null);
            // As in observeTokens, a missing entry parses to null and the Maybe completes empty.
            StoreLicense subscription = gson.fromJson(json, StoreLicense.class);
            if (subscription != null) {
                Timber.tag("License").i("google license restored: %s", subscription);
                emitter.onSuccess(subscription);
            } else {
                emitter.onComplete();
            }
        }).doOnSubscribe(s -> Timber.tag("License").i("restoring google license...."));
    }
}
