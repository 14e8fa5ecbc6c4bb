package org.bukkit.configuration.file;

import java.io.InputStreamReader;

import org.bspfsystems.yamlconfiguration.configuration.MemoryConfiguration;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

/** Stand-in for Bukkit's FileConfiguration: what set() has not set is read from a YAML resource. */
public class FileConfiguration extends MemoryConfiguration {
    public FileConfiguration(String resource) {
        super(YamlConfiguration.loadConfiguration(new InputStreamReader(FileConfiguration.class.getResourceAsStream(resource))));
    }
}
