// Host stand-in for CraftBukkit v1_5_R1, not its code: the start. It enables the plug-in that
// plugin.yml names, with one player in world "world" and Vault's economy, then reads lines from
// standard input: "/..." runs a command as the player, the other verbs fire events or show state
// (see the README).
package org.bukkit.craftbukkit.v1_5_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.craftbukkit.v1_5_R1.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemFrame;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.hanging.HangingPlaceEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer extends Server {
    public final World world = new World("world");
    public final CraftPlayer player = new CraftPlayer("Steve");
    public final Economy economy = new Economy();
    public final JavaPlugin plugin;

    public CraftServer(File dataFolder) throws ReflectiveOperationException {
        Bukkit.setServer(this);
        worlds.add(world);
        players.add(player);
        player.teleport(new Location(world, 0.5, 64, 0.5));
        getServicesManager().register(Economy.class, economy);
        Map<?, ?> yml = (Map<?, ?>) new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        // Only the plug-in that plugin.yml on the classpath names is made, and onLoad is never
        // called; CraftBukkit loads each jar in its plugins folder and calls onLoad before
        // enabling.
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.init(dataFolder);
        plugin.onEnable();
        System.out.println("[server] enabled " + yml.get("name") + " " + yml.get("version") + "; " + player.getName() + " is at 0.5 64 0.5 in world");
    }

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File(args.length > 0 ? args[0] : "plugins/ItemSlotMachine"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) server.run(line.trim());
    }

    /** Runs one typed line; an error in the plug-in is printed, as the host logs it. */
    public void run(String line) {
        try {
            verb(line, line.split(" "));
        } catch (RuntimeException e) {
            System.out.println("[server] error: " + (e.getCause() != null ? e.getCause() : e));
        }
    }

    private void verb(String line, String[] w) {
        if (line.startsWith("/")) {
            String label = w[0].substring(1);
            plugin.onCommand(player, new Command(label), label, Arrays.copyOfRange(w, 1, w.length));
            return;
        }
        Block b = w.length >= 4 ? new Location(world, Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3])).getBlock() : null;
        if (w[0].equals("left") || w[0].equals("right")) {
            call(new PlayerInteractEvent(player, w[0].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, b));
        } else if (w[0].equals("place")) {
            int type = b.getTypeId();
            byte data = b.getData();
            b.setTypeId(Integer.parseInt(w[4]));
            b.setData(w.length > 5 ? Byte.parseByte(w[5]) : 0);
            if (call(new BlockPlaceEvent(b, player))) {
                b.setTypeId(type);
                b.setData(data);
            }
        } else if (w[0].equals("break")) {
            if (!call(new BlockBreakEvent(b, player))) b.setTypeId(0);
        } else if (w[0].equals("frame")) {
            ItemFrame f = world.spawn(b.getLocation(), ItemFrame.class);
            f.setFacingDirection(BlockFace.valueOf(w[4]), true);
            if (call(new HangingPlaceEvent(f, player, b, f.getFacing()))) f.remove();
        } else if (w[0].equals("hit")) {
            ItemFrame f = frameAt(b);
            if (f != null && !call(new HangingBreakByEntityEvent(f, player))) f.remove();
        } else if (w[0].equals("use")) {
            if (frameAt(b) != null) call(new PlayerInteractEntityEvent(player, frameAt(b)));
        } else if (w[0].equals("sign")) {
            String[] lines = Arrays.copyOf((line.split(" ", 5).length > 4 ? line.split(" ", 5)[4] : "").split("\\|", -1), 4);
            for (int i = 0; i < 4; i++) if (lines[i] == null) lines[i] = "";
            SignChangeEvent e = new SignChangeEvent(b, player, lines);
            if (!call(e) && b.getState() instanceof Sign) for (int i = 0; i < 4; i++) ((Sign) b.getState()).setLine(i, e.getLine(i));
        } else if (w[0].equals("look")) {
            player.target = b;
            System.out.println("[server] looking at " + b.getX() + " " + b.getY() + " " + b.getZ());
        } else if (w[0].equals("slot")) {
            int slot = Integer.parseInt(w[1]);
            if (!call(new PlayerItemHeldEvent(player, player.getInventory().getHeldItemSlot(), slot))) player.getInventory().setHeldItemSlot(slot);
        } else if (w[0].equals("move")) {
            Location to = new Location(world, Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]),
                    w.length > 4 ? Float.parseFloat(w[4]) : player.getLocation().getYaw(), 0);
            // A listener's change to the event's destination is ignored and the player goes to the
            // typed point, whereas CraftBukkit moves the player to the event's final destination.
            if (!call(new PlayerMoveEvent(player, player.getLocation(), to))) player.teleport(to);
        } else if (w[0].equals("wait")) {
            getScheduler().tick(Integer.parseInt(w[1]));
            System.out.println("[server] " + w[1] + " ticks passed");
        } else if (w[0].equals("perm")) {
            System.out.println("[server] " + w[1] + ": " + player.togglePermission(w[1]));
        } else if (w[0].equals("show")) {
            String s = "[server] " + b.getX() + " " + b.getY() + " " + b.getZ() + ": " + b.getType() + " (" + b.getTypeId() + ":" + b.getData() + ")";
            if (b.getState() instanceof Sign) s += " lines " + Arrays.toString(((Sign) b.getState()).getLines()).replaceAll("\u00a7.", "");
            if (frameAt(b) != null) s += " frame facing " + frameAt(b).getFacing() + " with " + frameAt(b).getItem();
            System.out.println(s);
        } else if (w[0].equals("inv")) {
            String s = "[server] " + economy.getBalance(player.getName()) + " " + economy.currencyNamePlural() + ", slot " + player.getInventory().getHeldItemSlot() + " held;";
            ItemStack[] items = player.getInventory().getContents();
            for (int i = 0; i < items.length; i++) if (items[i] != null && items[i].getTypeId() != 0) s += " " + i + ": " + items[i] + ";";
            Location l = player.getLocation();
            System.out.println(s + " at " + l.getX() + " " + l.getY() + " " + l.getZ() + " yaw " + l.getYaw());
        } else {
            System.out.println("[server] unknown verb: " + line);
        }
    }

    /** Fires an event at the listeners, prints and returns whether it was cancelled. */
    public boolean call(Event e) {
        getPluginManager().callEvent(e);
        System.out.println("[server] " + e.getClass().getSimpleName() + (e.isCancelled() ? " cancelled" : " done"));
        return e.isCancelled();
    }

    private ItemFrame frameAt(Block b) {
        for (Entity e : world.getEntities())
            if (e instanceof ItemFrame && e.getLocation().getBlock() == b) return (ItemFrame) e;
        return null;
    }
}
