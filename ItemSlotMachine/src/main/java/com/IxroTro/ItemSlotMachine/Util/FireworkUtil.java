/*
 * Spawns a firework, gives it three random effects and, through reflection on the server's world
 * and entity handles, broadcasts an entity effect so the burst plays at once. The firework is then
 * removed. The handles are looked up first, then the meta is built and written back, and only
 * after that is the broadcast method invoked. Any exception in that chain is caught and logged
 * with the location, and removal still follows.
 */
package com.IxroTro.ItemSlotMachine.Util;

import java.lang.reflect.Method;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class FireworkUtil {
    public static void playFirework(Location loc) {
        World world = loc.getWorld();
        Firework fw = world.spawn(loc, Firework.class);
        try {
            Method getHandleWorld = world.getClass().getMethod("getHandle");
            Object worldServer = getHandleWorld.invoke(world);
            Method getHandleEntity = fw.getClass().getMethod("getHandle");
            Object entityFireworks = getHandleEntity.invoke(fw);

            Method broadcastEntityEffect = null;
            // Matches by name alone and takes the first public method called
            // broadcastEntityEffect; parameter types are not checked.
            for(Method m : worldServer.getClass().getMethods()) if(m.getName().equals("broadcastEntityEffect")) {
                broadcastEntityEffect = m;
                break;
            }

            FireworkMeta fm = fw.getFireworkMeta();
            fm.clearEffects();
            fm.setPower(1);

            Random rn = new Random();
            Color[] colors = { Color.AQUA,Color.BLACK,Color.BLUE,Color.FUCHSIA,Color.GRAY,Color.GREEN,Color.LIME,Color.MAROON,Color.NAVY,Color.OLIVE,Color.ORANGE,Color.ORANGE,Color.PURPLE,Color.RED,Color.SILVER,Color.TEAL,Color.WHITE,Color.YELLOW };
            int count = colors.length;
            for(int i = 1; i <= 3; i++) {
                Color[] ncolors = { colors[rn.nextInt(count)],colors[rn.nextInt(count)],colors[rn.nextInt(count)],colors[rn.nextInt(count)] };
                Color[] fcolors = { colors[rn.nextInt(count)],colors[rn.nextInt(count)],colors[rn.nextInt(count)],colors[rn.nextInt(count)] };
                // Each of the three effects draws four main and four fade colors with replacement,
                // plus a random flicker and trail. Its shape is picked from index 0 to 4 of
                // Type.values().
                fm.addEffect(FireworkEffect.builder().flicker(rn.nextBoolean()).trail(rn.nextBoolean()).withColor(ncolors).withFade(fcolors).with(FireworkEffect.Type.values()[rn.nextInt(5)]).build());
            } fw.setFireworkMeta(fm);
            broadcastEntityEffect.invoke(worldServer, entityFireworks, (byte)17);
        } catch(Exception e) {
            Bukkit.getLogger().info("[ItemSlotMachine] Failed to play firework at "+loc.getX()+", "+loc.getY()+", "+loc.getZ()+" in world "+world.getName()+"!");
        } fw.remove();
    }
}
