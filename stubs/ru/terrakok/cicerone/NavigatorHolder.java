// Stand-in for Cicerone 5.x (ru.terrakok.cicerone:cicerone, not served).
package ru.terrakok.cicerone;

public interface NavigatorHolder {
    void setNavigator(Navigator navigator);

    void removeNavigator();
}
