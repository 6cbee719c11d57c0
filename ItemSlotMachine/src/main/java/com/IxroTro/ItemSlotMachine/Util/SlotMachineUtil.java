/*
 * Reads back the slot machines recorded under "SlotMachines", finding one by its slot block or by
 * whether a block lies in its area. It handles coins: checking inventory space, giving them, and
 * selling them through the economy. It also runs a spin. activateSlotMachine marks the machine
 * running and its player playing, then schedules ten item changes on the frames, and the last one
 * hands the three shown stacks to stopSlotMachine. stopSlotMachine pays out or not, then clears
 * both marks. setPot keeps the pot in config and on the sign, and is used for both command changes
 * and wins.
 */
package com.IxroTro.ItemSlotMachine.Util;

import com.IxroTro.ItemSlotMachine.ItemSlotMachine;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * The slot machines recorded under "SlotMachines" in config.yml, and the coins to play them.
 */
public class SlotMachineUtil extends ItemUtil {
    /**
     * Read each time a scheduled step runs, so replacing it changes every later draw, even during
     * a spin.
     */
    public Random random = new Random();

    public SlotMachineUtil(ItemSlotMachine plugin) {
        super(plugin);
    }

    /**
     * Only the top-level names; an absent section gives an empty set, so callers can loop without
     * a null check.
     */
    public Set<String> getSlotMachines() {
        ConfigurationSection section = plugin.getConfig().getConfigurationSection("SlotMachines");
        return section == null ? new HashSet<String>() : section.getKeys(false);
    }

    /**
     * Compares the given location with each machine's stored Slot and returns the first match, or
     * null when the location is no machine's slot.
     */
    public String getSlotMachineBySlot(Location loc) {
        for(String name : getSlotMachines())
            if(LocationUtil.parseLocation(plugin.getConfig().getString("SlotMachines."+name+".Slot")).equals(loc)) return name;
        return null;
    }

    /**
     * True if the block lies inside any machine's area box in the same world, with both corners
     * included on each axis.
     */
    public boolean isInSlotMachineArea(Location loc) {
        for(String name : getSlotMachines()) {
            List<String> area = plugin.getConfig().getStringList("SlotMachines."+name+".Area");
            Location a = LocationUtil.parseLocation(area.get(0));
            Location b = LocationUtil.parseLocation(area.get(1));
            if(a.getWorld() == loc.getWorld() && between(loc.getBlockX(), a.getBlockX(), b.getBlockX())
                    && between(loc.getBlockY(), a.getBlockY(), b.getBlockY()) && between(loc.getBlockZ(), a.getBlockZ(), b.getBlockZ())) return true;
        }
        return false;
    }

    /**
     * Order-free: between(0, 2, -1) and between(0, -1, 2) both check -1..2.
     */
    private static boolean between(int v, int a, int b) {
        return v >= Math.min(a, b) && v <= Math.max(a, b);
    }

    /**
     * Yaw 0 looks south and grows clockwise: 90 is west, 180 north, 270 (or -90) east.
     */
    public BlockFace getPlayerDirection(Player p) {
        BlockFace[] faces = { BlockFace.SOUTH, BlockFace.WEST, BlockFace.NORTH, BlockFace.EAST };
        // Dividing by 90 and rounding snaps to the nearest quarter; & 3 folds negatives and full
        // turns into 0..3. For example, yaw 180 gives 2 (NORTH), -90 gives -1 & 3 = 3 (EAST), 44
        // gives 0 (SOUTH) and 360 gives 4 & 3 = 0.
        return faces[Math.round(p.getLocation().getYaw()/90f) & 3];
    }

    /**
     * Counts 64 for each empty slot and the room left in each coin-like stack. With 36 slots and 5
     * coins held, that is 35 × 64 + 59 = 2299, so 2300 more is refused.
     */
    public boolean hasEnoughSpace(Player p, int amount) {
        ItemStack coin = getCoin();
        int space = 0;
        for(ItemStack i : p.getInventory().getContents()) {
            if(i == null || i.getType() == Material.AIR) space += 64;
            else if(i.isSimilar(coin)) space += 64-i.getAmount();
        }
        return space >= amount;
    }

    /**
     * Callers check hasEnoughSpace first, since anything addItem cannot fit is not handled here.
     */
    public void addCoins(Player p, int amount) {
        ItemStack coin = getCoin();
        coin.setAmount(amount);
        p.getInventory().addItem(coin);
    }

    public void buyCoins(Player p, int amount) {
        // For example, 5 coins at a coinCost of 2.0 cost 10.0.
        double price = amount * plugin.coinCost;

        if (plugin.econ.getBalance(p.getName()) < price) {
            p.sendMessage(plugin.prefix + ChatColor.RED + "You don't have enough money to buy " + ChatColor.GOLD
                    + amount + ChatColor.RED + " coins!");

            return;
        }

        if (!plugin.smu.hasEnoughSpace(p, amount)) {
            p.sendMessage(plugin.prefix + ChatColor.RED + "You don't have enough space for " + ChatColor.GOLD
                    + amount + ChatColor.RED + " coins!");

            return;
        }

        // Money is taken only after both checks pass, so a refused purchase costs nothing.
        plugin.econ.withdrawPlayer(p.getName(), price);
        plugin.smu.addCoins(p, amount);

        p.sendMessage(plugin.prefix + ChatColor.GREEN + "You've bought " + ChatColor.GOLD + "" + amount
                + ChatColor.GREEN + " coins for " + ChatColor.YELLOW + "" + price + " " + plugin.econ.currencyNamePlural() + ChatColor.GREEN + ".");
    }

    /**
     * Keeps the pot in the config and shows it on the machine's pot sign.
     */
    public void setPot(String name, double pot) {
        plugin.getConfig().set("SlotMachines."+name+".Pot", pot);
        plugin.saveConfig();
        Sign s = (Sign)LocationUtil.parseLocation(plugin.getConfig().getString("SlotMachines."+name+".Sign")).getBlock().getState();
        String[] lines = SignUtil.splitLine(ChatColor.YELLOW+""+ChatColor.ITALIC+"Pot: "+ChatColor.WHITE+pot);
        s.setLine(0, ChatColor.DARK_GRAY+""+ChatColor.BOLD+"[Slot]");
        s.setLine(1, lines[0]);
        s.setLine(2, lines[1]);
        s.setLine(3, SignUtil.cutLine(ChatColor.GOLD+name));
        s.update();
    }

    /**
     * Runs the machine for 50 ticks: every 5 ticks each frame shows a random item of "Items", and
     * the last ones decide. Three alike win that stack and the pot.
     */
    public void activateSlotMachine(final String name, final Player p) {
        // Both marks are set before any step runs and stay until stopSlotMachine clears them, 50
        // ticks later.
        plugin.running.put(name, true);
        plugin.playing.put(p.getName(), name);
        // Parsed again on every spin, so a changed "Items" list counts from the next spin on.
        final List<ItemStack> items = ItemUtil.parseItemList(plugin.getConfig().getStringList("Items"), true);
        final List<ItemFrame> frames = new ArrayList<ItemFrame>();
        for(String f : plugin.getConfig().getStringList("SlotMachines."+name+".Frames"))
            frames.add(FrameUtil.getItemFrame(LocationUtil.parseLocation(f)));
        // Ten tasks run at ticks 5, 10, … 50; each draws anew, and only the tenth, flagged last,
        // decides the outcome.
        for(int step = 1; step <= 10; step++) {
            final boolean last = step == 10;
            Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                public void run() {
                    List<ItemStack> shown = new ArrayList<ItemStack>();
                    for(ItemFrame f : frames) {
                        ItemStack i = items.get(random.nextInt(items.size()));
                        f.setItem(i);
                        // A copy, so the prize given later is separate from the stack in the
                        // frame.
                        shown.add(i.clone());
                    }
                    if(last) stopSlotMachine(name, p, shown);
                }
            }, step*5L);
        }
    }

    private void stopSlotMachine(String name, Player p, List<ItemStack> shown) {
        // A win needs all three stacks similar to each other; it gives the first of them and
        // deposits the whole pot. setPot then resets the pot to 0 and a firework plays at the
        // slot.
        if(shown.get(0).isSimilar(shown.get(1)) && shown.get(1).isSimilar(shown.get(2))) {
            double pot = plugin.getConfig().getDouble("SlotMachines."+name+".Pot");
            p.getInventory().addItem(shown.get(0));
            plugin.econ.depositPlayer(p.getName(), pot);
            p.sendMessage(plugin.prefix+ChatColor.GREEN+"You've won "+ChatColor.GOLD+ItemUtil.getList(shown.subList(0, 1))+ChatColor.GREEN
                    +" and the pot of "+ChatColor.YELLOW+pot+" "+plugin.econ.currencyNamePlural()+ChatColor.GREEN+"!");
            setPot(name, 0);
            FireworkUtil.playFirework(LocationUtil.parseLocation(plugin.getConfig().getString("SlotMachines."+name+".Slot")));
        } else p.sendMessage(plugin.prefix+ChatColor.RED+"You didn't win anything. Good luck next time!");
        // Reached on both win and loss, so the machine and player are always freed after the last
        // step.
        plugin.running.put(name, false);
        plugin.playing.remove(p.getName());
    }
}
