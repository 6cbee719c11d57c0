// Host stand-in for the Bukkit 1.5.1 server, not its code: a view of a block.
package org.bukkit.block;

import org.bukkit.Location;

public class BlockState {
    protected final Block block;

    BlockState(Block block) { this.block = block; }

    public Block getBlock() { return block; }
    public Location getLocation() { return block.getLocation(); }
}
