/*
 * Persists popup positions in SharedPreferences, with one pair of integer keys per request case.
 * getPositionKeys maps a case to its key pair. Both savePosition and loadPosition go through it,
 * so a save and a later load for the same case use the same keys.
 */
package com.dorrarex.whocalls.feature.popup.view.position;

import timber.log.Timber;
import android.content.SharedPreferences;

import kotlin.Pair;
import kotlin.TuplesKt;


public final class PopupPositionManagerImpl implements PopupPositionManager {
    private final SharedPreferences preferences;

    public PopupPositionManagerImpl(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void savePosition(int requestCase, PopupPosition pos) {
        Pair<String, String> position = getPositionKeys(requestCase);
        String xKey = position.component1();
        String yKey = position.component2();
        int x = pos.component1();
        int y = pos.component2();
        android.content.SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(xKey, x);
        editor.putInt(yKey, y);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a loadPosition right after this already sees the new values.
        editor.apply();
        Timber.tag("Popup").d("saved new popup position " + pos + " (requestCase = " + requestCase + ")");
    }

    public PopupPosition loadPosition(int requestCase) {
        Pair<String, String> position = getPositionKeys(requestCase);
        String xKey = position.component1();
        String yKey = position.component2();
        // A case that was never saved reads as (0, 0) because of the 0 defaults.
        int x = preferences.getInt(xKey, 0);
        int y = preferences.getInt(yKey, 0);
        PopupPosition pos = new PopupPosition(x, y);
        Timber.tag("Popup").d("get popup position " + pos + " (requestCase = " + requestCase + ")");
        return pos;
    }

    private final Pair<String, String> getPositionKeys(int requestCase) {
        Pair<String, String> keys;
        // Only -1 and 0 are accepted. Any other case throws before the preferences are read or
        // written.
        switch(requestCase) {
            case -1:
                keys = TuplesKt.to("KEY_OUTGOING_POSITION_X", "KEY_OUTGOING_POSITION_Y");
                break;
            case 0:
                keys = TuplesKt.to("KEY_INCOMING_POSITION_X", "KEY_INCOMING_POSITION_Y");
                break;
            default:
                throw new IllegalStateException("Unknown position request case " + requestCase);
        }

        return keys;
    }
}
