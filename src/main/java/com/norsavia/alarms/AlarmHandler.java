package com.norsavia.alarms;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * Receives every alarm that AlarmReceiver gets; each handler acts on its own actions only.
 */
public interface AlarmHandler {

    void handleAlarm(@NonNull Context context, @NonNull Intent intent);
}
