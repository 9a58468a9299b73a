// Stand-in for Cicerone 5.x (ru.terrakok.cicerone:cicerone, not served).
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

public interface Navigator {
    void applyCommands(Command[] commands);
}
