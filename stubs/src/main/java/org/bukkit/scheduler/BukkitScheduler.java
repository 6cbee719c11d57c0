// Host stand-in for the Bukkit 1.5.1 server, not its code: runs each task once its tick has come; ticks advance only through tick(n).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<Object[]> tasks = new ArrayList<Object[]>();
    private long now;
    private int ids;

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(new Object[] { now + delay, task });
        return ++ids;
    }

    public void tick(int ticks) {
        for (int t = 0; t < ticks; t++) {
            now++;
            for (Object[] task : new ArrayList<Object[]>(tasks)) if ((Long) task[0] <= now) {
                tasks.remove(task);
                ((Runnable) task[1]).run();
            }
        }
    }
}
