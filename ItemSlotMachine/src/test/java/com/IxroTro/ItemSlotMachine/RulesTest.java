/*
 * Checks rules the plug-in's commands rely on. Comma-separated style strings for blocks, frames
 * and locations read back to the same text. The face a player looks toward is picked from the yaw.
 * Item strings parse into stacks that print as an English list.
 */
package com.IxroTro.ItemSlotMachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.IxroTro.ItemSlotMachine.SlotMachine.SlotMachineBlock;
import com.IxroTro.ItemSlotMachine.SlotMachine.SlotMachineFrame;
import com.IxroTro.ItemSlotMachine.SlotMachine.SlotMachineLocation;
import com.IxroTro.ItemSlotMachine.Util.ItemUtil;
import com.IxroTro.ItemSlotMachine.Util.SlotMachineUtil;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/**
 * The string, direction and item rules that the commands rest on.
 */
public class RulesTest {
	@Test
	public void styleStringsRoundTrip() {
		// The fifth field is the data value, since getData returns 3; toString gives back exactly
		// the text that was parsed.
		SlotMachineBlock block = SlotMachineBlock.fromString("-1,2,0,84,3");
		assertEquals("-1,2,0,84,3", block.toString());
		assertEquals(3, block.getData());
		assertEquals("-1,2,1,WEST", SlotMachineFrame.fromString("-1,2,1,WEST").toString());
		// A style's Slot is saved as a block and read back as a location.
		SlotMachineLocation slot = SlotMachineLocation.fromString(block.toString());
		// Only the first three fields survive, so reading a block string as a location drops the
		// trailing 84,3.
		assertEquals("-1,2,0", slot.toString());
	}

	@Test
	public void playerDirectionFollowsYaw() {
		SlotMachineUtil smu = new SlotMachineUtil(null);
		Player p = new Player("p");
		// Each yaw pairs with the face at the same index: 270 and -90 both give EAST, so negative
		// yaws are folded in, and 350 gives SOUTH like 0, so yaws just under a full turn wrap.
		BlockFace[] expected = { BlockFace.SOUTH, BlockFace.WEST, BlockFace.NORTH, BlockFace.EAST, BlockFace.EAST, BlockFace.SOUTH };
		float[] yaws = { 0, 95, 180, 270, -90, 350 };
		for (int i = 0; i < yaws.length; i++) {
			p.teleport(new Location(null, 0, 0, 0, yaws[i], 0));
			// The yaw goes into the message so a failure shows which angle broke.
			assertEquals("yaw " + yaws[i], expected[i], smu.getPlayerDirection(p));
		}
	}

	@Test
	public void itemsParseAndList() {
		// Listing twice gives the same: the listed stacks keep their amounts.
		List<ItemStack> items = ItemUtil.parseItemList(Arrays.asList("264,2", "265", "264,1,0", "266,2"), true);
		ItemUtil.getList(items);
		// Both diamond entries, 2 and 1, merge into 3 Diamonds, and 265 with no amount counts as
		// one.
		assertEquals("3 Diamonds, 1 Iron Ingot and 2 Gold Ingots", ItemUtil.getList(items));
		// An id that names no material gives null, not a stack.
		assertNull(ItemUtil.parseItem("9999,1", true));
	}
}
