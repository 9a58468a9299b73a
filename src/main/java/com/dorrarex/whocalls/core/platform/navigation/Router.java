/*
 * Navigation contract for replacing the root screen, going back, or moving to a screen.
 */
package com.dorrarex.whocalls.core.platform.navigation;

import ru.terrakok.cicerone.Screen;

public interface Router {
    void navigateForward(Screen screen);
    void navigateBack();
    void moveTo(Screen screen);
}
