package com.norsavia.updater;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * UpdaterManager's handler acts only on eventId 4 and always returns false.
 */
@PublicAPI
public interface UpdateEventListener {
    /**
     * Called during an update process.
     * 
     * @param eventId Id of occurred event.
     * @param eventInfo Additional info. Possible values differ depending on
     *            eventId.
     */
    boolean onUpdateEvent(int eventId, int eventInfo);
}
