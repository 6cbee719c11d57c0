// Host stand-in for the Bukkit 1.5.1 server, not its code: a firework rocket; it is its own handle.
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {
    private FireworkMeta meta = new FireworkMeta();

    public FireworkMeta getFireworkMeta() { return meta; }
    public void setFireworkMeta(FireworkMeta meta) { this.meta = meta; }
    public Firework getHandle() { return this; }
}
