// Host stand-in for the Bukkit 1.5.1 server, not its code: a player changes his held slot.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerItemHeldEvent extends Event {
    private final int previous, current;

    public PlayerItemHeldEvent(Player player, int previous, int current) {
        super(player, null);
        this.previous = previous;
        this.current = current;
    }

    public int getPreviousSlot() { return previous; }
    public int getNewSlot() { return current; }
}
