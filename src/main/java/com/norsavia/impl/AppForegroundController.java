/*
 * Tracks whether this application has an activity on top of the screen and tells one listener when
 * that switches between background (0) and foreground (1). The constructor sets the starting state
 * with isItTopActivity, registers ActivityListener on the Application and reports that state at
 * once. After that, every activity start or stop re-runs the same check and notifies only on a
 * real change. isItTopActivity uses a process-based check from Lollipop on and a task-based one
 * before it. mEnabled, set by setEnabled, gates the notifications.
 */
package com.norsavia.impl;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;

public class AppForegroundController {

    private static final String TAG = AppForegroundController.class.getSimpleName();

    /**
     * These are the two values passed to onApplicationRunningStateChanged, and mAppRunningState
     * only ever holds one of them.
     */
    private static final int APP_BACKGROUND = 0;
    private static final int APP_FOREGROUND = 1;
    private static final String YES = "Yes";
    private static final String NO = "No";

    /**
     * Weak, so the controller does not keep the listener alive; each lifecycle callback skips
     * notifying once the listener has been collected.
     */
    private final WeakReference<AppForegroundControllerListener> mListenerRef;
    protected final Context mContext;
    private final ActivityListener mActivityListener;

    /**
     * Not a nesting counter: each start or stop overwrites it with 1 or 0 from a fresh
     * isItTopActivity check.
     */
    private int mActivityNestedLevel;
    private int mAppRunningState;
    private boolean mEnabled;

    /**
     * @param context  application context
     * @param listener listener
     */
    public AppForegroundController(Context context, AppForegroundControllerListener listener) {
        // Must be the Application object itself, since setEnabled casts it to Application; any
        // other Context type throws ClassCastException there.
        mContext = context;

        mActivityListener = new ActivityListener();
        mEnabled = false;

        mListenerRef = new WeakReference<>(listener);

        mActivityNestedLevel = isItTopActivity(context) ? 1 : 0;

        if (0 != mActivityNestedLevel) {
            mAppRunningState = APP_FOREGROUND;
        } else {
            mAppRunningState = APP_BACKGROUND;
        }

        // Lifecycle callbacks start here, so the state computed just above is what the first start
        // or stop event compares against.
        setEnabled(true);

        // The initial report goes to the strong parameter, not the weak reference, and is sent
        // even though no change has happened yet.
        if (listener != null) {
            listener.onApplicationRunningStateChanged(mAppRunningState);
        }
    }

    private static String getApplicationPackageName(Context context) {
        return context.getApplicationContext().getPackageName();
    }

    private static boolean isItTopActivity(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return isItTopActivityLollipop(context);
        } else {
            // Without GET_TASKS the task list cannot be read, so the app counts as not on top and
            // starts in background.
            if (!SdkAppHelper.checkPermission(context, Manifest.permission.GET_TASKS)) {
                return false;
            }
            return isItTopActivityPreLollipop(context);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean isItTopActivityLollipop(Context context) {
        String packageName = getApplicationPackageName(context);
        boolean result = false;

        final int IMPORTANCE_FOREGROUND = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;

        try {
            // Reflection on a hidden field: if the field is absent, NoSuchFieldException is caught
            // below and the result stays false.
            Field processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
            ActivityManager activityManager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            // getRunningAppProcesses may return null; the loop then throws NullPointerException,
            // which the catch below also turns into false.
            List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();

            for (ActivityManager.RunningAppProcessInfo process : procList) {
                // Application is not in the foreground
                if (process.importance > IMPORTANCE_FOREGROUND) {
                    continue;
                }

                // Only processes without a specific importance reason (REASON_UNKNOWN)
                if (process.importanceReasonCode != 0) {
                    continue;
                }

                // The hidden processState field must be PROCESS_STATE_TOP (2)
                if (processStateField.getInt(process) != 2) {
                    continue;
                }

                if (process.pkgList == null || process.pkgList.length <= 0) {
                    continue;
                }

                // Returns true at the first process that lists this package; a null package name
                // never matches, so the result stays false.
                for (String pkg : process.pkgList) {
                    if (packageName != null) {
                        result = packageName.equals(pkg);
                        if (result) {
                            return result;
                        }
                    }
                }
            }
        } catch (NoSuchFieldException | IllegalAccessException | NullPointerException e) {
            // Treated as not being on top
        }

        return result;
    }

    private static boolean isItTopActivityPreLollipop(Context context) {
        ActivityManager mngr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is requested, and its top activity's package is compared; for
        // example, another app's activity on top gives false.
        List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(1);
        ActivityManager.RunningTaskInfo currTaskInfo = taskList.get(0);
        ComponentName topActivity = currTaskInfo.topActivity;
        String packageName = getApplicationPackageName(context);
        return packageName != null && packageName.equals(topActivity.getPackageName());
    }

    /**
     * Enables/disables listening to activity lifecycle events.
     *
     * @param isEnabled is enabled
     */
    public void setEnabled(boolean isEnabled) {
        Application application = (Application) mContext;
        // While disabled no lifecycle events arrive, so mAppRunningState keeps its last value and
        // the first event after re-enabling compares against it.
        if (isEnabled) {
            application.registerActivityLifecycleCallbacks(mActivityListener);
        } else {
            application.unregisterActivityLifecycleCallbacks(mActivityListener);
        }
        mEnabled = isEnabled;
    }

    /**
     * No-op implementation of every lifecycle callback, so ActivityListener overrides only start
     * and stop.
     */
    private static class BaseActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            // Empty
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Empty
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Empty
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Empty
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Empty
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            // Empty
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Empty
        }
    }

    private class ActivityListener extends BaseActivityLifecycleCallbacks {

        @Override
        public void onActivityStarted(Activity activity) {
            // Example: the app is in background (state 0) and the user opens an activity. The
            // check returns true, the level becomes 1, the listener gets 1 and the state turns 1,
            // so a second activity starting later sends nothing.
            mActivityNestedLevel = isItTopActivity(activity.getApplicationContext()) ? 1 : 0;

            if (mEnabled && (mAppRunningState != APP_FOREGROUND) && (mActivityNestedLevel > 0)) {
                if (mListenerRef != null) {
                    AppForegroundControllerListener listener = mListenerRef.get();
                    if (listener != null) {
                        listener.onApplicationRunningStateChanged(APP_FOREGROUND);
                    }
                }
                mAppRunningState = APP_FOREGROUND;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Example: one activity stops while another of this app is on top; the check gives 1,
            // so no background report is sent.
            mActivityNestedLevel = isItTopActivity(activity.getApplicationContext()) ? 1 : 0;

            if (mEnabled && (mAppRunningState != APP_BACKGROUND) && (mActivityNestedLevel == 0)) {
                if (mListenerRef != null) {
                    AppForegroundControllerListener listener = mListenerRef.get();
                    if (listener != null) {
                        listener.onApplicationRunningStateChanged(APP_BACKGROUND);
                    }
                }
                mAppRunningState = APP_BACKGROUND;
            }
        }

        private String isComponentEnabled() {
            return mEnabled ? YES : NO;
        }
    }

}
