package me.clip.placeholderapi.expansion;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

/** Stand-in for PlaceholderAPI's PlaceholderExpansion; registered is what PlaceholderAPI asks. */
public abstract class PlaceholderExpansion {
    public static final Map<String, PlaceholderExpansion> registered = new HashMap<>();

    public abstract String getAuthor();

    public abstract String getIdentifier();

    public abstract String getVersion();

    public abstract String onRequest(OfflinePlayer player, String params);

    public boolean register() {
        // Always returns true here; PlaceholderAPI's register can return false.
        registered.put(getIdentifier(), this);
        return true;
    }
}
