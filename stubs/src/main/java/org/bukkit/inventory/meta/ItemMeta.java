// Host stand-in for the Bukkit 1.5.1 server, not its code: an item's name and lore.
package org.bukkit.inventory.meta;

import java.util.List;

public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;

    public boolean hasDisplayName() { return displayName != null; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public void setLore(List<String> lore) { this.lore = lore; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemMeta && String.valueOf(displayName).equals(String.valueOf(((ItemMeta) o).displayName))
                && String.valueOf(lore).equals(String.valueOf(((ItemMeta) o).lore));
    }

    @Override
    public int hashCode() { return String.valueOf(displayName).hashCode(); }

    @Override
    public ItemMeta clone() {
        try {
            // Shallow: the clone shares the lore list, where Bukkit's meta clone copies it.
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
