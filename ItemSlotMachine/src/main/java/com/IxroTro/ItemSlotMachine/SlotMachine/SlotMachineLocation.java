package com.IxroTro.ItemSlotMachine.SlotMachine;

/**
 * A place seen from the player's block and the way he faces: blocks to his left, forward and
 * up, as LocationUtil.getLocation counts them. Its string is "left,forward,up"; fromString reads
 * the first three parts of a longer string too, such as a block's.
 */
public class SlotMachineLocation {
	private int left;
	private int forward;
	private int up;

	public SlotMachineLocation(int left, int forward, int up) {
		this.left = left;
		this.forward = forward;
		this.up = up;
	}

	public int getLeftPosition() {
		return left;
	}

	public int getForwardPosition() {
		return forward;
	}

	public int getUpPosition() {
		return up;
	}

	@Override
	public String toString() {
		return left + "," + forward + "," + up;
	}

	public static SlotMachineLocation fromString(String str) {
		String[] split = str.split(",");
		return new SlotMachineLocation(Integer.parseInt(split[0]),
				Integer.parseInt(split[1]), Integer.parseInt(split[2]));
	}
}
