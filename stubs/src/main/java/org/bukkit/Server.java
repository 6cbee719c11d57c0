// Host stand-in for the Bukkit 1.5.1 server, not its code: its worlds, players, plug-in manager, services and scheduler.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    protected final List<World> worlds = new ArrayList<World>();
    protected final List<Player> players = new ArrayList<Player>();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public PluginManager getPluginManager() { return pluginManager; }
    public ServicesManager getServicesManager() { return servicesManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public Logger getLogger() { return Logger.getLogger("Minecraft"); }

    public World getWorld(String name) {
        for (World w : worlds) if (w.getName().equals(name)) return w;
        return null;
    }

    /**
     * Only whole names match, ignoring case; CraftBukkit also accepts a name's start and picks the
     * closest online player.
     */
    public Player getPlayer(String name) {
        for (Player p : players) if (p.getName().equalsIgnoreCase(name)) return p;
        return null;
    }
}
