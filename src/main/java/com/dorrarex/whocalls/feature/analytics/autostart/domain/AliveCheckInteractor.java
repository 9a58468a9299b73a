package com.dorrarex.whocalls.feature.analytics.autostart.domain;

/**
 * Operations for recording when the app was last alive and reporting the time since then.
 */
public interface AliveCheckInteractor {
    // Forces initialization of the holder when the interface is loaded.
    boolean begin = Holder.INSTANCE != null;
    void openAutostartSettings();

    void saveAliveTime();

    void sendAliveDuration();

    final class Holder {
        static final Holder INSTANCE = new Holder();

        private Holder() {
        }
    }
}
