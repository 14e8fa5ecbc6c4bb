package org.bukkit.entity;

/** Stand-in for Bukkit's Projectile. */
public class Projectile extends Entity {
    private final Object shooter;

    public Projectile(Object shooter) {
        this.shooter = shooter;
    }

    /**
     * Typed Object, not ProjectileSource.
     */
    public Object getShooter() {
        return shooter;
    }
}
