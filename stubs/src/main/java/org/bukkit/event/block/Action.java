// Host stand-in for the Bukkit 1.5.1 server, not its code: how a player clicked.
package org.bukkit.event.block;

public enum Action {
    LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK
}
