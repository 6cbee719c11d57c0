// Host stand-in for CraftBukkit v1_5_R1, not its code: the player, with his server-side handle.
package org.bukkit.craftbukkit.v1_5_R1.entity;

import net.minecraft.server.v1_5_R1.EntityPlayer;

import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
    private final EntityPlayer handle;

    public CraftPlayer(String name) {
        super(name);
        handle = new EntityPlayer(name);
    }

    public EntityPlayer getHandle() { return handle; }
}
