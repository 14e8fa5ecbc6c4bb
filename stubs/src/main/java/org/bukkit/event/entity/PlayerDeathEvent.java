package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/** Stand-in for Bukkit's PlayerDeathEvent. */
public class PlayerDeathEvent extends PlayerEvent {
    /**
     * No drops, experience or message.
     */
    public PlayerDeathEvent(Player player) {
        super(player, null);
    }

    public Player getEntity() {
        return getPlayer();
    }
}
