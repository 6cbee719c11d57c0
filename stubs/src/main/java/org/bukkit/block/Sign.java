// Host stand-in for the Bukkit 1.5.1 server, not its code: a sign's lines; they are written to the block at once, update() only confirms.
package org.bukkit.block;

public class Sign extends BlockState {
    Sign(Block block) { super(block); }

    public String[] getLines() { return block.lines.clone(); }
    public String getLine(int i) { return block.lines[i]; }
    public void setLine(int i, String line) { block.lines[i] = line; }
    public boolean update() { return true; }
}
