// Host stand-in for the Bukkit 1.5.1 server, not its code: an entity hung on a block side.
package org.bukkit.entity;

import org.bukkit.block.BlockFace;

public class Hanging extends Entity {
    private BlockFace facing = BlockFace.SOUTH;

    public BlockFace getFacing() { return facing; }

    public boolean setFacingDirection(BlockFace face, boolean force) {
        facing = face;
        return true;
    }
}
