// Host stand-in for the Bukkit 1.5.1 server, not its code: a world of blocks made on first look-up (air) and of spawned entities; it is its own handle.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;

public class World {
    private final String name;
    private final Map<String, Block> blocks = new HashMap<String, Block>();
    private final List<Entity> entities = new ArrayList<Entity>();

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    /**
     * The world's own list is returned, so changing it adds or removes entities; CraftBukkit
     * returns a new list.
     */
    public List<Entity> getEntities() { return entities; }

    public Block getBlockAt(int x, int y, int z) {
        String key = x + " " + y + " " + z;
        if (!blocks.containsKey(key)) blocks.put(key, new Block(this, x, y, z));
        return blocks.get(key);
    }

    public <T extends Entity> T spawn(Location loc, Class<T> type) {
        try {
            T e = type.getConstructor().newInstance();
            e.teleport(loc);
            entities.add(e);
            return e;
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    public World getHandle() { return this; }

    public void broadcastEntityEffect(Entity e, byte effect) {
        Location l = e.getLocation();
        int count = e instanceof Firework ? ((Firework) e).getFireworkMeta().getEffects().size() : 0;
        System.out.println("[effect " + effect + " at " + l.getX() + " " + l.getY() + " " + l.getZ() + ": firework with " + count + " effects]");
    }
}
