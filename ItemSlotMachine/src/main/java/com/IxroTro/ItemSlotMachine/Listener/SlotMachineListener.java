/*
 * Protects slot machine areas from building, breaking and entity interaction by players without
 * the build permission, and starts a machine when a player right-clicks its jukebox slot with a
 * coin in hand. The constructor registers the listener with the server's plugin manager, so
 * creating it is enough to enable every handler. All handlers go through the plugin's smu helper
 * for area, slot and coin checks, and they share the plugin's frames, running and playing maps.
 */
package com.IxroTro.ItemSlotMachine.Listener;

import com.IxroTro.ItemSlotMachine.ItemSlotMachine;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.hanging.HangingPlaceEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class SlotMachineListener implements Listener {
	ItemSlotMachine plugin;

	/**
	 * Registration happens here, so constructing a second instance would register the handlers
	 * twice.
	 */
	public SlotMachineListener(ItemSlotMachine plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onHangingPlace(HangingPlaceEvent event) {
		if (event.getEntity() instanceof ItemFrame) {
			Location bloc = event.getBlock().getLocation();
			// A frame placed at a location recorded in frames is treated as part of the machine:
			// it skips the permission check and is shifted by one block.
			if (!plugin.frames.containsKey(bloc)) {
				if (!plugin.smu.isInSlotMachineArea(bloc)) {
					return;
				}
				Player p = event.getPlayer();
				if (p.hasPermission("ItemSlotMachine.build")) {
					return;
				}
				event.setCancelled(true);
				p.sendMessage(plugin.prefix + ChatColor.RED + "You are not allowed to build here!");
				return;
			}
			// The shift depends on the player's facing: east moves the frame south, south moves it
			// west, west moves it north, and any other facing leaves it in place.
			if (plugin.smu.getPlayerDirection(event.getPlayer()) == BlockFace.EAST) {
				event.getEntity().teleport(event.getBlock().getRelative(BlockFace.SOUTH).getLocation());
			} else if (plugin.smu.getPlayerDirection(event.getPlayer()) == BlockFace.SOUTH) {
				event.getEntity().teleport(event.getBlock().getRelative(BlockFace.WEST).getLocation());
			} else if (plugin.smu.getPlayerDirection(event.getPlayer()) == BlockFace.WEST) {
				event.getEntity().teleport(event.getBlock().getRelative(BlockFace.NORTH).getLocation());
			}
			// Removing the entry means each recorded location allows this treatment only once.
			plugin.frames.remove(bloc);
		}
	}

	@EventHandler(priority = EventPriority.LOW)
	public void onHangingBreakByEntity(HangingBreakByEntityEvent event) {
		Location loc = event.getEntity().getLocation();
		if (!plugin.smu.isInSlotMachineArea(loc)) {
			return;
		}
		// The break is cancelled whatever the remover is; only a player remover also gets a
		// message.
		if (event.getRemover() instanceof Player) {
			Player p = (Player) event.getRemover();
			event.setCancelled(true);
			p.sendMessage(plugin.prefix + ChatColor.RED + "You are not allowed to break the slot machine!");
			return;
		}
		event.setCancelled(true);
	}

	@EventHandler(priority = EventPriority.LOW)
	public void onBlockBreak(BlockBreakEvent event) {
		Location loc = event.getBlock().getLocation();
		if (!plugin.smu.isInSlotMachineArea(loc)) {
			return;
		}
		Player p = event.getPlayer();
		// Jukeboxes are the coin slots used by onPlayerInteract, so breaking one inside an area is
		// refused even to players with the build permission.
		if (p.hasPermission("ItemSlotMachine.build") && event.getBlock().getType() != Material.JUKEBOX) {
			return;
		}
		event.setCancelled(true);
		p.sendMessage(plugin.prefix + ChatColor.RED + "You are not allowed to break the slot machine!");
	}

	@EventHandler(priority = EventPriority.LOW)
	public void onBlockPlace(BlockPlaceEvent event) {
		Location loc = event.getBlock().getLocation();
		if (!plugin.smu.isInSlotMachineArea(loc)) {
			return;
		}
		Player p = event.getPlayer();
		if (p.hasPermission("ItemSlotMachine.build")) {
			return;
		}
		event.setCancelled(true);
		p.sendMessage(plugin.prefix + ChatColor.RED + "You are not allowed to build here!");
	}

	@EventHandler(priority = EventPriority.LOW)
	public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
		Location loc = event.getRightClicked().getLocation();
		if (!plugin.smu.isInSlotMachineArea(loc)) {
			return;
		}
		Player p = event.getPlayer();
		if (p.hasPermission("ItemSlotMachine.build")) {
			return;
		}
		// Cancelling stops players without the build permission from interacting with entities
		// such as item frames inside the area.
		event.setCancelled(true);
		p.sendMessage(plugin.prefix + ChatColor.RED + "You are not allowed to break the slot machine!");
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerInteract(PlayerInteractEvent event) {
		if (event.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}
		Player p = event.getPlayer();
		ItemStack hand = p.getItemInHand();
		if (!plugin.smu.isCoin(hand)) {
			return;
		}
		if (event.getClickedBlock().getType() != Material.JUKEBOX) {
			return;
		}
		String id = plugin.smu.getSlotMachineBySlot(event.getClickedBlock().getLocation());
		if (id == null) {
			return;
		}
		if (!p.hasPermission("ItemSlotMachine.use")) {
			p.sendMessage(plugin.prefix + ChatColor.RED + "You don't have permission to use a slot machine!");
			return;
		}
		// A machine with no entry in running counts as idle.
		Boolean running = false;
		if (plugin.running.get(id) != null) {
			running = plugin.running.get(id);
		}
		if (running) {
			p.sendMessage(plugin.prefix + ChatColor.RED + "This slot machine is still running!");
			return;
		}
		// The one-machine limit is enforced only when onlyOne is set, and players are tracked by
		// name.
		if (plugin.onlyOne && plugin.playing.containsKey(p.getName())) {
			p.sendMessage(plugin.prefix + ChatColor.RED + "You can't play at more than one slot machine at the same time!");
			return;
		}
		// Cancelling suppresses the jukebox's normal right-click behaviour so that only the coin
		// is consumed.
		event.setCancelled(true);
		int amount = hand.getAmount();
		amount--;
		// One coin is taken: a stack of 5 leaves 4, while a stack of 1 becomes air.
		if (amount == 0) {
			hand.setType(Material.AIR);
		} else {
			hand.setAmount(amount);
		}
		// The changed stack is written back to the player's hand before the machine is started.
		p.setItemInHand(hand);
		plugin.smu.activateSlotMachine(id, p);
	}
}
