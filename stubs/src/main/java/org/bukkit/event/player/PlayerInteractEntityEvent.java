// Host stand-in for the Bukkit 1.5.1 server, not its code: a player right-clicks an entity.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerInteractEntityEvent extends Event {
    private final Entity clicked;

    public PlayerInteractEntityEvent(Player player, Entity clicked) {
        super(player, null);
        this.clicked = clicked;
    }

    public Entity getRightClicked() { return clicked; }
}
