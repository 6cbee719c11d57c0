// Host stand-in for the Bukkit 1.5.1 server, not its code: loads a YAML file, or starts empty where there is none.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration c = new YamlConfiguration();
        try {
            if (file.exists()) c.load(file);
        } catch (IOException e) {
            Bukkit.getLogger().severe("Cannot load " + file + ": " + e);
        }
        return c;
    }
}
