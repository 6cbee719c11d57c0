/*
 * Holds one slot machine style: its blocks, three frames, slot block, pot sign, two area corner
 * locations and origin face. save writes each part under "Styles.<name>" in the plugin's styles
 * configuration, joining list entries with '&', then persists the file. load reads the same keys,
 * splits them on '&' and rebuilds a plan through the constructor. remove clears that section,
 * saves, and drops this plan from the creator's plan list.
 */
package com.IxroTro.ItemSlotMachine.SlotMachine;

import com.IxroTro.ItemSlotMachine.ItemSlotMachine;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.BlockFace;
import org.bukkit.configuration.Configuration;

public class SlotMachinePlan {

    private String name;
    private List<SlotMachineBlock> blocks;
    private SlotMachineFrame[] frames;
    private SlotMachineBlock slotBlock;
    private SlotMachineBlock potSign;
    private SlotMachineLocation[] areaLocations;
    private BlockFace origin;

    public SlotMachinePlan(String name, List<SlotMachineBlock> blocks, SlotMachineFrame[] frames,
	    SlotMachineLocation slotLocation, SlotMachineBlock potSign, SlotMachineLocation[] areaLocations,
	    BlockFace origin) {
	this.name = name;
	this.blocks = blocks;
	this.frames = frames;
	// 84 is the jukebox block id
	this.slotBlock = new SlotMachineBlock(slotLocation.getLeftPosition(), slotLocation.getForwardPosition(),
		slotLocation.getUpPosition(), 84, (byte) 0);
	this.potSign = potSign;
	this.areaLocations = areaLocations;
	this.origin = origin;
    }

    /**
     * Entries are joined with '&' only between them, so blocks printing as "a" and "b" give "a&b".
     * An entry whose text contains '&' would be split apart on load.
     */
    public void save(ItemSlotMachine plugin) {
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
	Configuration config = plugin.getStyles();
	config.set(index + ".OriginFace", origin.name());
	config.set(index + ".Blocks", bstr);
	config.set(index + ".Frames", fstr);
	config.set(index + ".Slot", slotBlock.toString());
	config.set(index + ".Sign", potSign.toString());
	config.set(index + ".Area", astr);
	plugin.saveStyles();
    }

    public void remove(ItemSlotMachine plugin) {
	Configuration config = plugin.getStyles();
	// Setting the whole section to null deletes all of its keys at once.
	config.set("Styles." + name, null);
	plugin.saveStyles();
	plugin.creator.plans.remove(this);
    }

    public static SlotMachinePlan load(ItemSlotMachine plugin, String name) {
	String index = "Styles." + name;
	Configuration config = plugin.getStyles();
	// Enum.valueOf throws on a null or unknown face name, so a missing or misspelled OriginFace
	// key stops the load here.
	BlockFace origin = BlockFace.valueOf(config.getString(index + ".OriginFace"));
	List<SlotMachineBlock> blocks = new ArrayList<SlotMachineBlock>();
	for (String bstr : config.getString(index + ".Blocks").split("&"))
	    blocks.add(SlotMachineBlock.fromString(bstr));
	// The array is sized for exactly three frames: a stored string with more than three entries
	// overflows it, and fewer leave trailing nulls.
	SlotMachineFrame[] frames = new SlotMachineFrame[3];
	int frameIndex = 0;
	for (String fstr : config.getString(index + ".Frames").split("&")) {
	    frames[frameIndex] = SlotMachineFrame.fromString(fstr);
	    frameIndex++;
	}
	// The area holds two corner locations, with the same overflow and null rule as the frames.
	SlotMachineLocation[] area = new SlotMachineLocation[2];
	int areaIndex = 0;
	for (String astr : config.getString(index + ".Area").split("&")) {
	    area[areaIndex] = SlotMachineLocation.fromString(astr);
	    areaIndex++;
	}
	// The slot is parsed as a location, and the constructor turns it back into the slot block.
	return new SlotMachinePlan(name, blocks, frames,
		SlotMachineLocation.fromString(config.getString(index + ".Slot")),
		SlotMachineBlock.fromString(config.getString(index + ".Sign")), area, origin);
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
