package com.dorrarex.whocalls.core.platform.navigation;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Screen;
import ru.terrakok.cicerone.android.support.b;
import ru.terrakok.cicerone.e;

public final class RouterImpl implements Router
{
    private final Cicerone<e> cicerone;

    /**
     * Each instance creates its own Cicerone, so navigators and commands are never shared between
     * RouterImpl objects.
     */
    public RouterImpl() {
        cicerone = Cicerone.create();
    }

    /**
     * Binding a navigator goes through a different accessor of the same Cicerone than the
     * navigation commands below.
     */
    public final void setNavigator(b navigator) {
        cicerone.c().b(navigator);
    }
    public final void removeNavigator() {
        cicerone.c().a();
    }

    @Override
    public void navigateForward(Screen screen) {
        cicerone.d().e(screen);
    }
    @Override
    public void navigateBack() {
        cicerone.d().c();
    }
    @Override
    public void moveTo(Screen screen) {
        cicerone.d().d(screen);
    }
}
