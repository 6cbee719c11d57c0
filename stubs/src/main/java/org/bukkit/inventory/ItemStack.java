// Host stand-in for the Bukkit 1.5.1 server, not its code: a stack of items by legacy id, damage value and meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private int type, amount;
    private short damage;
    private ItemMeta meta;

    public ItemStack(int type) { this(type, 1); }
    public ItemStack(int type, int amount) { this(type, amount, (short) 0); }
    public ItemStack(Material type, int amount) { this(type.getId(), amount); }

    public ItemStack(int type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public int getTypeId() { return type; }
    public Material getType() { return Material.getMaterial(type); }
    public void setType(Material m) { type = m.getId(); }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    /**
     * Bukkit returns MaterialData here, not the damage value cut to a byte.
     */
    public Byte getData() { return (byte) damage; }
    public boolean hasItemMeta() { return meta != null; }
    /**
     * Without meta this gives a plain ItemMeta for any type, where Bukkit picks the meta kind for
     * the item's type.
     */
    public ItemMeta getItemMeta() { return meta == null ? new ItemMeta() : meta.clone(); }
    public void setItemMeta(ItemMeta meta) { this.meta = meta; }

    public boolean isSimilar(ItemStack o) {
        return o != null && type == o.type && damage == o.damage && (meta == null ? o.meta == null : meta.equals(o.meta));
    }

    @Override
    public ItemStack clone() {
        ItemStack i = new ItemStack(type, amount, damage);
        i.meta = meta == null ? null : meta.clone();
        return i;
    }

    @Override
    public String toString() {
        return amount + " x " + getType() + (damage != 0 ? ":" + damage : "") + (meta != null && meta.hasDisplayName() ? " \"" + meta.getDisplayName().replaceAll("\u00a7.", "") + "\"" : "");
    }
}
