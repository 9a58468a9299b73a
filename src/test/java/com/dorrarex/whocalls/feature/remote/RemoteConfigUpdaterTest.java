package com.dorrarex.whocalls.feature.remote;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

public class RemoteConfigUpdaterTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void refreshFetchesThenActivates() {
        new RemoteConfigUpdater(provider(Completable.complete()), Schedulers.trampoline()).refresh();

        assertEquals(List.of("fetch", "activate"), calls);
    }

    @Test
    public void failedFetchIsLoggedAndNothingIsActivated() {
        new RemoteConfigUpdater(provider(Completable.error(new IllegalStateException("offline"))),
                Schedulers.trampoline()).refresh();

        assertEquals(List.of("fetch"), calls);
    }

    private RemoteConfigDataProvider provider(Completable fetchResult) {
        return new RemoteConfigDataProvider() {
            @Override public Observable<Unit> observeUpdates() { return Observable.empty(); }
            @Override public boolean isActivated() { return false; }
            @Override public boolean isFetchEnabled() { return true; }
            @Override public int getMaxRetries() { return 0; }
            @Override public int getTimeoutSeconds() { return 0; }
            @Override public long getLastFetchTime() { return 0; }
            @Override public long getCacheExpirationTime() { return 0; }
            @Override public String getConfigJson() { return ""; }

            @Override
            public Completable fetch() {
                return Completable.defer(() -> {
                    calls.add("fetch");
                    return fetchResult;
                });
            }

            @Override
            public Completable activate() {
                return Completable.fromAction(() -> calls.add("activate"));
            }
        };
    }
}
