// Host stand-in for the Bukkit 1.5.1 server, not its code: a player wrote a sign; the lines as they are after the event are kept.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class SignChangeEvent extends Event {
    private final String[] lines;

    public SignChangeEvent(Block block, Player player, String[] lines) {
        super(player, block);
        this.lines = lines;
    }

    public String getLine(int i) { return lines[i]; }
    public void setLine(int i, String line) { lines[i] = line; }
}
