// Host stand-in for the Bukkit 1.5.1 server, not its code: chat colour codes, each "§" and its code.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), BOLD('l'), DARK_GRAY('8'), GOLD('6'), GRAY('7'), GREEN('a'), ITALIC('o'), RED('c'), WHITE('f'), YELLOW('e');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }
}
