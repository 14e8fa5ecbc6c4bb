/*
 * Puts players into combat and enforces the tag through Bukkit events, sharing the static
 * CombatManager.players map with CombatHandler, which counts the timers down. A hit caused by a
 * player, directly or through a projectile, stores both attacker and victim with the configured
 * timer. While a player is tagged, their commands are cancelled unless they are on the whitelist
 * or the op bypass applies. Death clears the tag. Quitting while tagged runs the configured
 * console commands, can kill the player and can broadcast the exit.
 */
package me.calvitix.combattagx.Events;

import me.calvitix.combattagx.Combat.CombatManager;
import me.calvitix.combattagx.CombatTagX;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class CombatEvents implements Listener {

    /**
     * Blocks a tagged player's command unless "bypass-op" is on and they are op, or the command
     * matches a whitelist entry as a whole word.
     */
    @EventHandler
    public void onCommandExecute(PlayerCommandPreprocessEvent e) {
        Player player = e.getPlayer();

        if(CombatManager.players.containsKey(player)) {

            if(CombatTagX.config.getBoolean("bypass-op") && player.isOp()) {
                return;
            }

            for(String line : CombatTagX.config.getStringList("whitelisted-commands")) {
                // A whitelisted "/r" lets "/r" and "/r hi" through, not "/rtp".
                if((e.getMessage() + " ").startsWith(line + " ")) return;
            }

            e.setCancelled(true);
            player.sendMessage(CombatTagX.getMessage("cannot-execute-commands"));
        }
    }

    /**
     * Applies the same block to chat messages that begin with "/". Plain chat returns at once and
     * is never checked.
     */
    @EventHandler
    public void onCommandExecute(AsyncPlayerChatEvent e) {
        Player player = e.getPlayer();

        if(!e.getMessage().startsWith("/")) return;

        if(CombatManager.players.containsKey(player)) {

            if(CombatTagX.config.getBoolean("bypass-op") && player.isOp()) {
                return;
            }

            for(String line : CombatTagX.config.getStringList("whitelisted-commands")) {
                if((e.getMessage() + " ").startsWith(line + " ")) return;
            }

            e.setCancelled(true);
            player.sendMessage(CombatTagX.getMessage("cannot-execute-commands"));
        }
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
        Player player = e.getEntity();

        // Dying removes the tag, so the player is no longer restricted after respawning.
        if(CombatManager.players.containsKey(player)) {
            CombatManager.players.remove(player);
            player.sendMessage(CombatTagX.getMessage("exit-from-combat"));
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        Player player = e.getPlayer();

        // Only a player who quits while still tagged triggers the punishments below.
        if(CombatManager.players.containsKey(player)) {
            CombatManager.players.remove(player);

            if(CombatTagX.config.getBoolean("execute-commands.enabled")) {
                for(String cmd : CombatTagX.config.getStringList("execute-commands.commands")) {

                    // The console sender is given the command without a leading slash, so a
                    // configured "/ban %player%" runs as "ban <name>".
                    if(cmd.startsWith("/")) cmd = cmd.substring(1);

                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd.replaceAll("%player%", player.getName()));
                }
            }

            if(CombatTagX.config.getBoolean("killer-player-in-combat")) {
                // Health of zero kills the player as they leave.
                player.setHealth(0D);
            }

            if(!CombatTagX.config.getBoolean("broadcast-exit-in-combat")) return;
            String message = CombatTagX.getMessage("player-exit-in-combat").replaceAll("%player%", player.getName());

            for (Player p : Bukkit.getServer().getOnlinePlayers()) {
                p.sendMessage(message);
            }
        }
    }

    /**
     * HIGHEST priority runs this after lower-priority listeners have had the chance to cancel the
     * hit. Cancelled hits tag nobody.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerAttacked(EntityDamageByEntityEvent e) {
        if(e.isCancelled()) return;
        if(e.getEntity() instanceof Player) {
            Player target = (Player) e.getEntity();

            // SE LA VITA RIMANENTE DOPO IL COLPO è MENO DI 0.5 IGNORO IL PVP
            if(target.getHealth()-e.getFinalDamage() < 0.5) return;

            // Hits in worlds on the disabled list never tag anyone.
            if(CombatTagX.config.getStringList("disabled-in-worlds").contains(e.getEntity().getWorld().getName())) return;
            Player damager = null;

            // Only a player, or a projectile shot by a player, counts as the attacker. Any other
            // damager leaves it null and returns at the next check.
            if(e.getDamager() instanceof Player) {
                damager = (Player) e.getDamager();
            }else if(e.getDamager() instanceof Projectile) {
                Projectile projectile = (Projectile) e.getDamager();
                if(!(projectile.getShooter() instanceof Player)) return;
                damager = (Player) projectile.getShooter();
            }

            if(damager == null) return;

            // The message shows the timer truncated to an int, while the map keeps the full value.
            // A configured 10.5 shows "10" but counts down from 10.5.
            double timer = CombatTagX.config.getDouble("timer");

            // The entry message is sent only when the attacker was not already tagged. A self-hit,
            // such as the player's own arrow, sends it once.
            if(!CombatManager.players.containsKey(damager)) {
                String message = CombatTagX.getMessage("enter-in-combat").replaceAll("%timer%", String.valueOf((int) timer));
                damager.sendMessage(message);

                if(damager != target) {
                    target.sendMessage(message);
                }
            }

            // Every qualifying hit resets both timers to the full value, so ongoing fighting keeps
            // both players tagged.
            CombatManager.players.put(damager, timer);
            CombatManager.players.put(target, timer);
        }
    }
}
