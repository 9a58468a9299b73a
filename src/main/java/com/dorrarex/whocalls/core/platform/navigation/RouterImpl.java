/*
 * Adapts the app's Router interface onto a Cicerone router created once per instance, so all
 * commands go through that one Cicerone. The navigator set with setNavigator is what applies
 * commands to the screen, and removeNavigator detaches it from the navigator holder.
 */
package com.dorrarex.whocalls.core.platform.navigation;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Screen;
import ru.terrakok.cicerone.android.support.SupportAppNavigator;
import ru.terrakok.cicerone.Router;

public final class RouterImpl implements com.dorrarex.whocalls.core.platform.navigation.Router
{
    private final Cicerone<Router> cicerone;

    public RouterImpl() {
        cicerone = Cicerone.create();
    }

    public final void setNavigator(SupportAppNavigator navigator) {
        cicerone.getNavigatorHolder().setNavigator(navigator);
    }
    public final void removeNavigator() {
        cicerone.getNavigatorHolder().removeNavigator();
    }

    @Override
    public void navigateForward(Screen screen) {
        // Despite the name, this replaces the whole stack with screen as the new root instead of
        // pushing it; moveTo is the call that pushes.
        cicerone.getRouter().newRootScreen(screen);
    }
    @Override
    public void navigateBack() {
        // exit leaves the current screen and goes back one step.
        cicerone.getRouter().exit();
    }
    @Override
    public void moveTo(Screen screen) {
        cicerone.getRouter().navigateTo(screen);
    }
}
