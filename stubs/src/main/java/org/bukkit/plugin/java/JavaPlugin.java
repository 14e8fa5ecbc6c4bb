package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

/** Stand-in for Bukkit's JavaPlugin: its config is the config.yml it ships. */
public class JavaPlugin {
    private FileConfiguration config;

    public void onEnable() {
    }

    /**
     * Writes no file, unlike Bukkit.
     */
    public void saveDefaultConfig() {
        config = new FileConfiguration("/config.yml");
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }
}
