// Host stand-in for the Bukkit 1.5.1 server, not its code: a configuration kept in a YAML file, read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {
    @SuppressWarnings("unchecked")
    public void load(File file) throws IOException {
        Reader in = new FileReader(file);
        try {
            Object o = new Yaml().load(in);
            map = o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<String, Object>();
        } finally {
            in.close();
        }
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // Bukkit creates missing parent folders before saving; here a missing folder makes
        // FileWriter throw an IOException.
        Writer out = new FileWriter(file);
        try {
            new Yaml(options).dump(map, out);
        } finally {
            out.close();
        }
    }
}
