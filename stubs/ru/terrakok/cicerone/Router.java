// Stand-in for Cicerone 5.x (ru.terrakok.cicerone:cicerone, not served): the commands the app sends.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public class Router extends BaseRouter {

    public void navigateTo(Screen screen) {
        executeCommands(new Forward(screen));
    }

    public void newRootScreen(Screen screen) {
        executeCommands(new BackTo(null), new Replace(screen));
    }

    public void replaceScreen(Screen screen) {
        executeCommands(new Replace(screen));
    }

    public void exit() {
        executeCommands(new Back());
    }
}
