// Host stand-in for the Bukkit 1.5.1 server, not its code: the four horizontal faces, with their step in x and z.
package org.bukkit.block;

public enum BlockFace {
    NORTH(0, -1), EAST(1, 0), SOUTH(0, 1), WEST(-1, 0);

    private final int modX, modZ;

    BlockFace(int modX, int modZ) {
        this.modX = modX;
        this.modZ = modZ;
    }

    public int getModX() { return modX; }
    public int getModZ() { return modZ; }
}
