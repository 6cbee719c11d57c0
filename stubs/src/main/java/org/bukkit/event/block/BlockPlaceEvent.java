// Host stand-in for the Bukkit 1.5.1 server, not its code: a player has placed a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {
    public BlockPlaceEvent(Block block, Player player) { super(player, block); }
}
