/*
 * Enables the plug-in: loads the config into the static config field, registers a CombatEvents
 * listener, runs a CombatHandler every two ticks and registers a CombatPlaceholder.
 */
package me.calvitix.combattagx;

import me.calvitix.combattagx.Combat.CombatHandler;
import me.calvitix.combattagx.Events.CombatEvents;
import me.calvitix.combattagx.Placeholders.CombatPlaceholder;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class CombatTagX extends JavaPlugin {

    public static FileConfiguration config;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        config = getConfig();

        getServer().getPluginManager().registerEvents(new CombatEvents(), this);
        getServer().getScheduler().runTaskTimer(this, new CombatHandler(), 0L, 2L);
        new CombatPlaceholder().register();
    }

    /**
     * Throws NullPointerException if called before onEnable sets config.
     */
    public static String getMessage(String key) {
        return config.getString(key);
    }
}
