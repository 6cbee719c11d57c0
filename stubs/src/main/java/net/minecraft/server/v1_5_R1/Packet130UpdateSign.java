// Host stand-in for the server internals v1_5_R1, not their code: the packet that shows a player
// other lines on a sign.
package net.minecraft.server.v1_5_R1;

public class Packet130UpdateSign {
    final int x, y, z;
    final String[] lines;

    public Packet130UpdateSign(int x, int y, int z, String[] lines) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.lines = lines;
    }
}
