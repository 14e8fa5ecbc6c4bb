package me.calvitix.combattagx.Combat;

import java.util.HashMap;

import org.bukkit.entity.Player;

/**
 * The timer for a player is reset to the configured "timer" value on every hit and only counts
 * down in CombatHandler.
 */
public class CombatManager {

    // HashMap Of players list with his timer value
    public static HashMap<Player, Double> players = new HashMap<>();

}
