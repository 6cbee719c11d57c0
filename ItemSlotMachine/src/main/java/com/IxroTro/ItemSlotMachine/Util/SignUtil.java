package com.IxroTro.ItemSlotMachine.Util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class SignUtil
{
    // Versioned NMS package, taken from the fourth segment of the CraftBukkit server package
    private static String getPackageName()
    {
        String server = Bukkit.getServer().getClass().getPackage().getName();
        // split takes a regex, so dots are swapped for commas first; splitting on "." directly
        // would match every character.
        return "net.minecraft.server." + server.replace(".", ",").split(",")[3];
    }

    // Sends a sign update packet to the player via reflection on the server internals
    public static void updateSign(Player player, int x, int y, int z, String[] lines)
    {
        try
        {
            Method handle = player.getClass().getMethod("getHandle");
            Object human = handle.invoke(player);
            Class<?> updateSignPacket = Class.forName(getPackageName() + ".Packet130UpdateSign");
            Object upSign = null;

            // If several constructors take four parameters, the last one found is used.
            for (Constructor<?> constructor : updateSignPacket.getConstructors())
            {
                if (constructor.getParameterTypes().length == 4)
                {
                    upSign = constructor.newInstance(x, y, z, lines);
                }
            }

            Field playerConnection = human.getClass().getField("playerConnection");
            Object netServerHandler = playerConnection.get(human);

            // Only the first method named sendPacket, in any letter case, is invoked.
            for (Method method : netServerHandler.getClass().getMethods())
            {
                if (method.getName().equalsIgnoreCase("sendPacket"))
                {
                    method.invoke(netServerHandler, upSign);
                    return;
                }
            }
        }
        catch (Exception e)
        {
            // Any reflection failure is only logged, never rethrown.
            Bukkit.getLogger().info("[ItemSlotMachine] Failed to update sign at " + x + ", " + y + ", " + z + " in world " + player.getWorld().getName() + "!");
        }
    }
    
    // Sign lines hold at most 15 characters
    public static String[] splitLine(String line)
    {
        if (line.length() <= 15) return new String[] { line, "" };
        // Only the first two space-separated words are kept; the second is cut to 15 characters,
        // the first is not. A line without a space stays whole on the first.
        String[] split = line.split(" ");
        return new String[] { split[0], split.length > 1 ? cutLine(split[1]) : "" };
    }

    public static String cutLine(String line)
    {
        if (line.length() <= 15) return line;
        String nline = "";

        // Keeps the first 15 characters, so a 20-character input loses its last 5.
        for (int i = 0; i < 15; i++)
        {
            nline += line.charAt(i);
        }

        return nline;
    }
}
