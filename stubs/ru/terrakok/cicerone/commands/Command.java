// Stand-in for Cicerone 5.x (ru.terrakok.cicerone:cicerone, not served): a navigation command.
package ru.terrakok.cicerone.commands;

public interface Command {
}
