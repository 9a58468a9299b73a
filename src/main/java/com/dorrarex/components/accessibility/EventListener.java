package com.dorrarex.components.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/** Обработчик Accessibility событий */
public interface EventListener {
    /**
     * Receives an accessibility event together with the service that delivered it.
     */
    void onEvent(AccessibilityService service, AccessibilityEvent event);
}
