// Host stand-in for the Bukkit 1.5.1 server, not its code: who sends a command.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    void sendMessage(String message);

    boolean hasPermission(String node);
}
