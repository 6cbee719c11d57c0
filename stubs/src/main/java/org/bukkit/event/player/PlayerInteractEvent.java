// Host stand-in for the Bukkit 1.5.1 server, not its code: a player clicks a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends Event {
    private final Action action;

    public PlayerInteractEvent(Player player, Action action, Block clicked) {
        super(player, clicked);
        this.action = action;
    }

    public Action getAction() { return action; }
    public Block getClickedBlock() { return getBlock(); }
}
