/*
 * Registers a PlaceholderAPI expansion under the "combat" identifier that answers "timer" with a
 * player's remaining combat time from CombatManager.players.
 */
package me.calvitix.combattagx.Placeholders;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import me.calvitix.combattagx.Combat.CombatManager;

import org.bukkit.OfflinePlayer;

public class CombatPlaceholder extends PlaceholderExpansion {
    @Override
    public String getAuthor() {
        return "PluginDev";
    }

    @Override
    public String getIdentifier() {
        return "combat";
    }

    @Override
    public String getVersion() {
        return "1.0.0";
    }

    @Override
    public String onRequest(OfflinePlayer player, String params) {
        if(player == null) return null;

        if(params.equalsIgnoreCase("timer")) {
            // Untagged players show "0". Any parameter other than "timer" returns null.
            if(!CombatManager.players.containsKey(player)) return "0";

            // Rounds down to one decimal: 3.27 becomes 32.7, floors to 32.0, divides to 3.2, and
            // is shown as "3.2".
            return String.valueOf(Math.floor(CombatManager.players.get(player)*10)/10);
        }

        return null;
    }
}
