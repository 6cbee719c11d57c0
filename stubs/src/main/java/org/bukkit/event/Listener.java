// Host stand-in for the Bukkit 1.5.1 server, not its code: marks a class whose @EventHandler methods take events.
package org.bukkit.event;

public interface Listener {
}
