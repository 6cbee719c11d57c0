// Host stand-in for the Bukkit 1.5.1 server, not its code: the order handlers are called in, first to last.
package org.bukkit.event;

public enum EventPriority {
    LOW, NORMAL
}
