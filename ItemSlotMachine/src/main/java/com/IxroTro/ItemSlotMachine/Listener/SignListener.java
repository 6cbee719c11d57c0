/*
 * Runs [CoinShop] signs. A player writes the tag on a sign to format it, scrolls the hotbar while
 * looking at the sign to choose from 1 to 99 coins, and right-clicks to buy that amount. The
 * chosen amount and the sign it belongs to are kept per player name in two maps. Scrolling writes
 * both maps, the click reads them, and moving over 10 blocks away or scrolling at another sign
 * clears them. Amount and price changes are drawn with sign update packets sent only to the
 * scrolling player, so the stored sign text keeps showing 1 coin.
 */
package com.IxroTro.ItemSlotMachine.Listener;

import com.IxroTro.ItemSlotMachine.ItemSlotMachine;

import java.util.HashMap;

import net.minecraft.server.v1_5_R1.Packet130UpdateSign;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Sign;
import org.bukkit.craftbukkit.v1_5_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class SignListener implements Listener {

	ItemSlotMachine plugin;

	/**
	 * Amount each player has scrolled to, keyed by player name; it is read together with
	 * checkmove, and a missing entry means 1.
	 */
	HashMap<String, Integer> camount = new HashMap<String, Integer>();
	/**
	 * Location of the sign each player last scrolled at; an entry here marks an active selection
	 * that onPlayerMove watches.
	 */
	HashMap<String, Location> checkmove = new HashMap<String, Location>();

	public SignListener(ItemSlotMachine plugin) {
		this.plugin = plugin;
		// The listener registers itself, so creating it is enough to start receiving events.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onSignInteract(PlayerInteractEvent ev) {
		if (ev.getAction() != Action.RIGHT_CLICK_BLOCK)
			return;
		if (!(ev.getClickedBlock().getState() instanceof Sign))
			return;

		Sign s = (Sign) ev.getClickedBlock().getState();
		// Only signs formatted by onSignChange match, since the header must carry the same color
		// codes.
		if (!s.getLine(0).equalsIgnoreCase(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "[CoinShop]"))
			return;

		// Cancelled so that the click does nothing besides the purchase.
		ev.setCancelled(true);

		Player p = ev.getPlayer();

		int amount = 1;

		// The scrolled amount counts only at the sign it was scrolled at.
		if (camount.get(p.getName()) != null && s.getLocation().equals(checkmove.get(p.getName())))
			amount = camount.get(p.getName());

		plugin.smu.buyCoins(p, amount);
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerItemHeld(PlayerItemHeldEvent ev) {
		if (ev.getPreviousSlot() == ev.getNewSlot())
			return;

		Player p = ev.getPlayer();
		// Looks up to 200 blocks along the player's view, so the sign only needs to be in sight,
		// not within reach.
		if (!(p.getTargetBlock(null, 200).getState() instanceof Sign))
			return;

		Sign s = (Sign) p.getTargetBlock(null, 200).getState();

		if (!s.getLine(0).equalsIgnoreCase(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "[CoinShop]"))
			return;
		
		Location old = checkmove.get(p.getName());

		if (old != null) {
			// The player moved to a different shop sign, maybe in another world, so the old sign's
			// display goes back to 1 coin and the stored amount resets.
			if(old.getWorld() != s.getLocation().getWorld() || old.distance(s.getLocation()) != 0) {
				
				String line3 = ChatColor.YELLOW + "" + ChatColor.ITALIC + "Price: " + ChatColor.WHITE + plugin.coinCost;
				String line4 = "";

				if (line3.length() > 15) {
					String parts[] = line3.split(" ");

					line3 = parts[0];
					line4 = parts[1];
				}

				if (line4.length() > 15) {
					String nline = "";

					for (int i = 0; i < 15; i++)
						nline = nline + line4.charAt(i);
					line4 = nline;
				}
				
				// The reset packet reuses the new sign's header line, which is the same text on
				// every formatted shop sign.
				Packet130UpdateSign packet = new Packet130UpdateSign(old.getBlockX(), old.getBlockY(), old.getBlockZ(),
						new String[] { s.getLine(0), ChatColor.AQUA + "" + ChatColor.ITALIC + "Coins: " + ChatColor.WHITE + "1", line3,
								line4 });

				// We retrieve the CraftPlayer instance and cast it
				CraftPlayer craftPlayer = (CraftPlayer) p;
				// We send the packet
				craftPlayer.getHandle().playerConnection.sendPacket(packet);

				camount.remove(p.getName());
			}
		}
		int amount = 1;

		if (camount.get(p.getName()) != null)
			amount = camount.get(p.getName());

		// Scrolling forward adds one coin and scrolling backward removes one, kept within 1 to 99.
		// A jump from 0 to 8 or from 8 to 0 is the wheel wrapping round, so its direction is
		// reversed. For example, amount 5 becomes 6 on slot 3 to 4, and 4 on slot 0 to 8.
		if (ev.getNewSlot() > ev.getPreviousSlot()) {
			if (ev.getNewSlot() == 8 && ev.getPreviousSlot() == 0) {
				if ((amount - 1) >= 1)
					amount--;

			} else {
				if ((amount + 1) <= 99)
					amount++;
			}

		} else if (ev.getNewSlot() < ev.getPreviousSlot()) {
			if (ev.getNewSlot() == 0 && ev.getPreviousSlot() == 8) {
				if ((amount + 1) <= 99)
					amount++;

			} else {
				if ((amount - 1) >= 1)
					amount--;
			}
		}

		double price = amount * this.plugin.coinCost;

		// Because price is a double, its text has a decimal point. For example, 3.0 gives 13
		// characters of prefix and color codes plus 3, which is over 15, so it is split into
		// Price: on line three and the number on line four.
		String line3 = ChatColor.YELLOW + "" + ChatColor.ITALIC + "Price: " + ChatColor.WHITE + price, line4 = "";

		if (line3.length() > 15) {
			String parts[] = line3.split(" ");

			line3 = parts[0];
			line4 = parts[1];
		}

		// The number is cut to 15 characters, the length of a sign line.
		if (line4.length() > 15) {
			String nline = "";

			for (int i = 0; i < 15; i++)
				nline = nline + line4.charAt(i);
			line4 = nline;
		}
		// The packet goes only to this player, so other players still see the sign as stored.
		Packet130UpdateSign packet = new Packet130UpdateSign(s.getBlock().getX(), s.getBlock().getY(),
				s.getBlock().getZ(), new String[] { s.getLine(0), ChatColor.AQUA + "" + ChatColor.ITALIC + "Coins: "
						+ ChatColor.WHITE + amount, line3, line4 });

		// We retrieve the CraftPlayer instance and cast it
		CraftPlayer craftPlayer = (CraftPlayer) p;
		// We send the packet
		craftPlayer.getHandle().playerConnection.sendPacket(packet);

		// Both maps are written last, after a possible reset above has removed the old amount.
		checkmove.put(p.getName(), s.getLocation());
		camount.put(p.getName(), amount);
	}

	@EventHandler(priority = EventPriority.LOW)
	public void onPlayerMove(PlayerMoveEvent ev) {
		Player p = ev.getPlayer();

		if (!this.checkmove.containsKey(p.getName()))
			return;

		// The selection is dropped once the player is more than 10 blocks from the sign, or in
		// another world.
		if (ev.getFrom().getWorld() != this.checkmove.get(p.getName()).getWorld()
				|| ev.getFrom().distance(this.checkmove.get(p.getName())) > 10) {
			this.camount.remove(p.getName());
			this.checkmove.remove(p.getName());
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onSignChange(SignChangeEvent ev) {
		if (!ev.getLine(0).equalsIgnoreCase("[CoinShop]"))
			return;

		ev.setLine(0, ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "[CoinShop]");
		ev.setLine(1, ChatColor.AQUA + "" + ChatColor.ITALIC + "Coins: " + ChatColor.WHITE + "1");
		String price = ChatColor.YELLOW + "" + ChatColor.ITALIC + "Price: " + ChatColor.WHITE + plugin.coinCost;

		// A price string longer than 15 characters is split at the space after Price:, so line
		// four holds the white color code and the number.
		if (price.length() > 15) {
			String[] parts = price.split(" ");

			ev.setLine(2, parts[0]);
			ev.setLine(3, parts[1]);

		} else {
			ev.setLine(2, price);
			ev.setLine(3, "");
		}
	}
}
