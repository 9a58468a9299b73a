/*
 * Timing state the scheduler reads and updates, plus the intent its repeating alarm delivers.
 */
package com.dorrarex.components.statistics.ksnq2;

import android.content.Context;
import android.content.Intent;

public interface KsnQualityState {
    void setLastTime(long lastTime);

    long getLastTime();

    long getInterval();

    void reset();

    Intent createIntent(Context context);
}
