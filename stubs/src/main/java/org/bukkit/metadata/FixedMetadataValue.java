// Host stand-in for the Bukkit 1.5.1 server, not its code: a fixed metadata value and the plug-in that owns it.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public class FixedMetadataValue {
    private final JavaPlugin owner;
    private final Object value;

    public FixedMetadataValue(JavaPlugin owner, Object value) {
        this.owner = owner;
        this.value = value;
    }

    public Object value() { return value; }
}
