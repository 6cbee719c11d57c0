// Host stand-in for the Bukkit 1.5.1 server, not its code: a player breaks a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event {
    public BlockBreakEvent(Block block, Player player) { super(player, block); }
}
