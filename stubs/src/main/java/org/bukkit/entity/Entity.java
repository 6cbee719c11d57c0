// Host stand-in for the Bukkit 1.5.1 server, not its code: something in a world, with a place and metadata.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;

public class Entity {
    private Location location;
    private final Map<String, FixedMetadataValue> metadata = new HashMap<String, FixedMetadataValue>();

    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }
    public void remove() { getWorld().getEntities().remove(this); }
    public void setMetadata(String key, FixedMetadataValue value) { metadata.put(key, value); }

    public boolean teleport(Location to) {
        location = to.clone();
        return true;
    }
}
