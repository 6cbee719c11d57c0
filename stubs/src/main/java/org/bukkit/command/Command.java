// Host stand-in for the Bukkit 1.5.1 server, not its code: a command by name.
package org.bukkit.command;

public class Command {
    private final String name;

    public Command(String name) { this.name = name; }

    public String getName() { return name; }
}
