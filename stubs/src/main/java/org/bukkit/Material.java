// Host stand-in for the Bukkit 1.5.1 server, not its code: the materials the plug-in and its YAML files name, by legacy id.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), DIRT(3), COBBLESTONE(4), WOOD(5), LOG(17), GLASS(20), GOLD_BLOCK(41), IRON_BLOCK(42), CHEST(54), DIAMOND_BLOCK(57),
    SIGN_POST(63), WALL_SIGN(68), LEVER(69), STONE_BUTTON(77), JUKEBOX(84), APPLE(260), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), GOLD_NUGGET(371),
    EMERALD(388), NETHER_STAR(399);

    private final int id;

    Material(int id) { this.id = id; }

    public int getId() { return id; }

    public static Material getMaterial(int id) {
        for (Material m : values()) if (m.id == id) return m;
        return null;
    }
}
