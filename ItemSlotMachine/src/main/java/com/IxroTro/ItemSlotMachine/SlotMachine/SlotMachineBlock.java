/*
 * A style's block, with its relative place from SlotMachineLocation plus a legacy type id and data
 * value; toString and fromString convert it to and from the comma form kept in styles.yml, such as
 * "0,2,1,68,3" for a pot sign two blocks forward and one up.
 */
package com.IxroTro.ItemSlotMachine.SlotMachine;

/**
 * A block of a style: its location, legacy id and data value, as "left,forward,up,id,data".
 */
public class SlotMachineBlock extends SlotMachineLocation {
	private int id;
	private byte data;

	public SlotMachineBlock(int left, int forward, int up, int id, byte data) {
		super(left, forward, up);
		this.id = id;
		this.data = data;
	}

	public int getId() {
		return id;
	}

	public byte getData() {
		return data;
	}

	@Override
	public String toString() {
		return super.toString() + "," + id + "," + data;
	}

	/**
	 * Needs at least five comma parts, and the fifth must fit in a byte.
	 */
	public static SlotMachineBlock fromString(String str) {
		String[] split = str.split(",");
		return new SlotMachineBlock(Integer.parseInt(split[0]),
				Integer.parseInt(split[1]), Integer.parseInt(split[2]),
				Integer.parseInt(split[3]), Byte.parseByte(split[4]));
	}
}
