/*
 * Converts locations to and from "x, y, z, world" text, and maps offsets relative to a player's
 * facing onto world blocks. getLocation does the mapping, and createBlock and getBlock build on
 * it. getBlockCount gives the size of a cuboid selection.
 */
package com.IxroTro.ItemSlotMachine.Util;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

public class LocationUtil {
    public static String parseLocation(Location loc) {
        return loc.getX()+", "+loc.getY()+", "+loc.getZ()+", "+loc.getWorld().getName();
    }

    public static Location parseLocation(String locs) {
        String[] split = locs.split(", ");
        // The world is looked up by name, so a world that is not loaded gives a location with a
        // null world. Yaw and pitch are neither written nor read.
        return new Location(Bukkit.getWorld(split[3]), Double.parseDouble(split[0]), Double.parseDouble(split[1]), Double.parseDouble(split[2]));
    }

    /**
     * Left, forward and up are turned into world axes for the given face, starting from the
     * player's block. Facing EAST at (0, 64, 0) with left 1 and forward 2 gives block (2, 64, -1).
     * Any other face applies no offset at all, including up.
     */
    public static Location getLocation(BlockFace face, int left, int forward, int up, Player p) {
        Location loc = p.getLocation();
        int x = loc.getBlockX();
        int y = loc.getBlockY();
        int z = loc.getBlockZ();
        switch(face) {
            case NORTH:
                z -= forward;
                x -= left;
                y += up;
                break;
            case EAST:
                x += forward;
                z -= left;
                y += up;
                break;
            case SOUTH:
                x += left;
                z += forward;
                y += up;
                break;
            case WEST:
                x -= forward;
                z += left;
                y += up;
                break;
            default:
                break;
        }
        return loc.getWorld().getBlockAt(x, y, z).getLocation();
    }

    public static void createBlock(BlockFace face, int left, int forward, int up, Material mat, byte data, Player p) {
        Block b = getLocation(face, left, forward, up, p).getBlock();
        b.setType(mat);
        b.setData(data);
    }

    public static Block getBlock(BlockFace face, int left, int forward, int up, Player p) {
        return getLocation(face, left, forward, up, p).getBlock();
    }

    public static int getBlockCount(Location p1, Location p2) {
        int count = 0;
        int minx = Math.min(p1.getBlockX(), p2.getBlockX());
        int miny = Math.min(p1.getBlockY(), p2.getBlockY());
        int minz = Math.min(p1.getBlockZ(), p2.getBlockZ());
        int maxx = Math.max(p1.getBlockX(), p2.getBlockX());
        int maxy = Math.max(p1.getBlockY(), p2.getBlockY());
        int maxz = Math.max(p1.getBlockZ(), p2.getBlockZ());
        // Counts every block in the inclusive box, so corners (0,0,0) and (2,1,3) give 3 * 2 * 4 =
        // 24. The worlds of p1 and p2 are not compared.
        for(int x = minx; x <= maxx; x++) for(int z = minz; z <= maxz; z++) for(int y = miny; y <= maxy; y++) {
            count++;
        }
        return count;
    }
}
