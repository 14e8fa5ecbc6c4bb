package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.OfflinePlayer;

/** Stand-in for Bukkit's Player: what it is sent is printed as "[Name] message" and kept. */
public class Player extends Entity implements OfflinePlayer {
    public final List<String> messages = new ArrayList<>();
    public boolean op;
    private final String name;
    private double health = 20;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        // Only stores; Bukkit rejects values outside zero to max health.
        this.health = health;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
        messages.add(message);
    }
}
