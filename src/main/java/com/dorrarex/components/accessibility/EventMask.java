package com.dorrarex.components.accessibility;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

/**
 * Константы с битовой маской (по типу событий).
 */
public enum EventMask {
    /**
     * Each constant holds an OR of AccessibilityEvent types. Masks built by the helpers depend on
     * the running SDK level and are fixed when the enum class is initialized.
     */
    Url_Filter(baseEventMask()),
    App_Control(defaultEventMask()),
    OverlapStatistics(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED | AccessibilityEvent.TYPE_VIEW_CLICKED),
    Package_Utils(defaultEventMask()),
    Protection_Defender(fallbackEventMask()),
    RateUs_Protection(AccessibilityEvent.TYPE_VIEW_SCROLLED | AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED | AccessibilityEvent.TYPE_VIEW_CLICKED),
    Task_Reputation(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED),
    Force_Close(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED | AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED),
    All_Packages_Fake_Listener(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED),
    LockScreen_Defender(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED),
    App_Content_Filtering_Control(AccessibilityEvent.TYPE_VIEW_SCROLLED | AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED | AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED),
    Protect_App_Switch_Monitor(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED | AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED | AccessibilityEvent.TYPE_VIEW_CLICKED),
    User_Activity_Tooltip(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED | AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED),
    // Включить все события.
    Accessibility_Service_Live_Event(AccessibilityEvent.TYPES_ALL_MASK);

    private int eventMask;

    EventMask(int eventMask) {
        this.eventMask = eventMask;
    }

    private static int defaultEventMask() {
        // From Lollipop, window-list changes are added. Older levels get only window state
        // changes.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? AccessibilityEvent.TYPE_WINDOWS_CHANGED | AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                : AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
    }

    private static int fallbackEventMask() {
        // From ICS MR1, view focus events are included. Older levels get the same mask without
        // them.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1
                ? AccessibilityEvent.TYPE_VIEW_CLICKED
                    | AccessibilityEvent.TYPE_VIEW_LONG_CLICKED
                    | AccessibilityEvent.TYPE_VIEW_FOCUSED
                    | AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                    | AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
                    | AccessibilityEvent.TYPE_VIEW_SCROLLED
                : AccessibilityEvent.TYPE_VIEW_CLICKED
                    | AccessibilityEvent.TYPE_VIEW_LONG_CLICKED
                    | AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                    | AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
                    | AccessibilityEvent.TYPE_VIEW_SCROLLED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static int baseEventMask() {
        // Up to ICS MR1 the mask also includes view selection. Later levels drop it.
        int res = Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1
                ?   AccessibilityEvent.TYPE_VIEW_SELECTED
                    | AccessibilityEvent.TYPE_VIEW_FOCUSED
                    | AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED
                    | AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
                    | AccessibilityEvent.TYPE_VIEW_SCROLLED
                    | AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED
                : AccessibilityEvent.TYPE_VIEW_FOCUSED
                    | AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED
                    | AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
                    | AccessibilityEvent.TYPE_VIEW_SCROLLED
                    | AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED;

        // For example, on Lollipop the result is focus, text, content, scroll, text selection and
        // window state changes, without accessibility focus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            res |= AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            res |= AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED;
        }

        return res;
    }

    /**
     * The mask is set only in the constructor, so it never changes after class initialization.
     */
    public int getEvents() {
        return this.eventMask;
    }
}
