// Host stand-in for the Bukkit 1.5.1 server, not its code: what the host fires at the listeners; every event here can be cancelled.
package org.bukkit.event;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class Event {
    private final Player player;
    private final Block block;
    private boolean cancelled;

    protected Event(Player player, Block block) {
        this.player = player;
        this.block = block;
    }

    public Player getPlayer() { return player; }
    public Block getBlock() { return block; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
