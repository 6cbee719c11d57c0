// Host stand-in for the Bukkit 1.5.1 server, not its code: a firework's effects and power.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;

public class FireworkMeta extends ItemMeta {
    private List<FireworkEffect> effects = new ArrayList<FireworkEffect>();
    private int power;

    public List<FireworkEffect> getEffects() { return effects; }
    public void clearEffects() { effects = new ArrayList<FireworkEffect>(); }
    public void addEffect(FireworkEffect e) { effects.add(e); }
    public void setPower(int power) { this.power = power; }
}
