/*
 * Places slot-machine item frames and finds them again by block. For the four horizontal faces,
 * createFrame spawns a frame at the block and tags it with "SlotFrame" through the plugin's meta
 * store. It then fires a HangingPlaceEvent for the player and forces the facing. Any other face
 * leaves the frame spawned but untagged and unturned. getItemFrame searches only the chunk of the
 * given location.
 */
package com.IxroTro.ItemSlotMachine.Util;

import com.IxroTro.ItemSlotMachine.ItemSlotMachine;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.hanging.HangingPlaceEvent;

public class FrameUtil {
    public static void createFrame(Block b, BlockFace facing, Player p, ItemSlotMachine plugin) {
        ItemFrame i = b.getWorld().spawn(b.getLocation(), ItemFrame.class);
        switch(facing) {
            case NORTH:
                plugin.meta.set(i, "SlotFrame", true);
                Bukkit.getPluginManager().callEvent(new HangingPlaceEvent(i, p, b, BlockFace.NORTH));
                i.setFacingDirection(BlockFace.NORTH, true);
                break;
            case EAST:
                plugin.meta.set(i, "SlotFrame", true);
                Bukkit.getPluginManager().callEvent(new HangingPlaceEvent(i, p, b, BlockFace.EAST));
                i.setFacingDirection(BlockFace.EAST, true);
                break;
            case SOUTH:
                plugin.meta.set(i, "SlotFrame", true);
                Bukkit.getPluginManager().callEvent(new HangingPlaceEvent(i, p, b, BlockFace.SOUTH));
                i.setFacingDirection(BlockFace.SOUTH, true);
                break;
            case WEST:
                plugin.meta.set(i, "SlotFrame", true);
                Bukkit.getPluginManager().callEvent(new HangingPlaceEvent(i, p, b, BlockFace.WEST));
                i.setFacingDirection(BlockFace.WEST, true);
                break;
            default:
                break;
        }
    }

    public static ItemFrame getItemFrame(Location loc) {
        String w = loc.getWorld().getName();
        for(Entity e : loc.getChunk().getEntities()) if(e instanceof ItemFrame) {
            Location eloc = e.getLocation().getBlock().getLocation();
            // The frame's block location must equal loc exactly, so loc needs whole-number
            // coordinates: (10.0, 64.0, 5.0) matches a frame at (10.4, 64.5, 5.9), while (10.5,
            // 64.0, 5.0) matches nothing. The world name is checked first because
            // Location.distance throws for locations in different worlds. The first match in chunk
            // order is returned.
            if(w.equals(eloc.getWorld().getName())) if(eloc.distance(loc) == 0.0) return (ItemFrame)e;
        }
        return null;
    }
}
