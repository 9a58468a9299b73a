/*
 * Contract for caching cloud lookups as BlockingCacheEntry records and streaming PopupInfoModel
 * values for a number and request case; isCached reports whether an entry is already held.
 */
package com.dorrarex.whocalls.feature.popup.data;

import com.dorrarex.whocalls.CloudInfoRequestCase;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import unnamed.BlockingCacheEntry;
import unnamed.PopupInfoModel;

public interface CloudInfoRepository {

    void saveCloudInfo(@NotNull BlockingCacheEntry blockingCacheEntry);

    @NotNull
    Observable<PopupInfoModel> observeCloudInfo(@NotNull String phoneNumber, @NotNull CloudInfoRequestCase cloudInfoRequestCase);

    boolean isCached(@NotNull BlockingCacheEntry blockingCacheEntry);
}
