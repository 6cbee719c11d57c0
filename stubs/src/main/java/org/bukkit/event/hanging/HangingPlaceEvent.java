// Host stand-in for the Bukkit 1.5.1 server, not its code: a hanging entity is placed on a block side.
package org.bukkit.event.hanging;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Hanging;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class HangingPlaceEvent extends Event {
    private final Hanging entity;

    public HangingPlaceEvent(Hanging entity, Player player, Block block, BlockFace face) {
        super(player, block);
        this.entity = entity;
    }

    public Hanging getEntity() { return entity; }
}
