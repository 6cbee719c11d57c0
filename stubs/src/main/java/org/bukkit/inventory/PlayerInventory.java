// Host stand-in for the Bukkit 1.5.1 server, not its code: 36 slots, stacks of at most 64, a held slot.
package org.bukkit.inventory;

public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36];
    private int held;

    public ItemStack[] getContents() { return contents.clone(); }
    public ItemStack getItem(int i) { return contents[i]; }
    public void setItem(int i, ItemStack item) { contents[i] = item; }
    public int getHeldItemSlot() { return held; }
    public void setHeldItemSlot(int slot) { held = slot; }
    public ItemStack getItemInHand() { return contents[held] != null ? contents[held] : new ItemStack(0); }

    /** Fills stacks like the item first, then empty slots; what finds no room is lost. */
    public void addItem(ItemStack item) {
        int left = item.getAmount();
        for (int pass = 0; pass < 2; pass++) for (int i = 0; i < contents.length && left > 0; i++) {
            boolean empty = contents[i] == null || contents[i].getTypeId() == 0;
            if (pass == 0 ? empty || !contents[i].isSimilar(item) : !empty) continue;
            if (empty) {
                contents[i] = item.clone();
                contents[i].setAmount(0);
            }
            int add = Math.min(64 - contents[i].getAmount(), left);
            contents[i].setAmount(contents[i].getAmount() + add);
            left -= add;
        }
    }
}
