/*
 * Drives the plug-in through the stub server: each test builds a fresh Server, which enables the
 * plug-in that plugin.yml names, fires events with callEvent and advances time with tick, then
 * checks the static players map of remaining seconds, the messages each Player keeps and the
 * console's messages.
 */
package me.calvitix.combattagx;

import static java.util.Arrays.asList;
import static me.calvitix.combattagx.Combat.CombatManager.players;
import static org.junit.Assert.*;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.junit.Before;
import org.junit.Test;

public class CombatTagXTest {
    private static final String ENTER = "You are in combat for 15 seconds, do not log out!";
    private static final String EXIT = "You are no longer in combat.";
    private static final String BLOCKED = "You cannot use commands in combat.";

    private Server server;
    private final Player alice = new Player("Alice");
    private final Player bob = new Player("Bob");

    @Before
    public void start() throws Exception {
        // players is static and outlives each test, so earlier tags are cleared first.
        players.clear();
        // A new Server enables the plug-in again, so listeners, the tick task and config are fresh
        // and earlier config.set calls do not carry over.
        server = new Server();
        server.players.addAll(asList(alice, bob));
    }

    private void hit(Entity damager, double damage) throws Exception {
        server.callEvent(new EntityDamageByEntityEvent(damager, bob, damage));
    }

    /**
     * True when a handler cancelled the event.
     */
    private boolean blocked(Event event) throws Exception {
        return server.callEvent(event).isCancelled();
    }

    @Test
    public void hitTagsBothPlayers() throws Exception {
        hit(alice, 2);
        assertEquals(asList(ENTER), alice.messages);
        assertEquals(asList(ENTER), bob.messages);
        assertEquals(15, players.get(alice), 0);
        assertEquals(15, players.get(bob), 0);
    }

    @Test
    public void hitsThatDoNotTag() throws Exception {
        // None of these four may tag: 19.6 damage, a projectile without shooter, a cancelled
        // event, a hit in the world named spawn.
        hit(alice, 19.6);
        hit(new Projectile(null), 2);
        EntityDamageByEntityEvent cancelled = new EntityDamageByEntityEvent(alice, bob, 2);
        cancelled.setCancelled(true);
        server.callEvent(cancelled);
        bob.world = () -> "spawn";
        hit(alice, 2);
        assertTrue(players.isEmpty());
    }

    @Test
    public void timerCountsDownAndUntags() throws Exception {
        hit(alice, 2);
        // The task runs when ticks % 2 == 0, so two ticks are one run, taking 0.1 off 15.
        server.tick(2);
        assertEquals(14.9, players.get(bob), 1e-9);
        // 300 more ticks are 150 runs; 149 bring 14.9 to zero, so EXIT comes exactly once.
        server.tick(300);
        assertEquals(asList(ENTER, EXIT), bob.messages);
    }

    @Test
    public void commandsBlockedWhileTagged() throws Exception {
        assertFalse(blocked(new PlayerCommandPreprocessEvent(alice, "/spawn")));
        hit(alice, 2);
        assertTrue(blocked(new PlayerCommandPreprocessEvent(alice, "/spawn")));
        assertTrue(blocked(new AsyncPlayerChatEvent(alice, "/spawn")));
        assertEquals(asList(ENTER, BLOCKED, BLOCKED), alice.messages);
        // /r passes but /rtp is blocked, so the test needs allowed commands to match the whole
        // command word, not a prefix.
        assertFalse(blocked(new PlayerCommandPreprocessEvent(alice, "/r hi")));
        assertFalse(blocked(new AsyncPlayerChatEvent(alice, "/r")));
        assertTrue(blocked(new PlayerCommandPreprocessEvent(alice, "/rtp")));
        assertTrue(blocked(new AsyncPlayerChatEvent(alice, "/rtp")));
        assertFalse(blocked(new AsyncPlayerChatEvent(alice, "hello")));
        alice.op = true;
        assertFalse(blocked(new PlayerCommandPreprocessEvent(alice, "/spawn")));
    }

    @Test
    public void deathUntags() throws Exception {
        hit(alice, 2);
        server.callEvent(new PlayerDeathEvent(bob));
        assertEquals(asList(ENTER, EXIT), bob.messages);
        // No second EXIT: death already removed the tag.
        server.tick(300);
        assertEquals(asList(ENTER, EXIT), bob.messages);
    }

    @Test
    public void quitWhileTaggedPunishes() throws Exception {
        CombatTagX.config.set("execute-commands.commands", asList("/say %player% left, see /rules"));
        hit(alice, 2);
        server.callEvent(new PlayerQuitEvent(bob, null));
        // %player% becomes the quitter's name and only the leading slash is dropped; the stub
        // console keeps the dispatched line.
        assertEquals(asList("say Bob left, see /rules"), server.console.messages);
        assertEquals(0, bob.getHealth(), 0);
        assertEquals("Bob logged out in combat.", alice.messages.get(1));
    }

    @Test
    public void timerPlaceholder() throws Exception {
        PlaceholderExpansion combat = PlaceholderExpansion.registered.get("combat");
        assertEquals("0", combat.onRequest(bob, "timer"));
        CombatTagX.config.set("timer", 4.37);
        hit(alice, 2);
        // 4.37 shows as 4.3: cut to one decimal, not rounded, which would give 4.4.
        assertEquals("4.3", combat.onRequest(bob, "timer"));
    }
}
