// Host stand-in for the Bukkit 1.5.1 server, not its code: a player: messages are printed; he holds every permission but those toggled off.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Set<String> denied = new HashSet<String>();
    public Block target;

    public Player(String name) { this.name = name; }

    public String getName() { return name; }
    public PlayerInventory getInventory() { return inventory; }
    public ItemStack getItemInHand() { return inventory.getItemInHand(); }
    public void setItemInHand(ItemStack item) { inventory.setItem(inventory.getHeldItemSlot(), item); }
    public boolean hasPermission(String node) { return !denied.contains(node); }
    /**
     * getTargetBlock ignores both arguments and returns target or the block at the player's feet,
     * where Bukkit traces the line of sight.
     */
    public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) { return target != null ? target : getLocation().getBlock(); }

    public void sendMessage(String message) { System.out.println("[to " + name + "] " + message.replaceAll("\u00a7.", "")); }

    public boolean togglePermission(String node) {
        if (!denied.remove(node)) denied.add(node);
        return hasPermission(node);
    }
}
