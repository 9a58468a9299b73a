/*
 * Restores ring settings through `AudioManager`, choosing the method by Android version.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

public class SilentModeController extends AudioControllerBase {
    public boolean enabled;
    private boolean shouldMute;
    private int savedRingerMode;
    public int streamVolume;

    SilentModeController(Context context, TelephonyEventType nfy) {
        super(context, nfy);
    }

    private void applyRingerMode(AudioManager am) {
        if (am.getRingerMode() != this.savedRingerMode) {
            am.setRingerMode(this.savedRingerMode);
        }
    }

    private void muteStream(AudioManager am) {
        am.setStreamMute(2, false);
    }

    @TargetApi(23)
    private void applyMuteState(AudioManager am) {
        if (am.isStreamMute(2) != this.shouldMute) {
            // -100 and 100 are `ADJUST_MUTE` and `ADJUST_UNMUTE`. The call is made only when the
            // state differs, so it does nothing when the state already matches.
            am.adjustStreamVolume(2, this.shouldMute ? -100 : 100, 0);
        }
    }

    /**
     * Does nothing unless the controller is available and enabled. Below API 20 it restores the
     * saved ringer mode. On API 20–22 it calls `setStreamMute(2, false)` on the ring stream. From
     * API 23 it mutes or unmutes the ring stream to match `shouldMute`.
     */
    public void apply() {
        if (isAvailable() && this.enabled) {
            AudioManager am = (AudioManager) this.context.getSystemService("audio");
            if (Build.VERSION.SDK_INT < 20) {
                applyRingerMode(am);
            } else if (Build.VERSION.SDK_INT < 23) {
                muteStream(am);
            } else {
                applyMuteState(am);
            }
        }
    }
}
