/*
 * Runs the plugin on a CraftServer built in a fresh temporary folder and drives it with typed
 * lines. The lines cover commands, moves, clicks, block placing and waits. Each test captures what
 * those lines print to standard out and checks it for expected fragments. start makes a new server
 * before each test, so config.yml, styles.yml, balances and inventories begin from their defaults
 * every time. Some tests also read plugin fields or the files on disk directly.
 */
package com.IxroTro.ItemSlotMachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.craftbukkit.v1_5_R1.CraftServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each command and action as a player does it: the plug-in enabled by the start, driven by typed lines.
 */
public class ItemSlotMachineTest {
	/**
	 * A new folder per test keeps files written by one test from reaching another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	CraftServer server;
	ItemSlotMachine plugin;

	@Before
	public void start() throws Exception {
		server = new CraftServer(folder.getRoot());
		plugin = (ItemSlotMachine) server.plugin;
	}

	// Runs typed lines and returns what they printed.
	String run(String... lines) {
		// Standard out is swapped for a buffer while the lines run and restored afterwards, so
		// only the output of these lines is returned.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		for (String line : lines)
			server.run(line);
		System.setOut(out);
		return printed.toString();
	}

	/**
	 * Each part just has to appear somewhere in the output; order is not checked.
	 */
	void assertPrinted(String out, String... parts) {
		for (String part : parts)
			assertTrue(part + " not in:\n" + out, out.contains(part));
	}

	// The Default style, generated facing north: slot at 0 64 -1, frames at -1..1 65 -1, sign at 0 66 -1.
	void generate() {
		// Yaw 180 faces NORTH per getPlayerDirection, which fixes where the machine's parts land.
		assertPrinted(run("move 0.5 64 0.5 180", "/slot generate"), "SlotMachine1 has been generated");
	}

	@Test
	public void startEnablesThePlugIn() {
		assertEquals(371, plugin.itemID);
		assertEquals(2.0, plugin.coinCost, 0);
		assertNotNull(plugin.creator.getStyle("Default"));
		assertSame(server.economy, plugin.econ);
		assertTrue(new File(folder.getRoot(), "styles.yml").exists());
	}

	@Test
	public void helpIsPaged() {
		// "/slot" alone shows page 1; pages 0 and 4 are outside the three pages, and "x" fails to
		// parse.
		assertPrinted(run("/slot", "/slot help 3", "/slot help 0", "/slot help 4", "/slot help x"), "/slot generate", "(Site 1 of 3)",
				"(Site 3 of 3)", "There is no page 0!", "There is no page 4!", "That is not a valid number!");
	}

	@Test
	public void wandSelectsTwoPositions() {
		assertPrinted(run("/slot wand", "left 1 64 1", "right 2 65 2"), "Position 1 set to 1, 64, 1.", "Position 2 set to 2, 65, 2.");
	}

	@Test
	public void giveCoinsIfThereIsSpace() {
		// Five coins fill slot 0; "give 0" fails parseAmount; 2300 is over the 2299 left; and
		// "perm" switches off the give permission, so the last give is refused.
		assertPrinted(run("/slot give 5", "inv", "/slot give 5 Nobody", "/slot give 0", "/slot give 2300", "perm ItemSlotMachine.give", "/slot give 1"),
				"0: 5 x GOLD_NUGGET \"Coin\"", "Nobody is not online!", "not a valid number", "doesn't have enough space for 2300",
				"You don't have permission");
	}

	@Test
	public void buyCoinsForMoney() {
		// Three coins at 2.0 each cost 6.0, leaving 94.0 of 100.0; fifty would cost 100.0, more
		// than is left.
		assertPrinted(run("/slot buy 3", "/slot buy 50", "inv"), "You've bought 3 coins for 6.0 Dollars.",
				"You don't have enough money to buy 50 coins!", "94.0 Dollars", "0: 3 x GOLD_NUGGET");
	}

	@Test
	public void reloadReadsTheConfigAgain() throws Exception {
		File config = new File(folder.getRoot(), "config.yml");
		// The file on disk is rewritten first, so the check shows that reload reads the file again
		// and refreshes coinCost.
		Files.write(config.toPath(), new String(Files.readAllBytes(config.toPath())).replace("CoinCost: 2.0", "CoinCost: 5.0").getBytes());
		run("/slot reload");
		assertEquals(5.0, plugin.coinCost, 0);
	}

	@Test
	public void coinShopSign() {
		// The scrolled amount is bought at its sign alone: another sign sells the one coin it shows.
		assertPrinted(run("place 3 64 3 68 2", "sign 3 64 3 [CoinShop]", "place 5 64 3 68 2", "sign 5 64 3 [CoinShop]", "show 3 64 3", "look 3 64 3",
				"slot 1", "slot 2", "slot 1", "right 3 64 3", "right 5 64 3", "inv"), "lines [[CoinShop], Coins: 1, Price:, 2.0]",
				"sees sign 3 64 3] [CoinShop] | Coins: 3 | Price: | 6.0", "You've bought 2 coins for 4.0 Dollars.",
				"You've bought 1 coins for 2.0 Dollars.", "94.0 Dollars");
		// Walking away forgets the amount: the next scroll starts from 1 again.
		assertPrinted(run("move 20 64 20", "move 21 64 20", "slot 2"), "Coins: 2 | Price: | 4.0");
		// So does a shop sign in another world, and a move after one: neither measures across worlds.
		World nether = new World("nether");
		Block b = nether.getBlockAt(3, 64, 3);
		b.setTypeId(68);
		((Sign) b.getState()).setLine(0, "\u00a78\u00a7l[CoinShop]");
		server.player.target = b;
		server.player.teleport(new Location(nether, 3.5, 64, 4.5));
		String out = run("slot 3", "move 3 64 4", "move 3 64 5", "slot 4");
		assertFalse(out, out.contains("error") || out.contains("Coins: 3"));
	}

	@Test
	public void saveAStyleThenGenerateItTurned() throws Exception {
		// A machine built by hand facing north: stone, lever and chest in a row at z -3, the
		// jukebox at 0 64 -2, a wall sign above it and three frames. The corners -1 64 -2 and 1 66
		// -3 enclose it.
		run("move 0.5 64 0.5 180", "place 0 64 -3 1", "place 1 64 -3 69 0", "place -1 64 -3 54 0", "place 0 64 -2 84", "place 0 65 -2 68 3", "frame -1 65 -2 SOUTH",
				"frame 1 65 -2 SOUTH", "frame 0 66 -2 SOUTH", "/slot wand", "left -1 64 -2", "right 1 66 -3");
		assertPrinted(run("/slot save Mine"), "The style Mine has been saved.");
		String styles = new String(Files.readAllBytes(new File(folder.getRoot(), "styles.yml").toPath()));
		// Each part is stored relative to the block 0 64 0 facing north; for example, the jukebox
		// at 0 64 -2 becomes left 0, forward 2, up 0.
		assertPrinted(styles, "Blocks: 1,3,0,54,0&0,3,0,1,0&-1,3,0,69,0", "Slot: 0,2,0,84,0", "Sign: 0,2,1,68,3", "1,2,1,SOUTH", "Area: 1,2,0&-1,3,2");
		// Facing east, forward is +x and left is -z: the sign turns from south (3) to west (4).
		// A ceiling lever and a chest with value 0 name no side and keep it.
		String out = run("move 20.5 64 0.5 270", "/slot generate Mine East", "show 23 64 0", "show 23 64 1", "show 23 64 -1", "show 22 64 0",
				"show 22 65 0", "show 22 66 0");
		assertPrinted(out, "23 64 0: STONE (1:0)", "23 64 1: LEVER (69:0)", "23 64 -1: CHEST (54:0)", "22 64 0: JUKEBOX (84:0)", "22 65 0: WALL_SIGN (68:4)", "frame facing WEST");
		// Facing east from block 20 64 0, the sign's relative 0,2,1 lands at x 22, y 65, z 0.
		assertEquals("22.0, 65.0, 0.0, world", plugin.getConfig().getString("SlotMachines.East.Sign"));
	}

	@Test
	public void saveRefusesWhatIsNoSlotMachine() {
		assertPrinted(run("move 0.5 64 0.5 180", "/slot save A", "/slot wand", "left 0 64 -2", "right 1 65 -2", "/slot save A",
				"place 0 64 -2 84", "/slot save A", "place 1 64 -2 68 3", "/slot save A", "/slot save Default"),
				"Select two positions with the wand first!", "There is no jukebox", "There is no wall sign", "exactly three item frames",
				"The style Default already exists!");
		// Only Default remains, so no refused save added a style.
		assertEquals(1, plugin.creator.styles.size());
	}

	@Test
	public void deleteAStyle() {
		assertPrinted(run("/slot delete Default", "/slot delete Default", "/slot generate"), "The style Default has been deleted.",
				"The style Default doesn't exist!");
		// The style's key is gone from styles.yml's configuration too.
		assertFalse(plugin.styles.contains("Styles.Default"));
	}

	@Test
	public void generateTheDefaultStyleUnderTheNextFreeName() {
		generate();
		// A second unnamed generate skips the taken SlotMachine1 and picks SlotMachine2.
		assertPrinted(run("show 0 64 -1", "show 0 65 -1", "show 0 66 -1", "/slot generate Default SlotMachine1", "/slot generate Nope", "/slot generate"),
				"JUKEBOX", "frame facing SOUTH", "lines [[Slot], Pot: 0.0, , SlotMachine1]", "SlotMachine1 already exists!",
				"The style Nope doesn't exist!", "SlotMachine2 has been generated.");
	}

	@Test
	public void listAndTeleport() {
		generate();
		// The player is moved away first, so arriving at 0.5 64.0 0.5 proves tp used the stored
		// generate location.
		assertPrinted(run("move 50 70 50", "/slot list", "/slot tp SlotMachine1", "/slot tp Nope", "inv"), "Slot machines: [SlotMachine1]",
				"You've been teleported to SlotMachine1.", "Nope doesn't exist!", "at 0.5 64.0 0.5");
	}

	@Test
	public void removeClearsTheArea() {
		generate();
		// The frame spot and the slot both read as air afterwards, and the machine's config
		// section is gone.
		assertPrinted(run("/slot remove SlotMachine1", "show 0 64 -1", "show 1 65 -2", "show 0 65 -1", "/slot list"), "0 64 -1: AIR (0:0)\n",
				"1 65 -2: AIR", "0 65 -1: AIR (0:0)\n", "Slot machines: []");
	}

	@Test
	public void playToAWinAndALoss() {
		generate();
		// With one item and a Random returning 0, 1, 2, … modulo the bound, every draw picks that
		// item, so the first spin must win. The second right click comes while it runs and is
		// refused, and "wait 50" runs all ten steps. Balance goes 100 + 30 = 130, and one of the
		// two coins is left.
		plugin.getConfig().set("Items", Arrays.asList("264,2"));
		plugin.smu.random = new Random() {
			int n;

			@Override
			public int nextInt(int bound) {
				return n++ % bound;
			}
		};
		String out = run("/slot give 2", "/slot pot set SlotMachine1 30", "right 0 64 -1", "right 0 64 -1", "wait 50", "inv", "show 0 65 -1", "show 0 66 -1");
		assertPrinted(out, "This slot machine is still running!", "You've won 2 Diamonds and the pot of 30.0 Dollars!", "[effect 17 at 0.0 64.0 -1.0",
				"130.0 Dollars", "0: 1 x GOLD_NUGGET", "1: 2 x DIAMOND", "with 2 x DIAMOND", "Pot: 0.0");
		// The counter is at 30 after ten steps of three draws, so the last step of this spin draws
		// 57, 58 and 59, that is 1, 0 and 1 modulo 2. Those differ, and the spin loses.
		plugin.getConfig().set("Items", Arrays.asList("264,2", "265,1"));
		assertPrinted(run("right 0 64 -1", "wait 50", "inv"), "You didn't win anything.", "130.0 Dollars");
		assertFalse(plugin.running.get("SlotMachine1"));
		assertTrue(plugin.playing.isEmpty());
	}

	@Test
	public void resetFreesARunningMachineAndItsPlayer() {
		generate();
		run("/slot give 3", "right 0 64 -1", "move 20.5 64 0.5 180", "/slot generate");
		// Steve plays SlotMachine1, so SlotMachine2 is refused; without the use permission it is
		// refused again. Reset frees him, and the restored permission lets him play; three coins
		// minus two spins leave one.
		assertPrinted(run("right 20 64 -1", "perm ItemSlotMachine.use", "/slot reset SlotMachine1", "right 20 64 -1", "perm ItemSlotMachine.use",
				"right 20 64 -1", "inv"), "You can't play at more than one slot machine", "You don't have permission to use a slot machine!",
				"SlotMachine1 has been reset.", "0: 1 x GOLD_NUGGET");
		assertEquals("SlotMachine2", plugin.playing.get("Steve"));
	}

	@Test
	public void potSetAddReset() {
		generate();
		// 10 plus 2.5 gives 12.5; the sign follows; "x" is no number; reset brings it back to 0.0.
		assertPrinted(run("/slot pot set SlotMachine1 10", "/slot pot add SlotMachine1 2.5", "show 0 66 -1", "/slot pot add SlotMachine1 x",
				"/slot pot reset SlotMachine1", "show 0 66 -1"), "is now 12.5 Dollars.", "Pot: 12.5", "not a valid number", "Pot: 0.0");
	}

	@Test
	public void checkTellsTheMachinesName() {
		generate();
		assertPrinted(run("right 0 64 -1"), "This is the slot machine SlotMachine1.");
		// The check message needs ItemSlotMachine.check; switching it off silences the click.
		assertFalse(run("perm ItemSlotMachine.check", "right 0 64 -1").contains("This is the slot machine"));
	}

	@Test
	public void protectionInsideTheArea() {
		generate();
		// With the build permission held, breaking and placing are done; once it is switched off,
		// changes inside the area are cancelled. That covers breaking blocks and frames, placing
		// near the machine and using frames, and the gold block and jukebox stay.
		assertPrinted(run("break 0 65 -2", "place 2 64 -1 1", "perm ItemSlotMachine.build", "break 1 65 -2", "place 0 67 -2 1", "place -1 64 -1 1",
				"break 0 64 -1", "hit 0 65 -1", "use 0 65 -1", "show 1 65 -2", "show 0 64 -1"),
				"BlockBreakEvent done", "BlockPlaceEvent done\n[server] ItemSlotMachine.build: false", "You are not allowed to build here!",
				"BlockBreakEvent cancelled", "HangingBreakByEntityEvent cancelled", "PlayerInteractEntityEvent cancelled", "1 65 -2: GOLD_BLOCK",
				"0 64 -1: JUKEBOX");
		// With build switched back on, breaking the jukebox is still cancelled and it stays in
		// place.
		assertPrinted(run("perm ItemSlotMachine.build", "break 0 64 -1", "show 0 64 -1"), "BlockBreakEvent cancelled", "JUKEBOX");
	}
}
