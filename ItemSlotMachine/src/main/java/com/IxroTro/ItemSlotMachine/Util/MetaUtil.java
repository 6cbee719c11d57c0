/*
 * Attaches a value to an entity under a key through a FixedMetadataValue owned by this plugin.
 */
package com.IxroTro.ItemSlotMachine.Util;

import com.IxroTro.ItemSlotMachine.ItemSlotMachine;

import org.bukkit.entity.Entity;
import org.bukkit.metadata.FixedMetadataValue;

public class MetaUtil {
    private ItemSlotMachine plugin;

    public MetaUtil(ItemSlotMachine plugin) {
        this.plugin = plugin;
    }

    public void set(Entity e, String key, Object value) {
        e.setMetadata(key, new FixedMetadataValue(plugin, value));
    }
}
