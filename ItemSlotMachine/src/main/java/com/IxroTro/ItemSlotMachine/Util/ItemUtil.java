/*
 * Builds and recognizes the plugin's special items and turns item lists into text. Coins use the
 * plugin's configured item id plus a fixed display name, and the wand is a named nether star.
 * Config strings are parsed into stacks. For chat messages, lists of stacks are merged by type and
 * data, then named and joined.
 */
package com.IxroTro.ItemSlotMachine.Util;

import com.IxroTro.ItemSlotMachine.ItemSlotMachine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtil {
    ItemSlotMachine plugin;

    public ItemUtil(ItemSlotMachine plugin) {
        this.plugin = plugin;
    }

    //Coin stuff
    public boolean isCoin(ItemStack i) {
        // Only the item id and the exact display name decide; the lore is not checked.
        if(i.getTypeId() == plugin.itemID && i.hasItemMeta()) {
            ItemMeta im = i.getItemMeta();
            if(!im.hasDisplayName()) return false;
            else return im.getDisplayName().equals("§e§lCoin");
        } else return false;
    }

    public ItemStack getCoin() {
        ItemStack i = new ItemStack(plugin.itemID);
        ItemUtil.setNameAndLore(i, "§e§lCoin", new String[] { "§7Used for a slot machine" });
        return i;
    }

    //Item parsing
    public static void setNameAndLore(ItemStack item, String name, String[]lore) {
        final ItemMeta im = item.getItemMeta();
        im.setDisplayName(name);
        im.setLore(Arrays.asList(lore));
        item.setItemMeta(im);
    }

    /**
     * The format is "id,amount,data" when withAmount is set and "id,data" otherwise. Missing parts
     * default to amount 1 and data 0, so "35,4,14" gives 4 of id 35 with data 14. An unknown id
     * returns null, and non-numeric parts throw NumberFormatException.
     */
    public static ItemStack parseItem(String istr, boolean withAmount) {
        String[] split = istr.split(",");
        int amount = 1;
        byte data = 0;
        int id = Integer.parseInt(split[0]);
        if(Material.getMaterial(id) == null) return null;
        if(withAmount) {
            if(split.length >= 2) amount = Integer.parseInt(split[1]);
            if(split.length == 3) data = Byte.parseByte(split[2]);
        } else {
            if(split.length == 2) data = Byte.parseByte(split[1]);
        }
        return new ItemStack(id,amount,data);
    }

    public static List<ItemStack> parseItemList(List<String> list, boolean withAmount) {
        List<ItemStack> ilist = new ArrayList<ItemStack>();
        for(String istr : list) {
            // Null results for unknown ids stay in the list at their original positions.
            ilist.add(ItemUtil.parseItem(istr, withAmount));
        }
        return ilist;
    }

    //Wand stuff
    public static ItemStack getWand() {
        ItemStack wand = new ItemStack(Material.NETHER_STAR,1);
        setNameAndLore(wand,"§b§oSlotMachine §5§lWand",new String[] { "§c§oLeft click to select position 1","§c§oRight click to select position 2" });
        return wand;
    }

    public static boolean isWand(ItemStack i) {
        // isSimilar compares type, data and meta but not amount, so a stack of several wands still
        // counts.
        return i.isSimilar(getWand());
    }

    //ItemList
    public static String getList(List<ItemStack> items) {
        // For example, 2 stone, 1 dirt and 3 stone stack to 5 stone and 1 dirt, which gives "5
        // Stones and 1 Dirt". An empty list yields an empty string.
        if(items == null) return "no items";
        String list = "";
        int a = 0;
        List<ItemStack> stacked = stackItems(items);
        for(ItemStack i : stacked) {
            if(a != 0) {
                if(a == stacked.size()-1) list += " and ";
                else list += ", ";
            }
            list += i.getAmount()+" "+getItemName(i);
            a++;
        }
        return list;
    }

    public static List<ItemStack> stackItems(List<ItemStack> list) {
        List<ItemStack> ritems = new ArrayList<ItemStack>();
        List<Integer> used = new ArrayList<Integer>();
        for(int a = 0; a <= list.size()-1; a++) if(!used.contains(a)) {
            // The clone means summing amounts leaves the caller's stacks untouched. Merged totals
            // are not capped at a stack size, and the order in which types first appear is kept.
            ItemStack i = list.get(a).clone();
            for(int b = a+1; b <= list.size()-1; b++) if(!used.contains(b)) {
                ItemStack is = list.get(b);
                if(is.getType() == i.getType() && Objects.equals(is.getData(), i.getData())) {
                    i.setAmount(i.getAmount()+is.getAmount());
                    used.add(b);
                }
            }
            ritems.add(i);
            used.add(a);
        }
        return ritems;
    }

    public static String getItemName(ItemStack i) {
        String iname = "";
        // Each word of the material enum name is title-cased, and "s" is added when the amount
        // exceeds one, so 2 DIAMOND_SWORD becomes "Diamond Swords".
        String[] split = i.getType().name().split("_");
        int w = 1;
        for(String part : split) {
            for(int a = 0; a <= part.length()-1; a++) {
                char c = part.charAt(a);
                if(a == 0) iname += Character.toUpperCase(c);
                else iname += Character.toLowerCase(c);
            }
            if(w != split.length) iname += " ";
            w++;
        }
        if(i.getAmount() > 1) iname += "s";
        return iname;
    }
}
