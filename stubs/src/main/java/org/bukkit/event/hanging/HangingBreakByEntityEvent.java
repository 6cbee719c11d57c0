// Host stand-in for the Bukkit 1.5.1 server, not its code: an entity breaks a hanging entity.
package org.bukkit.event.hanging;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Hanging;
import org.bukkit.event.Event;

public class HangingBreakByEntityEvent extends Event {
    private final Hanging entity;
    private final Entity remover;

    public HangingBreakByEntityEvent(Hanging entity, Entity remover) {
        super(null, null);
        this.entity = entity;
        this.remover = remover;
    }

    public Hanging getEntity() { return entity; }
    public Entity getRemover() { return remover; }
}
