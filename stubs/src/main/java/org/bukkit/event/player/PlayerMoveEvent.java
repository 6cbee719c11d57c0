// Host stand-in for the Bukkit 1.5.1 server, not its code: a player moves.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerMoveEvent extends Event {
    private final Location from;

    public PlayerMoveEvent(Player player, Location from, Location to) {
        super(player, null);
        this.from = from;
    }

    public Location getFrom() { return from; }
}
