/*
 * Keeps one Cicerone navigator for the whole process in a static field and exposes it, and its
 * Router, through static getters.
 */
package com.dorrarex.whocalls.core.di;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Router;

public final class NavigationModule {

    private static final Cicerone<Router> cicerone;

    static {
        new NavigationModule();
        // Created once when the class is initialised, so every caller of either getter shares this
        // instance and its router.
        cicerone = Cicerone.create();
    }

    public static final Cicerone<Router> getCicerone() {
        return cicerone;
    }

    public static final Router getRouter() {
        return cicerone.getRouter();
    }

    private NavigationModule() {
    }
}
