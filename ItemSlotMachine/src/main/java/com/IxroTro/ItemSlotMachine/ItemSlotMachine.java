/*
 * The plugin's entry point: onEnable reads config.yml and styles.yml, builds the helpers, looks up
 * the economy and starts the listeners, and onCommand carries out each "/slot" subcommand for
 * players. Other classes reach shared state through this object: the coin settings, the styles
 * file, the helpers and three maps. Those maps are frames, running (machine name to spinning) and
 * playing (player to machine). SlotMachineCreator must be built after styles is loaded, because
 * its constructor reads the "Styles" section at once. Config changes other classes make reach disk
 * only when they call saveConfig, as setPot and remove do.
 */
package com.IxroTro.ItemSlotMachine;

import com.IxroTro.ItemSlotMachine.Listener.SignListener;
import com.IxroTro.ItemSlotMachine.Listener.SlotMachineListener;
import com.IxroTro.ItemSlotMachine.SlotMachine.SlotMachineCreator;
import com.IxroTro.ItemSlotMachine.Util.HelpUtil;
import com.IxroTro.ItemSlotMachine.Util.ItemUtil;
import com.IxroTro.ItemSlotMachine.Util.LocationUtil;
import com.IxroTro.ItemSlotMachine.Util.MetaUtil;
import com.IxroTro.ItemSlotMachine.Util.SlotMachineUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ItemSlotMachine extends JavaPlugin {
	/**
	 * Prepended to every chat message the plugin sends, so all replies share the same tag.
	 */
	public String prefix = ChatColor.DARK_GRAY + "[" + ChatColor.GOLD + "ItemSlotMachine" + ChatColor.DARK_GRAY + "] ";
	public FileConfiguration styles;
	public SlotMachineCreator creator;
	public SlotMachineUtil smu;
	public MetaUtil meta;
	public Economy econ;
	/**
	 * Read from "CoinItemID" by loadConfig, so it is refreshed by "/slot reload".
	 */
	public int itemID;
	public double coinCost;
	public boolean onlyOne;
	// Frame spots of a machine being generated, by location, with the machine's name.
	public HashMap<Location, String> frames = new HashMap<Location, String>();
	/**
	 * Machine name to whether it is spinning: activateSlotMachine sets true, stopSlotMachine and
	 * "/slot reset" set false.
	 */
	public HashMap<String, Boolean> running = new HashMap<String, Boolean>();
	// The machine each player plays at, by player name.
	public HashMap<String, String> playing = new HashMap<String, String>();
	private File stylesFile;
	private HelpUtil help = new HelpUtil(5);

	@Override
	public void onEnable() {
		// saveDefaultConfig and saveResource(…, false) copy the bundled files only when they are
		// absent, so edits on disk survive a restart.
		saveDefaultConfig();
		loadConfig();
		saveResource("styles.yml", false);
		stylesFile = new File(getDataFolder(), "styles.yml");
		// Must come before the SlotMachineCreator is built, since its constructor loads every
		// style from this configuration.
		styles = YamlConfiguration.loadConfiguration(stylesFile);
		meta = new MetaUtil(this);
		smu = new SlotMachineUtil(this);
		creator = new SlotMachineCreator(this);
		// Takes whatever Economy provider Vault has registered with the services manager; buy, pot
		// and winnings all go through it.
		econ = getServer().getServicesManager().getRegistration(Economy.class).getProvider();
		new SignListener(this);
		new SlotMachineListener(this);
	}

	public void loadConfig() {
		itemID = getConfig().getInt("CoinItemID");
		coinCost = getConfig().getDouble("CoinCost");
		onlyOne = getConfig().getBoolean("OnlyOne");
	}

	public void saveStyles() {
		try {
			styles.save(stylesFile);
		} catch (IOException e) {
			getServer().getLogger().severe("[ItemSlotMachine] Failed to save styles.yml: " + e);
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(prefix + ChatColor.RED + "Only players can use this command!");
			return true;
		}
		Player p = (Player) sender;
		// No arguments counts as "help", so "/slot" alone shows page 1.
		String sub = args.length == 0 ? "help" : args[0].toLowerCase();
		// The permission is "ItemSlotMachine." plus the subcommand, with "tp" checked as
		// "teleport" and "help" free; this runs before any argument check, so "/slot foo" is
		// refused unless ItemSlotMachine.foo is held.
		if (!sub.equals("help") && !p.hasPermission("ItemSlotMachine." + (sub.equals("tp") ? "teleport" : sub))) {
			p.sendMessage(prefix + ChatColor.RED + "You don't have permission to do that!");
			return true;
		}
		// Every NumberFormatException below ends here as one message: a bad help page, a give or
		// buy amount under 1, or any pot form that pot() rejects on purpose.
		try {
			if (sub.equals("help")) {
				int page = args.length > 1 ? Integer.parseInt(args[1]) : 1;
				if (help.hasPage(page))
					p.sendMessage(help.getPage(page));
				else
					p.sendMessage(prefix + ChatColor.RED + "There is no page " + ChatColor.GOLD + page + ChatColor.RED + "!");
			} else if (sub.equals("wand")) {
				p.getInventory().addItem(ItemUtil.getWand());
				p.sendMessage(prefix + ChatColor.GREEN + "Left click a block for position 1, right click for position 2.");
			} else if (sub.equals("save") && args.length == 2) {
				creator.save(p, args[1]);
			} else if (sub.equals("delete") && args.length == 2) {
				creator.delete(p, args[1]);
			} else if (sub.equals("generate") && args.length <= 3) {
				creator.generate(p, args.length > 1 ? args[1] : "Default", args.length > 2 ? args[2] : null);
			} else if (sub.equals("list")) {
				p.sendMessage(prefix + ChatColor.GREEN + "Slot machines: " + ChatColor.WHITE + smu.getSlotMachines());
			} else if (args.length == 2 && (sub.equals("tp") || sub.equals("remove") || sub.equals("reset"))
					|| args.length >= 3 && sub.equals("pot")) {
				// "/slot pot set NAME 30" has the machine name third, while tp, remove and reset
				// have it second.
				String name = args[sub.equals("pot") ? 2 : 1];
				if (!getConfig().contains("SlotMachines." + name)) {
					p.sendMessage(prefix + ChatColor.RED + "The slot machine " + ChatColor.GOLD + name + ChatColor.RED + " doesn't exist!");
				} else if (sub.equals("tp")) {
					p.teleport(LocationUtil.parseLocation(getConfig().getString("SlotMachines." + name + ".Location")));
					p.sendMessage(prefix + ChatColor.GREEN + "You've been teleported to " + ChatColor.GOLD + name + ChatColor.GREEN + ".");
				} else if (sub.equals("remove")) {
					creator.remove(p, name);
				} else if (sub.equals("reset")) {
					running.put(name, false);
					// Collection.remove on the values view drops one entry mapped to this machine,
					// which frees the player recorded as playing it.
					playing.values().remove(name);
					p.sendMessage(prefix + ChatColor.GREEN + "The slot machine " + ChatColor.GOLD + name + ChatColor.GREEN + " has been reset.");
				} else {
					pot(p, name, args);
				}
			} else if (sub.equals("give") && (args.length == 2 || args.length == 3)) {
				int amount = parseAmount(args[1]);
				Player target = args.length == 3 ? getServer().getPlayer(args[2]) : p;
				if (target == null) {
					p.sendMessage(prefix + ChatColor.RED + "The player " + ChatColor.GOLD + args[2] + ChatColor.RED + " is not online!");
				} else if (!smu.hasEnoughSpace(target, amount)) {
					p.sendMessage(prefix + ChatColor.RED + target.getName() + " doesn't have enough space for " + ChatColor.GOLD + amount + ChatColor.RED + " coins!");
				} else {
					smu.addCoins(target, amount);
					p.sendMessage(prefix + ChatColor.GREEN + "You've given " + ChatColor.GOLD + amount + ChatColor.GREEN + " coins to " + target.getName() + ".");
				}
			} else if (sub.equals("buy") && args.length == 2) {
				smu.buyCoins(p, parseAmount(args[1]));
			} else if (sub.equals("reload")) {
				// reloadConfig rereads config.yml but leaves the cached fields unchanged, so
				// loadConfig must follow; styles.yml is not reread.
				reloadConfig();
				loadConfig();
				p.sendMessage(prefix + ChatColor.GREEN + "The config has been reloaded.");
			} else {
				p.sendMessage(prefix + ChatColor.RED + "Wrong command or arguments! Type " + ChatColor.GOLD + "/slot help");
			}
		} catch (NumberFormatException e) {
			p.sendMessage(prefix + ChatColor.RED + "That is not a valid number!");
		}
		return true;
	}

	/**
	 * Accepts "reset NAME", "set NAME X" and "add NAME X"; amount stays -1 when X is absent, so a
	 * missing or negative X and any other shape throw NumberFormatException for onCommand to
	 * report. For example, a pot of 10 with "add NAME 2.5" becomes 12.5, which setPot saves and
	 * shows on the sign.
	 */
	private void pot(Player p, String name, String[] args) {
		String action = args[1].toLowerCase();
		double pot = getConfig().getDouble("SlotMachines." + name + ".Pot");
		double amount = args.length == 4 ? Double.parseDouble(args[3]) : -1;
		if (action.equals("reset") && args.length == 3)
			pot = 0;
		else if (action.equals("set") && amount >= 0)
			pot = amount;
		else if (action.equals("add") && amount >= 0)
			pot += amount;
		else
			throw new NumberFormatException();
		smu.setPot(name, pot);
		p.sendMessage(prefix + ChatColor.GREEN + "The pot of " + ChatColor.GOLD + name + ChatColor.GREEN + " is now " + ChatColor.YELLOW + pot + " " + econ.currencyNamePlural() + ChatColor.GREEN + ".");
	}

	/**
	 * Zero and negatives are rejected with the same exception as text, so give and buy report both
	 * as "not a valid number".
	 */
	private int parseAmount(String str) {
		int amount = Integer.parseInt(str);
		if (amount < 1)
			throw new NumberFormatException();
		return amount;
	}
}
