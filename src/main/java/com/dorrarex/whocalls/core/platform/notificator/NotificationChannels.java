/*
 * Holds the fixed list of notification channel ids, reached through the INSTANCE singleton; the
 * private constructor stops other instances being made.
 */
package com.dorrarex.whocalls.core.platform.notificator;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Ids of the notification channels used by the application.
 */
public final class NotificationChannels {
    public static final NotificationChannels INSTANCE = new NotificationChannels();

    private final static ArrayList<String> channelIds = CollectionsKt.arrayListOf(new String[]{
            "whocalls_service_channel_id"
    });

    private NotificationChannels() {
    }

    /**
     * Returns the shared list itself, not a copy, so a change made by one caller is seen by all.
     */
    public ArrayList<String> getChannelIds() {
        return channelIds;
    }
}
