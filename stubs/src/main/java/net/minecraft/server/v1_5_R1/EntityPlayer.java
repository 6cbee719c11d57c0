// Host stand-in for the server internals v1_5_R1, not their code: a player's connection prints
// the sign packets it is sent.
package net.minecraft.server.v1_5_R1;

public class EntityPlayer {
    public final PlayerConnection playerConnection;

    public EntityPlayer(String name) { playerConnection = new PlayerConnection(name); }

    public static class PlayerConnection {
        private final String name;

        PlayerConnection(String name) { this.name = name; }

        public void sendPacket(Packet130UpdateSign p) {
            String lines = p.lines[0] + " | " + p.lines[1] + " | " + p.lines[2] + " | " + p.lines[3];
            System.out.println("[" + name + " sees sign " + p.x + " " + p.y + " " + p.z + "] " + lines.replaceAll("\u00a7.", ""));
        }
    }
}
