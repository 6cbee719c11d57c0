// Host stand-in for the Bukkit 1.5.1 server, not its code: an item frame and the item it shows.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class ItemFrame extends Hanging {
    private ItemStack item;

    public ItemStack getItem() { return item; }
    public void setItem(ItemStack item) { this.item = item == null ? null : item.clone(); }
}
