package org.bukkit.entity;

import org.bukkit.World;

/** Stand-in for Bukkit's Entity. */
public class Entity {
    public World world = () -> "world";

    public World getWorld() {
        return world;
    }
}
