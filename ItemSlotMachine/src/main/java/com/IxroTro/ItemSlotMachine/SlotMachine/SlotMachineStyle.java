/*
 * Holds one slot machine layout (blocks, three frames, slot block, pot sign, area corners and
 * origin face) and stores it in the plugin's styles configuration under "Styles.<name>". save
 * joins each collection into one "&"-separated string of element toString forms and writes it next
 * to the origin face name, then saves the file. load splits those strings, parses each piece with
 * the matching fromString and passes the results to the constructor. remove deletes the section
 * and drops this style from the creator's list.
 */
package com.IxroTro.ItemSlotMachine.SlotMachine;

import com.IxroTro.ItemSlotMachine.ItemSlotMachine;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.BlockFace;

public class SlotMachineStyle {
	private String name;
	private List<SlotMachineBlock> blocks;
	private SlotMachineFrame[] frames;
	private SlotMachineBlock slotBlock;
	private SlotMachineBlock potSign;
	private SlotMachineLocation[] areaLocations;
	private BlockFace origin;

	public SlotMachineStyle(String name, List<SlotMachineBlock> blocks,
			SlotMachineFrame[] frames, SlotMachineLocation slotLocation,
			SlotMachineBlock potSign, SlotMachineLocation[] areaLocations,
			BlockFace origin) {
		this.name = name;
		this.blocks = blocks;
		this.frames = frames;
		// the slot itself is a jukebox (legacy block id 84)
		this.slotBlock = new SlotMachineBlock(
				slotLocation.getLeftPosition(),
				slotLocation.getForwardPosition(),
				slotLocation.getUpPosition(), 84, (byte) 0);
		this.potSign = potSign;
		this.areaLocations = areaLocations;
		this.origin = origin;
	}

	public void save(ItemSlotMachine plugin) {
		// Separators are added only between elements, so two blocks give "a&b" and an empty list
		// gives "".
		String bstr = "";
		for (SlotMachineBlock smb : blocks) {
			if (bstr.length() != 0)
				bstr += "&";
			bstr += smb.toString();
		}
		String fstr = "";
		for (SlotMachineFrame smf : frames) {
			if (fstr.length() != 0)
				fstr += "&";
			fstr += smf.toString();
		}
		String astr = "";
		for (SlotMachineLocation sml : areaLocations) {
			if (astr.length() != 0)
				astr += "&";
			astr += sml.toString();
		}
		String index = "Styles." + name;
		// Stored as the enum constant name, such as NORTH, so BlockFace.valueOf in load can read
		// it back.
		plugin.styles.set(index + ".OriginFace", origin.name());
		plugin.styles.set(index + ".Blocks", bstr);
		plugin.styles.set(index + ".Frames", fstr);
		plugin.styles.set(index + ".Slot", slotBlock.toString());
		plugin.styles.set(index + ".Sign", potSign.toString());
		plugin.styles.set(index + ".Area", astr);
		plugin.saveStyles();
	}

	public void remove(ItemSlotMachine plugin) {
		// Setting the path to null removes the whole style section with all its keys.
		plugin.styles.set("Styles." + name, null);
		plugin.saveStyles();
		// Removes by identity, since no equals override is shown here.
		plugin.creator.styles.remove(this);
	}

	public static SlotMachineStyle load(ItemSlotMachine plugin, String name) {
		String index = "Styles." + name;
		// valueOf throws if the stored name is not a BlockFace constant.
		BlockFace origin = BlockFace.valueOf(plugin.styles.getString(index
				+ ".OriginFace"));
		List<SlotMachineBlock> blocks = new ArrayList<SlotMachineBlock>();
		for (String bstr : plugin.styles.getString(
				index + ".Blocks").split("&"))
			blocks.add(SlotMachineBlock.fromString(bstr));
		// Sized for three frames: a fourth stored entry throws ArrayIndexOutOfBoundsException, and
		// fewer leave null slots.
		SlotMachineFrame[] frames = new SlotMachineFrame[3];
		int frameIndex = 0;
		for (String fstr : plugin.styles.getString(
				index + ".Frames").split("&")) {
			frames[frameIndex] = SlotMachineFrame.fromString(fstr);
			frameIndex++;
		}
		// Holds the two area corners; the same size rule as the frames applies.
		SlotMachineLocation[] area = new SlotMachineLocation[2];
		int areaIndex = 0;
		for (String astr : plugin.styles.getString(index + ".Area")
				.split("&")) {
			area[areaIndex] = SlotMachineLocation.fromString(astr);
			areaIndex++;
		}
		return new SlotMachineStyle(name, blocks, frames,
				SlotMachineLocation.fromString(plugin.styles.getString(index
						+ ".Slot")), SlotMachineBlock.fromString(plugin.styles
				.getString(index + ".Sign")), area, origin);
	}

	public String getName() {
		return name;
	}

	public List<SlotMachineBlock> getBlocks() {
		return blocks;
	}

	public SlotMachineFrame[] getFrames() {
		return frames;
	}

	public SlotMachineBlock getSlotBlock() {
		return slotBlock;
	}

	public SlotMachineBlock getPotSign() {
		return potSign;
	}

	public SlotMachineLocation[] getAreaLocations() {
		return areaLocations;
	}

	public BlockFace getOriginFace() {
		return origin;
	}
}
