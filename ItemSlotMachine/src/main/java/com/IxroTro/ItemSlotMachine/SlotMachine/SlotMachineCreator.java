/*
 * Lets a player mark two corners with the wand and saves the blocks between them as a style,
 * measured from where he stands and the way he faces. It builds slot machines from those styles in
 * front of another player and removes them again. Corners are kept per player name by
 * onPlayerInteract and read by save. generate places blocks and frames and records Slot, Sign,
 * Frames, Area, Location and Pot under "SlotMachines.<name>", which SlotMachineUtil reads later.
 * The constructor loads every style from styles.yml and registers this object as a listener.
 */
package com.IxroTro.ItemSlotMachine.SlotMachine;

import com.IxroTro.ItemSlotMachine.ItemSlotMachine;
import com.IxroTro.ItemSlotMachine.Util.DataValueUtil;
import com.IxroTro.ItemSlotMachine.Util.FrameUtil;
import com.IxroTro.ItemSlotMachine.Util.ItemUtil;
import com.IxroTro.ItemSlotMachine.Util.LocationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Saves styles from a wand selection and builds slot machines from them.
 */
public class SlotMachineCreator implements Listener {
	ItemSlotMachine plugin;
	/**
	 * Filled once from styles.yml in the constructor and extended by save; getStyle searches it.
	 */
	public List<SlotMachineStyle> styles = new ArrayList<SlotMachineStyle>();
	/**
	 * Last wand corners per player name: left clicks set pos1, right clicks pos2, and both stay
	 * until overwritten.
	 */
	HashMap<String, Location> pos1 = new HashMap<String, Location>();
	HashMap<String, Location> pos2 = new HashMap<String, Location>();

	public SlotMachineCreator(ItemSlotMachine plugin) {
		this.plugin = plugin;
		ConfigurationSection section = plugin.styles.getConfigurationSection("Styles");
		// A styles.yml with no "Styles" section leaves the list empty rather than failing.
		if (section != null)
			for (String name : section.getKeys(false))
				styles.add(SlotMachineStyle.load(plugin, name));
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerInteract(PlayerInteractEvent event) {
		// Only clicks on a block pass, so getClickedBlock below has a block to return.
		if (event.getAction() != Action.LEFT_CLICK_BLOCK && event.getAction() != Action.RIGHT_CLICK_BLOCK)
			return;
		Player p = event.getPlayer();
		Location loc = event.getClickedBlock().getLocation();
		if (ItemUtil.isWand(p.getItemInHand())) {
			// Cancelling keeps the wand click from doing anything else to the block.
			event.setCancelled(true);
			boolean first = event.getAction() == Action.LEFT_CLICK_BLOCK;
			(first ? pos1 : pos2).put(p.getName(), loc);
			p.sendMessage(plugin.prefix + ChatColor.GREEN + "Position " + (first ? 1 : 2) + " set to " + ChatColor.GOLD
					+ loc.getBlockX() + ", " + loc.getBlockY() + ", " + loc.getBlockZ() + ChatColor.GREEN + ".");
			return;
		}
		// A right click holding a coin is left for playing, so the name is told only on other
		// right clicks by holders of ItemSlotMachine.check.
		if (event.getAction() != Action.RIGHT_CLICK_BLOCK || plugin.smu.isCoin(p.getItemInHand()) || !p.hasPermission("ItemSlotMachine.check"))
			return;
		String name = plugin.smu.getSlotMachineBySlot(loc);
		if (name != null)
			p.sendMessage(plugin.prefix + ChatColor.GREEN + "This is the slot machine " + ChatColor.GOLD + name + ChatColor.GREEN + ".");
	}

	/**
	 * Case-insensitive and first match wins, so "default" finds "Default"; null means no such
	 * style.
	 */
	public SlotMachineStyle getStyle(String name) {
		for (SlotMachineStyle style : styles)
			if (style.getName().equalsIgnoreCase(name))
				return style;
		return null;
	}

	/**
	 * Rules: both corners must be set and the name unused; the box must hold a jukebox, a wall
	 * sign and exactly three item frames. Every part is stored relative to the saver's block and
	 * facing, so generate can rebuild it turned to another facing.
	 */
	public void save(Player p, String name) {
		Location l1 = pos1.get(p.getName());
		Location l2 = pos2.get(p.getName());
		if (l1 == null || l2 == null) {
			p.sendMessage(plugin.prefix + ChatColor.RED + "Select two positions with the wand first!");
			return;
		}
		if (getStyle(name) != null) {
			p.sendMessage(plugin.prefix + ChatColor.RED + "The style " + ChatColor.GOLD + name + ChatColor.RED + " already exists!");
			return;
		}
		BlockFace face = plugin.smu.getPlayerDirection(p);
		List<SlotMachineBlock> blocks = new ArrayList<SlotMachineBlock>();
		List<SlotMachineFrame> frames = new ArrayList<SlotMachineFrame>();
		SlotMachineLocation slot = null;
		SlotMachineBlock sign = null;
		for (Block b : getBlocks(l1, l2)) {
			int[] r = relative(face, b.getLocation(), p);
			// Frames are looked up at every block of the box, whatever its type, since a frame's
			// own block is usually air.
			ItemFrame frame = FrameUtil.getItemFrame(b.getLocation());
			if (frame != null)
				frames.add(new SlotMachineFrame(r[0], r[1], r[2], frame.getFacing()));
			// The jukebox becomes the slot and the wall sign the pot sign, both kept out of
			// blocks; air is skipped, so generating never clears what already stands there. If
			// there are several of either, the last one in x, y, z order wins.
			if (b.getType() == Material.JUKEBOX)
				slot = new SlotMachineLocation(r[0], r[1], r[2]);
			else if (b.getType() == Material.WALL_SIGN)
				sign = new SlotMachineBlock(r[0], r[1], r[2], b.getTypeId(), b.getData());
			else if (b.getType() != Material.AIR)
				blocks.add(new SlotMachineBlock(r[0], r[1], r[2], b.getTypeId(), b.getData()));
		}
		// Checked in this order, and only the first failing rule is reported.
		String error = slot == null ? "There is no jukebox in the selection!" : sign == null ? "There is no wall sign in the selection!"
				: frames.size() != 3 ? "The selection needs exactly three item frames!" : null;
		if (error != null) {
			p.sendMessage(plugin.prefix + ChatColor.RED + error);
			return;
		}
		// The corners are stored relative too and become the machine's protected and removable
		// area, while face is kept as the origin for turning data values later.
		int[] a1 = relative(face, l1, p);
		int[] a2 = relative(face, l2, p);
		SlotMachineStyle style = new SlotMachineStyle(name, blocks, frames.toArray(new SlotMachineFrame[3]), slot, sign,
				new SlotMachineLocation[] { new SlotMachineLocation(a1[0], a1[1], a1[2]), new SlotMachineLocation(a2[0], a2[1], a2[2]) }, face);
		style.save(plugin);
		styles.add(style);
		p.sendMessage(plugin.prefix + ChatColor.GREEN + "The style " + ChatColor.GOLD + name + ChatColor.GREEN + " has been saved.");
	}

	public void delete(Player p, String name) {
		SlotMachineStyle style = getStyle(name);
		if (style == null) {
			p.sendMessage(plugin.prefix + ChatColor.RED + "The style " + ChatColor.GOLD + name + ChatColor.RED + " doesn't exist!");
			return;
		}
		style.remove(plugin);
		p.sendMessage(plugin.prefix + ChatColor.GREEN + "The style " + ChatColor.GOLD + name + ChatColor.GREEN + " has been deleted.");
	}

	/**
	 * A missing name takes the first free "SlotMachineN": with only SlotMachine2 present, n stops
	 * at 1 and the name is SlotMachine1. The name is chosen before the style is checked, but
	 * nothing is written if the style is unknown or the name exists.
	 */
	public void generate(Player p, String styleName, String name) {
		SlotMachineStyle style = getStyle(styleName);
		if (name == null) {
			int n = 1;
			while (plugin.getConfig().contains("SlotMachines.SlotMachine" + n))
				n++;
			name = "SlotMachine" + n;
		}
		if (style == null) {
			p.sendMessage(plugin.prefix + ChatColor.RED + "The style " + ChatColor.GOLD + styleName + ChatColor.RED + " doesn't exist!");
			return;
		}
		if (plugin.getConfig().contains("SlotMachines." + name)) {
			p.sendMessage(plugin.prefix + ChatColor.RED + "The slot machine " + ChatColor.GOLD + name + ChatColor.RED + " already exists!");
			return;
		}
		BlockFace face = plugin.smu.getPlayerDirection(p);
		BlockFace origin = style.getOriginFace();
		// A copy, so adding the slot and sign here leaves the style's own list unchanged.
		List<SlotMachineBlock> blocks = new ArrayList<SlotMachineBlock>(style.getBlocks());
		blocks.add(style.getSlotBlock());
		blocks.add(style.getPotSign());
		for (SlotMachineBlock b : blocks)
			LocationUtil.createBlock(face, b.getLeftPosition(), b.getForwardPosition(), b.getUpPosition(), Material.getMaterial(b.getId()),
					DataValueUtil.getCorrectValue(b.getId(), b.getData(), origin, face), p);
		List<String> frames = new ArrayList<String>();
		for (SlotMachineFrame f : style.getFrames()) {
			Block b = LocationUtil.getBlock(face, f.getLeftPosition(), f.getForwardPosition(), f.getUpPosition(), p);
			// The spot is recorded with the machine's name before the frame is created.
			plugin.frames.put(b.getLocation(), name);
			FrameUtil.createFrame(b, DataValueUtil.getFrameFace(origin, face, f.getFacing()), p, plugin);
			// SlotMachineListener may have moved the frame: it is the world's newest entity.
			List<Entity> entities = p.getWorld().getEntities();
			frames.add(LocationUtil.parseLocation(entities.get(entities.size() - 1).getLocation()));
		}
		List<String> area = new ArrayList<String>();
		for (SlotMachineLocation l : style.getAreaLocations())
			area.add(LocationUtil.parseLocation(getLocation(face, l, p)));
		String path = "SlotMachines." + name;
		plugin.getConfig().set(path + ".Slot", LocationUtil.parseLocation(getLocation(face, style.getSlotBlock(), p)));
		plugin.getConfig().set(path + ".Sign", LocationUtil.parseLocation(getLocation(face, style.getPotSign(), p)));
		plugin.getConfig().set(path + ".Frames", frames);
		plugin.getConfig().set(path + ".Area", area);
		// Where the generating player stood; "/slot tp" sends players back here.
		plugin.getConfig().set(path + ".Location", LocationUtil.parseLocation(p.getLocation()));
		// Must come after Sign is set, since setPot reads it to write the sign; its saveConfig
		// also writes every value set above to disk.
		plugin.smu.setPot(name, 0);
		p.sendMessage(plugin.prefix + ChatColor.GREEN + "The slot machine " + ChatColor.GOLD + name + ChatColor.GREEN + " has been generated.");
	}

	/**
	 * Every block in the area box becomes air, including blocks inside it that were never part of
	 * the machine; frames are removed at their recorded spots before the section is dropped and
	 * the config saved.
	 */
	public void remove(Player p, String name) {
		String path = "SlotMachines." + name;
		List<String> area = plugin.getConfig().getStringList(path + ".Area");
		for (Block b : getBlocks(LocationUtil.parseLocation(area.get(0)), LocationUtil.parseLocation(area.get(1))))
			b.setType(Material.AIR);
		for (String f : plugin.getConfig().getStringList(path + ".Frames")) {
			ItemFrame frame = FrameUtil.getItemFrame(LocationUtil.parseLocation(f));
			if (frame != null)
				frame.remove();
		}
		plugin.getConfig().set(path, null);
		plugin.saveConfig();
		p.sendMessage(plugin.prefix + ChatColor.GREEN + "The slot machine " + ChatColor.GOLD + name + ChatColor.GREEN + " has been removed.");
	}

	private static Location getLocation(BlockFace face, SlotMachineLocation l, Player p) {
		return LocationUtil.getLocation(face, l.getLeftPosition(), l.getForwardPosition(), l.getUpPosition(), p);
	}

	/**
	 * The inverse of LocationUtil.getLocation: left, forward and up from the player's block to
	 * loc, seen facing face.
	 */
	private static int[] relative(BlockFace face, Location loc, Player p) {
		// Turns world offsets into the player's view: with face NORTH (modX 0, modZ -1) and the
		// player's block at 0 64 0, a chest at -1 64 -3 gives dx -1, dz -3, so left = (-1)(-1) -
		// (-3)(0) = 1 and forward = 0 + 3 = 3. The result is "1,3,0".
		Location o = p.getLocation();
		int dx = loc.getBlockX() - o.getBlockX();
		int dz = loc.getBlockZ() - o.getBlockZ();
		return new int[] { dx * face.getModZ() - dz * face.getModX(), dx * face.getModX() + dz * face.getModZ(), loc.getBlockY() - o.getBlockY() };
	}

	// Every block of the box between two corners, both included.
	private static List<Block> getBlocks(Location l1, Location l2) {
		// Uses l1's world; corners -1 64 -2 and 1 66 -3 give 3 × 3 × 2 = 18 blocks, whichever
		// corner is larger.
		List<Block> blocks = new ArrayList<Block>();
		for (int x = Math.min(l1.getBlockX(), l2.getBlockX()); x <= Math.max(l1.getBlockX(), l2.getBlockX()); x++)
			for (int y = Math.min(l1.getBlockY(), l2.getBlockY()); y <= Math.max(l1.getBlockY(), l2.getBlockY()); y++)
				for (int z = Math.min(l1.getBlockZ(), l2.getBlockZ()); z <= Math.max(l1.getBlockZ(), l2.getBlockZ()); z++)
					blocks.add(l1.getWorld().getBlockAt(x, y, z));
		return blocks;
	}
}
