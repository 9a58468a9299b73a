/*
 * Keeps the spam-handling choice between notifying and blocking. On each resume it rebuilds a
 * two-item list from the stored SpamAction and posts whether permission code 0 is held.
 * onItemSelected maps a row key back to a SpamAction and stores it. The list is rebuilt only on
 * the next resume, not when a selection is made.
 */
package com.dorrarex.whocalls.feature.settings.spamblocking;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.dorrarex.whocalls.core.d.b.PermissionChecker;
import com.dorrarex.whocalls.core.e.CallSettings;
import com.dorrarex.whocalls.core.e.SpamAction;
import com.dorrarex.whocalls.core.e.b.AgreementSettingsStorage;
import com.dorrarex.whocalls.core.e.b.AgreementType;

import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;

public class SpamBlockingSettingViewModel extends ViewModel implements LifecycleObserver {

    @NonNull
    private final CallSettings settings;

    @NonNull
    private final PermissionChecker permissionChecker;

    @NonNull
    private final AgreementSettingsStorage analytics;

    @NonNull
    private final MutableLiveData<List<SpamBlockingItem>> items = new MutableLiveData<>();

    @NonNull
    private final MutableLiveData<Boolean> blockingEnabled = new MutableLiveData<>();

    @Inject
    public SpamBlockingSettingViewModel(@NonNull CallSettings settings,
                                        @NonNull PermissionChecker permissionChecker,
                                        @NonNull AgreementSettingsStorage analytics) {
        this.settings = settings;
        this.analytics = analytics;
        this.permissionChecker = permissionChecker;
    }

    @NonNull
    private List<SpamBlockingItem> buildItems() {
        // Any action other than BLOCK counts as not blocking, so exactly one of the two items gets
        // true as its second argument. Only the blocking item's third argument follows permission
        // code 0.
        boolean blockingEnabled = settings.getSpamAction() == SpamAction.BLOCK;
        return CollectionsKt.listOf(
                new SpamBlockingItem("KEY_WARNING", !blockingEnabled, true),
                new SpamBlockingItem("KEY_BLOCKING", blockingEnabled, permissionChecker.hasPermission(0))
        );
    }

    @NonNull
    public LiveData<Boolean> getBlockingEnabled() {
        return blockingEnabled;
    }

    /**
     * Keys must match those built in buildItems; any other key throws a RuntimeException carrying
     * the key in its message.
     */
    public void onItemSelected(@NonNull String key) {
        switch (key) {
            case "KEY_WARNING":
                settings.setSpamAction(SpamAction.NOTIFY);
                break;

            case "KEY_BLOCKING":
                settings.setSpamAction(SpamAction.BLOCK);
                break;

            default:
                throw new RuntimeException("Unknown key: " + key);
        }
    }

    @NonNull
    public LiveData<List<SpamBlockingItem>> getItems() {
        return items;
    }

    public void refreshBlockingEnabled() {
        // postValue may be called off the main thread and delivers later on it. If several posts
        // happen before delivery, only the last value is kept.
        blockingEnabled.postValue(permissionChecker.hasPermission(0));
    }

    public void openPermissionExplanation() {
        analytics.open(AgreementType.PermissionExplanationPhone, null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        // Both values are posted, so observers receive them after this callback returns, not
        // immediately.
        items.postValue(buildItems());
        blockingEnabled.postValue(permissionChecker.hasPermission(0));
    }
}
