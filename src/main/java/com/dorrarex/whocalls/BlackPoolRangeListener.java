package com.dorrarex.whocalls;

import android.support.annotation.NonNull;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Blacklist ranges change listener.
 */
@PublicAPI
public interface BlackPoolRangeListener {

    /**
     * Method is called when new range was added to the blacklist.
     * @param range The range which was added to the blacklist.
     */
    void onAdd(@NonNull BlackPoolRange range);

    /**
     * Method is called when range was modified.
     * @param range The range which was modified.
     */
    void onUpdate(@NonNull BlackPoolRange range);

    /**
     * Method is called when range was removed from the blacklist.
     * @param range The range which was removed from the blacklist.
     */
    void onRemove(@NonNull BlackPoolRange range);
}
