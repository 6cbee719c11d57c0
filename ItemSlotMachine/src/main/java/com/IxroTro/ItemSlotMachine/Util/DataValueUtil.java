/*
 * Rotates block data values and block facings about the vertical axis, applying the quarter or
 * half turn that carries the origin direction onto the target face. getCorrectValue chooses a
 * helper by numeric block id. Stair, button, torch and lever values go through getStairValue, log
 * values through getWoodValue, and wall sign, furnace, ladder and chest values through
 * getWallSignValue. getFrameFace applies the same turn to a BlockFace itself. Every method is
 * static and keeps no state; ids with no rule pass their data through, and unhandled direction
 * pairs give 0 or null.
 */
package com.IxroTro.ItemSlotMachine.Util;

import org.bukkit.block.BlockFace;

/**
 * Holds only static methods and no fields, so calls need no setup and may come in any order.
 */
public class DataValueUtil {
	/**
	 * Returns the data value a block of the given id has after turning it by the rotation from
	 * origin to face, dispatching to one helper per group of ids.
	 */
	public static byte getCorrectValue(int id, byte data, BlockFace origin, BlockFace face) {
		// This check must come first: the stair and wall sign helpers return 0 for an equal origin
		// and face, so without it an unturned block would lose its data.
		if (origin == face)
			return data;

		// Stairs
		else if (id == 53 || id == 67 || id == 108 || id == 109 || id == 114 || id == 128 || id == 134 || id == 135
				|| id == 136 || id == 156)
			return getStairValue(origin, face, data);

		// Buttons; a value of 0 names no side and is returned unturned
		else if ((id == 77 || id == 143) && data != 0)
			return (byte) (getStairValue(origin, face, (byte) (data - 1)) + 1);

		// Torches/lever
		else if (id == 50 || id == 75 || id == 76 || id == 69) {
			// Values of 0 and of 5 and up are returned unturned; only 1–4 are rotated, with the
			// same shift as buttons.
			if (data == 0 || data >= 5)
				return data;
			// Subtracting 1 shifts the 1–4 range onto the 0–3 encoding getStairValue reads, and
			// adding 1 shifts the turned value back. For example, data 1 becomes 0, which is read
			// as EAST; origin EAST with face NORTH turns that to NORTH (3), giving 3 + 1 = 4.
			return (byte) (getStairValue(origin, face, (byte) (data - 1)) + 1);
		}

		// Wood
		else if (id == 17) {
			// A half turn, meaning an opposite pair of directions, leaves a log's axis as it was,
			// so these four pairs return data before reaching getWoodValue, which handles only
			// quarter turns.
			if (origin == BlockFace.EAST && face == BlockFace.WEST)
				return data;
			else if (origin == BlockFace.NORTH && face == BlockFace.SOUTH)
				return data;
			else if (origin == BlockFace.WEST && face == BlockFace.EAST)
				return data;
			else if (origin == BlockFace.SOUTH && face == BlockFace.NORTH)
				return data;
			return getWoodValue(origin, face, data);
		}

		// Wall signs/furnaces/ladders/chests
		else if (id == 68 || id == 61 || id == 62 || id == 65 || id == 54)
			return getWallSignValue(origin, face, data);
		// Ids with no rotation rule fall through here with their data unchanged.
		return data;
	}

	/**
	 * Reads the low two bits as the ascending direction (0 EAST, 1 WEST, 2 SOUTH, 3 NORTH) and any
	 * value of 4 or more as a flag, turns the direction, and encodes it back. For example, data 6
	 * is SOUTH with the flag set; origin EAST and face NORTH turn SOUTH to EAST, giving 0 + 4 = 4.
	 */
	private static byte getStairValue(BlockFace origin, BlockFace face, byte data) {
		BlockFace ascending = null;
		// ud is only ever 0 or 1 and each branch adds a 0–3 direction, so a result never exceeds
		// 7, even when data is 8 or more.
		int dir = (data % 4);
		int ud = 0;
		if (data - 4 >= 0)
			ud = 1;

		if (dir == 0)
			ascending = BlockFace.EAST;
		else if (dir == 1)
			ascending = BlockFace.WEST;
		else if (dir == 2)
			ascending = BlockFace.SOUTH;
		else if (dir == 3)
			ascending = BlockFace.NORTH;

		// Pairs that are not a horizontal turn, such as equal directions or an UP or DOWN face,
		// fall to a default and yield 0.
		switch (origin) {
		// From EAST, a NORTH face is a counter-clockwise quarter turn (EAST to NORTH, NORTH to
		// WEST), a SOUTH face a clockwise one, and a WEST face a half turn; the other origins
		// repeat these same three turns.
		case EAST:
			switch (face) {
			case NORTH:
				switch (ascending) {
				case EAST:
					return (byte) (3 + (ud * 4));
				case NORTH:
					return (byte) (1 + (ud * 4));
				case SOUTH:
					return (byte) (0 + (ud * 4));
				case WEST:
					return (byte) (2 + (ud * 4));
				default:
					return 0;
				}
			case SOUTH:
				switch (ascending) {
				case EAST:
					return (byte) (2 + (ud * 4));
				case NORTH:
					return (byte) (0 + (ud * 4));
				case SOUTH:
					return (byte) (1 + (ud * 4));
				case WEST:
					return (byte) (3 + (ud * 4));
				default:
					return 0;
				}
			case WEST:
				switch (ascending) {
				case EAST:
					return (byte) (1 + (ud * 4));
				case NORTH:
					return (byte) (2 + (ud * 4));
				case SOUTH:
					return (byte) (3 + (ud * 4));
				case WEST:
					return (byte) (0 + (ud * 4));
				default:
					return 0;
				}
			default:
				return 0;
			}
		case NORTH:
			switch (face) {
			case EAST:
				switch (ascending) {
				case EAST:
					return (byte) (2 + (ud * 4));
				case NORTH:
					return (byte) (0 + (ud * 4));
				case SOUTH:
					return (byte) (1 + (ud * 4));
				case WEST:
					return (byte) (3 + (ud * 4));
				default:
					return 0;
				}
			case SOUTH:
				switch (ascending) {
				case EAST:
					return (byte) (1 + (ud * 4));
				case NORTH:
					return (byte) (2 + (ud * 4));
				case SOUTH:
					return (byte) (3 + (ud * 4));
				case WEST:
					return (byte) (0 + (ud * 4));
				default:
					return 0;
				}
			case WEST:
				switch (ascending) {
				case EAST:
					return (byte) (3 + (ud * 4));
				case NORTH:
					return (byte) (1 + (ud * 4));
				case SOUTH:
					return (byte) (0 + (ud * 4));
				case WEST:
					return (byte) (2 + (ud * 4));
				default:
					return 0;
				}
			default:
				return 0;
			}
		case SOUTH:
			switch (face) {
			case EAST:
				switch (ascending) {
				case EAST:
					return (byte) (3 + (ud * 4));
				case NORTH:
					return (byte) (1 + (ud * 4));
				case SOUTH:
					return (byte) (0 + (ud * 4));
				case WEST:
					return (byte) (2 + (ud * 4));
				default:
					return 0;
				}
			case NORTH:
				switch (ascending) {
				case EAST:
					return (byte) (1 + (ud * 4));
				case NORTH:
					return (byte) (2 + (ud * 4));
				case SOUTH:
					return (byte) (3 + (ud * 4));
				case WEST:
					return (byte) (0 + (ud * 4));
				default:
					return 0;
				}
			case WEST:
				switch (ascending) {
				case EAST:
					return (byte) (2 + (ud * 4));
				case NORTH:
					return (byte) (0 + (ud * 4));
				case SOUTH:
					return (byte) (1 + (ud * 4));
				case WEST:
					return (byte) (3 + (ud * 4));
				default:
					return 0;
				}
			default:
				return 0;
			}
		case WEST:
			switch (face) {
			case EAST:
				switch (ascending) {
				case EAST:
					return (byte) (1 + (ud * 4));
				case NORTH:
					return (byte) (2 + (ud * 4));
				case SOUTH:
					return (byte) (3 + (ud * 4));
				case WEST:
					return (byte) (0 + (ud * 4));
				default:
					return 0;
				}
			case NORTH:
				switch (ascending) {
				case EAST:
					return (byte) (2 + (ud * 4));
				case NORTH:
					return (byte) (0 + (ud * 4));
				case SOUTH:
					return (byte) (1 + (ud * 4));
				case WEST:
					return (byte) (3 + (ud * 4));
				default:
					return 0;
				}
			case SOUTH:
				switch (ascending) {
				case EAST:
					return (byte) (3 + (ud * 4));
				case NORTH:
					return (byte) (1 + (ud * 4));
				case SOUTH:
					return (byte) (0 + (ud * 4));
				case WEST:
					return (byte) (2 + (ud * 4));
				default:
					return 0;
				}
			default:
				return 0;
			}
		default:
			return 0;
		}
	}

	/**
	 * Data 4–7 is labelled EAST and 8–11 NORTH. A quarter turn swaps the two ranges by adding or
	 * subtracting 4, which keeps the low two bits, so 5 becomes 9 and 9 becomes 5. Values 0–3 and
	 * 12 and up come back unchanged.
	 */
	private static byte getWoodValue(BlockFace origin, BlockFace face, byte data) {
		BlockFace facing = null;
		if (data == 4 || data == 5 || data == 6 || data == 7)
			facing = BlockFace.EAST;
		else if (data == 8 || data == 9 || data == 10 || data == 11)
			facing = BlockFace.NORTH;
		if (facing == null)
			return data;

		// The caller has already filtered out same and opposite pairs, so only quarter turns
		// produce a result here; any other pair, such as a face of UP, returns 0.
		switch (origin) {
		case EAST:
		case WEST:
			switch (face) {
			case NORTH:
			case SOUTH:
				switch (facing) {
				case EAST:
					return (byte) (data + 4);
				case NORTH:
					return (byte) (data - 4);
				default:
					return 0;
				}
			default:
				return 0;
			}
		case NORTH:
		case SOUTH:
			switch (face) {
			case EAST:
			case WEST:
				switch (facing) {
				case EAST:
					return (byte) (data + 4);
				case NORTH:
					return (byte) (data - 4);
				default:
					return 0;
				}
			default:
				return 0;
			}
		default:
			return 0;
		}
	}

	/**
	 * Maps data 2–5 to NORTH, SOUTH, WEST and EAST, turns that facing by the rotation from origin
	 * to face, and returns the matching 2–5 value. For example, data 5 (EAST) with origin EAST and
	 * face NORTH is a counter-clockwise quarter turn and returns 2 (NORTH).
	 */
	private static byte getWallSignValue(BlockFace origin, BlockFace face, byte data) {
		BlockFace facing = null;
		if (data == 2)
			facing = BlockFace.NORTH;
		else if (data == 3)
			facing = BlockFace.SOUTH;
		else if (data == 4)
			facing = BlockFace.WEST;
		else if (data == 5)
			facing = BlockFace.EAST;
		// Values outside 2–5 are returned unturned.
		if (facing == null)
			return data;

		// Unsupported origin and face pairs, including equal ones, return 0 rather than the
		// original data.
		switch (origin) {
		case EAST:
			switch (face) {
			case NORTH:
				switch (facing) {
				case EAST:
					return 2;
				case NORTH:
					return 4;
				case SOUTH:
					return 5;
				case WEST:
					return 3;
				default:
					return 0;
				}
			case SOUTH:
				switch (facing) {
				case EAST:
					return 3;
				case NORTH:
					return 5;
				case SOUTH:
					return 4;
				case WEST:
					return 2;
				default:
					return 0;
				}
			case WEST:
				switch (facing) {
				case EAST:
					return 4;
				case NORTH:
					return 3;
				case SOUTH:
					return 2;
				case WEST:
					return 5;
				default:
					return 0;
				}
			default:
				return 0;
			}
		case NORTH:
			switch (face) {
			case EAST:
				switch (facing) {
				case EAST:
					return 3;
				case NORTH:
					return 5;
				case SOUTH:
					return 4;
				case WEST:
					return 2;
				default:
					return 0;
				}
			case SOUTH:
				switch (facing) {
				case EAST:
					return 4;
				case NORTH:
					return 3;
				case SOUTH:
					return 2;
				case WEST:
					return 5;
				default:
					return 0;
				}
			case WEST:
				switch (facing) {
				case EAST:
					return 2;
				case NORTH:
					return 4;
				case SOUTH:
					return 5;
				case WEST:
					return 3;
				default:
					return 0;
				}
			default:
				return 0;
			}
		case SOUTH:
			switch (face) {
			case EAST:
				switch (facing) {
				case EAST:
					return 2;
				case NORTH:
					return 4;
				case SOUTH:
					return 5;
				case WEST:
					return 3;
				default:
					return 0;
				}
			case NORTH:
				switch (facing) {
				case EAST:
					return 4;
				case NORTH:
					return 3;
				case SOUTH:
					return 2;
				case WEST:
					return 5;
				default:
					return 0;
				}
			case WEST:
				switch (facing) {
				case EAST:
					return 3;
				case NORTH:
					return 5;
				case SOUTH:
					return 4;
				case WEST:
					return 2;
				default:
					return 0;
				}
			default:
				return 0;
			}
		case WEST:
			switch (face) {
			case EAST:
				switch (facing) {
				case EAST:
					return 4;
				case NORTH:
					return 3;
				case SOUTH:
					return 2;
				case WEST:
					return 5;
				default:
					return 0;
				}
			case NORTH:
				switch (facing) {
				case EAST:
					return 3;
				case NORTH:
					return 5;
				case SOUTH:
					return 4;
				case WEST:
					return 2;
				default:
					return 0;
				}
			case SOUTH:
				switch (facing) {
				case EAST:
					return 2;
				case NORTH:
					return 4;
				case SOUTH:
					return 5;
				case WEST:
					return 3;
				default:
					return 0;
				}
			default:
				return 0;
			}
		default:
			return 0;
		}
	}

	/**
	 * Rotates facing by the same turn that takes origin to face, matching the data helpers. For
	 * example, origin NORTH with face EAST is a clockwise quarter turn, so a NORTH facing becomes
	 * EAST. An equal origin and face return facing unchanged; otherwise a non-null facing, origin
	 * or face outside NORTH, EAST, SOUTH and WEST yields null.
	 */
	public static BlockFace getFrameFace(BlockFace origin, BlockFace face, BlockFace facing) {
		if(origin == face)
			return facing;
		
		// From NORTH, an EAST face turns clockwise, a SOUTH face is a half turn, and a WEST face
		// turns counter-clockwise; each other origin lists the same three turns in its own order.
		switch (origin) {
		case NORTH:
			switch (face) {
			case EAST:
				switch (facing) {
				case NORTH:
					return BlockFace.EAST;
				case EAST:
					return BlockFace.SOUTH;
				case SOUTH:
					return BlockFace.WEST;
				case WEST:
					return BlockFace.NORTH;
				default:
					return null;
				}
			case SOUTH:
				switch (facing) {
				case NORTH:
					return BlockFace.SOUTH;
				case EAST:
					return BlockFace.WEST;
				case SOUTH:
					return BlockFace.NORTH;
				case WEST:
					return BlockFace.EAST;
				default:
					return null;
				}
			case WEST:
				switch (facing) {
				case NORTH:
					return BlockFace.WEST;
				case EAST:
					return BlockFace.NORTH;
				case SOUTH:
					return BlockFace.EAST;
				case WEST:
					return BlockFace.SOUTH;
				default:
					return null;
				}
			default:
				return null;
			}
		case EAST:
			switch (face) {
			case NORTH:
				switch (facing) {
				case NORTH:
					return BlockFace.WEST;
				case EAST:
					return BlockFace.NORTH;
				case SOUTH:
					return BlockFace.EAST;
				case WEST:
					return BlockFace.SOUTH;
				default:
					return null;
				}
			case SOUTH:
				switch (facing) {
				case NORTH:
					return BlockFace.EAST;
				case EAST:
					return BlockFace.SOUTH;
				case SOUTH:
					return BlockFace.WEST;
				case WEST:
					return BlockFace.NORTH;
				default:
					return null;
				}
			case WEST:
				switch (facing) {
				case NORTH:
					return BlockFace.SOUTH;
				case EAST:
					return BlockFace.WEST;
				case SOUTH:
					return BlockFace.NORTH;
				case WEST:
					return BlockFace.EAST;
				default:
					return null;
				}
			default:
				return null;
			}
		case SOUTH:
			switch (face) {
			case NORTH:
				switch (facing) {
				case NORTH:
					return BlockFace.SOUTH;
				case EAST:
					return BlockFace.WEST;
				case SOUTH:
					return BlockFace.NORTH;
				case WEST:
					return BlockFace.EAST;
				default:
					return null;
				}
			case EAST:
				switch (facing) {
				case NORTH:
					return BlockFace.WEST;
				case EAST:
					return BlockFace.NORTH;
				case SOUTH:
					return BlockFace.EAST;
				case WEST:
					return BlockFace.SOUTH;
				default:
					return null;
				}
			case WEST:
				switch (facing) {
				case NORTH:
					return BlockFace.EAST;
				case EAST:
					return BlockFace.SOUTH;
				case SOUTH:
					return BlockFace.WEST;
				case WEST:
					return BlockFace.NORTH;
				default:
					return null;
				}
			default:
				return null;
			}
		case WEST:
			switch (face) {
			case NORTH:
				switch (facing) {
				case NORTH:
					return BlockFace.EAST;
				case EAST:
					return BlockFace.SOUTH;
				case SOUTH:
					return BlockFace.WEST;
				case WEST:
					return BlockFace.NORTH;
				default:
					return null;
				}
			case EAST:
				switch (facing) {
				case NORTH:
					return BlockFace.SOUTH;
				case EAST:
					return BlockFace.WEST;
				case SOUTH:
					return BlockFace.NORTH;
				case WEST:
					return BlockFace.EAST;
				default:
					return null;
				}
			case SOUTH:
				switch (facing) {
				case NORTH:
					return BlockFace.WEST;
				case EAST:
					return BlockFace.NORTH;
				case SOUTH:
					return BlockFace.EAST;
				case WEST:
					return BlockFace.SOUTH;
				default:
					return null;
				}
			default:
				return null;
			}
		default:
			return null;
		}
	}
}
