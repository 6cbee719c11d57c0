// Host stand-in for the Bukkit 1.5.1 server, not its code: one block of a world: legacy type id, data value and, for a sign, its four lines.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x, y, z;
    private int type;
    private byte data;
    final String[] lines = { "", "", "", "" };

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public Location getLocation() { return new Location(world, x, y, z); }
    public Material getType() { return Material.getMaterial(type); }
    public int getTypeId() { return type; }
    public byte getData() { return data; }
    public void setData(byte data) { this.data = data; }
    public void setType(Material m) { setTypeId(m.getId()); }

    public void setTypeId(int id) {
        type = id;
        data = 0;
    }

    public Block getRelative(BlockFace f) { return world.getBlockAt(x + f.getModX(), y, z + f.getModZ()); }

    public BlockState getState() {
        return type == Material.SIGN_POST.getId() || type == Material.WALL_SIGN.getId() ? new Sign(this) : new BlockState(this);
    }
}
