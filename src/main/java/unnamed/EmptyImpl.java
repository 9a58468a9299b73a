package unnamed;

import ru.terrakok.cicerone.commands.Command;

/**
 * Command implementation with no members, so it adds no behaviour.
 */
public class EmptyImpl implements Command {
}
