// Host stand-in for the Bukkit 1.5.1 server, not its code: a plug-in with its data folder and config.yml; the host calls init, then onEnable.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
    private File dataFolder;
    private FileConfiguration config;

    public void init(File dataFolder) { this.dataFolder = dataFolder; }

    public File getDataFolder() { return dataFolder; }
    public Server getServer() { return Bukkit.getServer(); }
    public void onEnable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    /**
     * Reads only the file in the data folder, where Bukkit also sets the jar's config.yml as
     * defaults.
     */
    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            Bukkit.getLogger().severe("Cannot save config.yml: " + e);
        }
    }

    public void saveDefaultConfig() { saveResource("config.yml", false); }

    /** Copies a file of the plug-in's class path into its data folder. */
    public void saveResource(String name, boolean replace) {
        File out = new File(dataFolder, name);
        // Returns silently, where Bukkit logs a warning that the file already exists.
        if (out.exists() && !replace) return;
        out.getParentFile().mkdirs();
        try {
            InputStream in = getClass().getClassLoader().getResourceAsStream(name);
            Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            in.close();
        } catch (IOException e) {
            Bukkit.getLogger().severe("Cannot save " + name + ": " + e);
        }
    }
}
