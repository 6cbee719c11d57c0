package com.IxroTro.ItemSlotMachine.SlotMachine;

import org.bukkit.block.BlockFace;

/**
 * An item frame of a style: its location and the way it faces, as "left,forward,up,FACE".
 */
public class SlotMachineFrame extends SlotMachineLocation {
	private BlockFace facing;

	public SlotMachineFrame(int left, int forward, int up, BlockFace facing) {
		super(left, forward, up);
		this.facing = facing;
	}

	public BlockFace getFacing() {
		return facing;
	}

	@Override
	public String toString() {
		return super.toString() + "," + facing.name();
	}

	public static SlotMachineFrame fromString(String str) {
		String[] split = str.split(",");
		return new SlotMachineFrame(Integer.parseInt(split[0]),
				Integer.parseInt(split[1]), Integer.parseInt(split[2]),
				BlockFace.valueOf(split[3]));
	}
}
