package org.bukkit;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit: the console prints and keeps the commands it runs. */
public class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static Player getConsoleSender() {
        return server.console;
    }

    /**
     * Records the line; Bukkit executes it.
     */
    public static void dispatchCommand(Player sender, String commandLine) {
        sender.sendMessage(commandLine);
    }
}
