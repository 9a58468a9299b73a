// Stand-in for Cicerone 5.x (ru.terrakok.cicerone:cicerone, not served): go back one screen.
package ru.terrakok.cicerone.commands;

public class Back implements Command {
}
